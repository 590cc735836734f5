/*
 * Holds one answered suggestion, with the units handling it already turned into FeedBack objects.
 * Its fields are filled through setters and read through the getters that exist.
 */
package com.rallavan.cd.xiningrenda.suggest.bean;

import java.util.List;

/**
 * A SuggestList row with its unitinfolist turned into FeedBack objects, as the answered lists
 * show it.
 */
public class SuggestList3 {
    /**
     * adviceid and delname can be set but have no getter here.
     */
    private String adviceid;
    private String adviceno;
    private String delname;
    private String title;
    private String status;
    /**
     * feedBackList stays null until setFeedBackList is called. Callers must handle null as well as
     * an empty list.
     */
    private List<FeedBack> feedBackList;

    public void setAdviceid(String adviceid) {
        this.adviceid = adviceid;
    }

    public String getAdviceno() {
        return adviceno;
    }

    public void setAdviceno(String adviceno) {
        this.adviceno = adviceno;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<FeedBack> getFeedBackList() {
        return feedBackList;
    }

    public void setFeedBackList(List<FeedBack> feedBackList) {
        this.feedBackList = feedBackList;
    }
}
