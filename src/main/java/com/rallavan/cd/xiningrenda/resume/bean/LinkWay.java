/*
 * Pairs a link way with a code string, like LinkContent; the constructor takes the way first, then
 * the code.
 */
package com.rallavan.cd.xiningrenda.resume.bean;

public class LinkWay {
	private String linkWay;
	private String code;

	public LinkWay(String linkWay, String code) {
		this.linkWay = linkWay;
		this.code = code;
	}

	public String getLinkWay() {
		return linkWay;
	}

	public void setLinkWay(String linkWay) {
		this.linkWay = linkWay;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
