package com.rallavan.cd.xiningrenda.resume.bean;

/**
 * One archive row of selectArchives.json. For typevalue "5" (contact with voters) title is the
 * contacted person and address the contact way code.
 */
public class ArchiveLis {
    private String id;
    private String typevalue;
    private String title;
    private String starttime;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypevalue() {
        return typevalue;
    }

    public void setTypevalue(String typevalue) {
        this.typevalue = typevalue;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
