/*
 * Plain holder for a meeting's name, id and start time, all kept as strings with no parsing or
 * checks; each field has its own getter and setter.
 */
package com.rallavan.cd.xiningrenda.meetfile.bean;

public class MeetList {

	private  String meetname ;

	private String  meetinfoid;

	private String meetstarttime ;

	public String getMeetname() {
		return meetname;
	}

	public void setMeetname(String meetname) {
		this.meetname = meetname;
	}

	public String getMeetinfoid() {
		return meetinfoid;
	}

	public void setMeetinfoid(String meetinfoid) {
		this.meetinfoid = meetinfoid;
	}

	public String getMeetstarttime() {
		return meetstarttime;
	}

	public void setMeetstarttime(String meetstarttime) {
		this.meetstarttime = meetstarttime;
	}
}
