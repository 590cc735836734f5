/*
 * Holds one suggestion entry's fields as plain strings, with one getter and one setter for each.
 * There is no logic or validation here, so values keep whatever form they were set with.
 */
package com.rallavan.cd.xiningrenda.suggest.bean;

public class SuggestList {
    private String adviceid;
    private String delname;
    private String adviceno;
    private String title;
    /**
     * Typed as a single String rather than a collection, so any unit list is carried as one text
     * value.
     */
    private String unitinfolist;
    /**
     * Kept as text, so code that checks it must compare strings, not numbers.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdviceid() {
        return adviceid;
    }

    public void setAdviceid(String adviceid) {
        this.adviceid = adviceid;
    }

    public String getDelname() {
        return delname;
    }

    public void setDelname(String delname) {
        this.delname = delname;
    }

    public String getAdviceno() {
        return adviceno;
    }

    public void setAdviceno(String adviceno) {
        this.adviceno = adviceno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnitinfolist() {
        return unitinfolist;
    }

    public void setUnitinfolist(String unitinfolist) {
        this.unitinfolist = unitinfolist;
    }
}
