/*
 * Holds a shorter suggestion entry: id, name, title and commit date, all as strings with plain
 * getters and setters and no logic.
 */
package com.rallavan.cd.xiningrenda.suggest.bean;

public class SuggestList2 {
    private String adviceid;
    private String delname;
    private String title;
    /**
     * The commit date is kept as text and is never parsed here.
     */
    private String commitdateString;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCommitdateString() {
        return commitdateString;
    }

    public void setCommitdateString(String commitdateString) {
        this.commitdateString = commitdateString;
    }
}
