/*
 * Holds one banner or topic entry: an image address, a link address, two title lines and a login
 * flag. Each value is kept as set through a plain getter and setter pair, with no checks or
 * conversion.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

/**
 * 轮播图/专题
 */
public class BannerModel implements Serializable {

    private String url;
    private String linkurl;
    private String fristtitle;
    private String secondtitle;
    /**
     * Stored as an int, so an unset value reads as 0, and the class gives no meaning to any other
     * value.
     */
    private int isLogin;// 打开链接是否需要登录

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getFristtitle() {
        return fristtitle;
    }

    public void setFristtitle(String fristtitle) {
        this.fristtitle = fristtitle;
    }

    public String getSecondtitle() {
        return secondtitle;
    }

    public void setSecondtitle(String secondtitle) {
        this.secondtitle = secondtitle;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }
}
