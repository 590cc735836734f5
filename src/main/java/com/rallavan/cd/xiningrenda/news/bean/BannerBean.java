package com.rallavan.cd.xiningrenda.news.bean;

/**
 * One carousel picture (getCarouselPic.json, body.data[]): the article id, its title and the
 * picture address.
 */
public class BannerBean {

    private String id = "";
    private String title = "";
    private String imageurl = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }
}
