/*
 * Pairs a piece of link content with a code string; both come from the constructor or setters and
 * neither is checked.
 */
package com.rallavan.cd.xiningrenda.resume.bean;

public class LinkContent {
	private String linkContent;
	private String code;

	public LinkContent(String content, String code) {
		this.linkContent = content;
		this.code = code;
	}

	public String getLinkContent() {
		return linkContent;
	}

	public void setLinkContent(String linkContent) {
		this.linkContent = linkContent;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
