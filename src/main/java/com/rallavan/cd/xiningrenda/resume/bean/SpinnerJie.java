package com.rallavan.cd.xiningrenda.resume.bean;

/**
 * One session or times code of queryBaCode.json: the id sent back and the text shown.
 */
public class SpinnerJie {
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
