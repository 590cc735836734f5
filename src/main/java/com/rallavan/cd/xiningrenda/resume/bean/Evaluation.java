/*
 * Carries a self-assessment record with its review data as plain strings: the form id, type,
 * content, score and year that CommitEvaluation also holds, plus creation, checking and status
 * fields. It has only the default constructor, so every field starts null and is filled one setter
 * at a time; nothing here parses, validates or links one field to another.
 */
package com.rallavan.cd.xiningrenda.resume.bean;

public class Evaluation {
    private String times;

    /**
     * Kept apart from status; each has its own accessors and neither is derived from the other.
     */
    private String statuscode;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    private String selfassessformid;

    private String sess;

    private String delid;

    private String selfassessscore;

    private String selfassesstype;

    private String createtime;

    private String checkuserid;

    private String status;

    /**
     * Independent of checktimeString below; nothing here derives one from the other, so a caller
     * reading both must set both.
     */
    private String checktime;

    /**
     * A second score string stored beside selfassessscore; no code here compares or combines the
     * two.
     */
    private String unitcheckscore;

    private String createuserid;

    private String year;

    private String selfassesscontent;

    /**
     * Stored alongside checkuserid with no check that the name and the id belong together.
     */
    private String checkusername;
    private String checktimeString;

    public String getSelfassessformid() {
        return selfassessformid;
    }

    public void setSelfassessformid(String selfassessformid) {
        this.selfassessformid = selfassessformid;
    }

    public String getSess() {
        return sess;
    }

    public void setSess(String sess) {
        this.sess = sess;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getDelid() {
        return delid;
    }

    public void setDelid(String delid) {
        this.delid = delid;
    }

    public String getSelfassessscore() {
        return selfassessscore;
    }

    public void setSelfassessscore(String selfassessscore) {
        this.selfassessscore = selfassessscore;
    }

    public String getSelfassesstype() {
        return selfassesstype;
    }

    public void setSelfassesstype(String selfassesstype) {
        this.selfassesstype = selfassesstype;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCheckuserid() {
        return checkuserid;
    }

    public void setCheckuserid(String checkuserid) {
        this.checkuserid = checkuserid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getChecktime() {
        return checktime;
    }

    public void setChecktime(String checktime) {
        this.checktime = checktime;
    }

    public String getChecktimeString() {
        return checktimeString;
    }

    public void setChecktimeString(String checktimeString) {
        this.checktimeString = checktimeString;
    }

    public String getUnitcheckscore() {
        return unitcheckscore;
    }

    public void setUnitcheckscore(String unitcheckscore) {
        this.unitcheckscore = unitcheckscore;
    }

    public String getCreateuserid() {
        return createuserid;
    }

    public void setCreateuserid(String createuserid) {
        this.createuserid = createuserid;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSelfassesscontent() {
        return selfassesscontent;
    }

    public void setSelfassesscontent(String selfassesscontent) {
        this.selfassesscontent = selfassesscontent;
    }

    public String getCheckusername() {
        return checkusername;
    }

    public void setCheckusername(String checkusername) {
        this.checkusername = checkusername;
    }
}
