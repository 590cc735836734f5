package com.rallavan.cd.xiningrenda.meetfile.bean;

/**
 * One row of the points detail: number, item, scoring rule, points and how often it was earned.
 */
public class JiFenDetail {

	private String xh;

	private String title;

	private String criteria;

	private String score;

	private String frequency;

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCriteria() {
		return criteria;
	}

	public void setCriteria(String criteria) {
		this.criteria = criteria;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
}
