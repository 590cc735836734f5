/*
 * Plain holder for one duty row, filled and read through setters and getters. Every field is a
 * String, including the status codes, and each stays null until it is set.
 */
package com.rallavan.cd.xiningrenda.resume.bean;

/**
 * One duty row of selectMyDuties.json. status: "1" open for sign-up, "2" signed up and under
 * review, "3", "4" (leavestatus "2" once leave is asked), "5" declined.
 */
public class ResumeActive {
    /**
     * This is the duty's server id, kept under the key name resuactiveid.
     */
    private String resuactiveid;
    private String type;
    private String title;
    private String starttime;
    private String address;
    /**
     * The status is a string code, so compare it with equals("1") and so on. An absent key leaves
     * null, which matches no code.
     */
    private String status;
    /**
     * leavestatus is only read together with status; its own value "2" marks a leave request, per
     * the class comment's rule for status "4".
     */
    private String leavestatus;
    /**
     * Like the other fields, activemeettype is kept exactly as the server sends it, with no
     * conversion.
     */
    private String activemeettype;

    public String getResuactiveid() {
        return resuactiveid;
    }

    public void setResuactiveid(String resuactiveid) {
        this.resuactiveid = resuactiveid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeavestatus() {
        return leavestatus;
    }

    public void setLeavestatus(String leavestatus) {
        this.leavestatus = leavestatus;
    }

    public String getActivemeettype() {
        return activemeettype;
    }

    public void setActivemeettype(String activemeettype) {
        this.activemeettype = activemeettype;
    }
}
