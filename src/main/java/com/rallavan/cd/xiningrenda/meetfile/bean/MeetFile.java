package com.rallavan.cd.xiningrenda.meetfile.bean;

/**
 * One file of a meeting, as the file lists and the collection list get it: its id, the name shown
 * and the upload date.
 */
public class MeetFile {

	private String id;

	private String filename;

	private String uploadtime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getUploadtime() {
		return uploadtime;
	}

	public void setUploadtime(String uploadtime) {
		this.uploadtime = uploadtime;
	}
}
