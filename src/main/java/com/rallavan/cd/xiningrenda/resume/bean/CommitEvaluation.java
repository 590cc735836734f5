/*
 * Holds one self-assessment entry as five strings: form id, type, content, score and year. It can
 * be built empty and filled through setters, or filled at once through the five-argument
 * constructor; no value is checked or converted, so the score stays text and may be null.
 */
package com.rallavan.cd.xiningrenda.resume.bean;

public class CommitEvaluation {
    private String selfassessformid;
    private String selfassesstype;
    private String selfassesscontent;
    private String selfassessscore;
    private String year;

    public CommitEvaluation() {
    }

    /**
     * Arguments are taken in field order (form id, type, content, score, year); since all are
     * strings, swapping two of them still compiles.
     */
    public CommitEvaluation(String selfassessformid, String selfassesstype, String selfassesscontent, String selfassessscore, String year) {
        this.selfassessformid = selfassessformid;
        this.selfassesstype = selfassesstype;
        this.selfassesscontent = selfassesscontent;
        this.selfassessscore = selfassessscore;
        this.year = year;
    }

    public String getSelfassessformid() {
        return selfassessformid;
    }

    public void setSelfassessformid(String selfassessformid) {
        this.selfassessformid = selfassessformid;
    }

    public String getSelfassesstype() {
        return selfassesstype;
    }

    public void setSelfassesstype(String selfassesstype) {
        this.selfassesstype = selfassesstype;
    }

    public String getSelfassesscontent() {
        return selfassesscontent;
    }

    public void setSelfassesscontent(String selfassesscontent) {
        this.selfassesscontent = selfassesscontent;
    }

    public String getSelfassessscore() {
        return selfassessscore;
    }

    public void setSelfassessscore(String selfassessscore) {
        this.selfassessscore = selfassessscore;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
