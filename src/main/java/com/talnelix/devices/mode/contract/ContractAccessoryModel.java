/*
 * One group of house certificate images: a title and its list of URLs.
 */
package com.talnelix.devices.mode.contract;

import java.io.Serializable;
import java.util.List;

/**
 * 房源证件
 */
public class ContractAccessoryModel implements Serializable {

    private String title;
    /**
     * Null until set; the getter returns the same list, not a copy.
     */
    private List<String> urlList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
