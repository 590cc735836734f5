package com.rallavan.cd.xiningrenda.meetfile.bean;

/**
 * One points rule, from one ";" entry of the rules text: number, item, points and times counted.
 */
public class JiFenRules {

	private String number;

	private String title;

	private String score;

	private String passNum;

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPassNum() {
		return passNum;
	}

	public void setPassNum(String passNum) {
		this.passNum = passNum;
	}
}
