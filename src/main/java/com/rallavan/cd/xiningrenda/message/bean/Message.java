/*
 * A data holder for one message. fastjson fills its three fields by matching the JSON keys title,
 * content and createdate to the setters.
 */
package com.rallavan.cd.xiningrenda.message.bean;

/**
 * One message to the user, as findnewslist.json lists it.
 */
public class Message {
    private String title;
    private String content;
    /**
     * Kept as the server's text and shown as is by MessageAdapter.
     */
    private String createdate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }
}
