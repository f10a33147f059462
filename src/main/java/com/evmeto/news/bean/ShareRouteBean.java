package com.evmeto.news.bean;

/**
 * One way to share in a share panel: its icon and title, and the picture, address and title of
 * what is shared.
 */
public class ShareRouteBean {

    private int shareRouteImg;
    private String shareRouteTitle;
    private String pic1;
    private String url;
    private String title;

    public ShareRouteBean(int shareRouteImg, String shareRouteTitle, String pic1, String url, String title) {
        this.shareRouteImg = shareRouteImg;
        this.shareRouteTitle = shareRouteTitle;
        this.pic1 = pic1;
        this.url = url;
        this.title = title;
    }

    public int getShareRouteImg() {
        return shareRouteImg;
    }

    public String getShareRouteTitle() {
        return shareRouteTitle;
    }

    public String getPic1() {
        return pic1;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
