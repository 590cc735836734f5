/*
 * Pairs a meeting type label with its code, both kept as plain strings.
 */
package com.rallavan.cd.xiningrenda.meetfile.bean;

public class MeetType {

	private String meetType ;
	private String meetCode ;

	/**
	 * This is the only constructor, so both values are set from the start; the setters can still
	 * replace either one later.
	 */
	public MeetType(String meetType, String meetCode) {
		this.meetType = meetType;
		this.meetCode = meetCode;
	}

	public String getMeetType() {
		return meetType;
	}

	public void setMeetType(String meetType) {
		this.meetType = meetType;
	}

	public String getMeetCode() {
		return meetCode;
	}

	public void setMeetCode(String meetCode) {
		this.meetCode = meetCode;
	}
}
