/*
 * Plain holder for one article row, with no logic of its own. Its fields are filled through the
 * setters and read back through the getters. Every field is a String, including the date and the
 * two flags.
 */
package com.rallavan.cd.xiningrenda.news.bean;

/**
 * One article of a news list (getArtList.json, body.data[]). istop and ishot are "True" or not,
 * imageurl holds none, one or several comma-separated image addresses.
 */
public class News {

    /**
     * Each field starts as an empty string rather than null. A reply that omits a key therefore
     * leaves "", and callers can use the value without a null check.
     */
    private String articleid = "";
    private String title = "";
    private String subtitle = "";
    private String imageurl = "";
    private String adddate = "";
    private String nodename = "";
    /**
     * The istop and ishot flags are strings, not booleans. Compare them with "True" as text; an
     * omitted flag stays "", which never equals "True".
     */
    private String istop = "";
    private String ishot = "";

    public String getArticleid() {
        return articleid;
    }

    public void setArticleid(String articleid) {
        this.articleid = articleid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
        this.ishot = ishot;
    }
}
