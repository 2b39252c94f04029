/*
 * One unread notice about a dynamic post: the post id, the acting user's name, picture and user
 * type, the content, images and a time string. Every field is a plain property with no checks, so
 * any string may be null.
 */
package com.talnelix.devices.mode.agentplaza;

import java.io.Serializable;

public class UnreadMessagesModel implements Serializable {

    private String jjrDynamicId;
    private String opName;
    private String opUrl;
    /**
     * opUserType is an int that stays 0 until set; its codes are not defined here.
     */
    private int opUserType;
    private String content;
    /**
     * imgUrls is a single string here, unlike the list in MyDetailsModel; any splitting is left to
     * the caller.
     */
    private String imgUrls;
    private String createTimeStr;

    public String getJjrDynamicId() {
        return jjrDynamicId;
    }

    public void setJjrDynamicId(String jjrDynamicId) {
        this.jjrDynamicId = jjrDynamicId;
    }

    public String getOpName() {
        return opName;
    }

    public void setOpName(String opName) {
        this.opName = opName;
    }

    public String getOpUrl() {
        return opUrl;
    }

    public void setOpUrl(String opUrl) {
        this.opUrl = opUrl;
    }

    public int getOpUserType() {
        return opUserType;
    }

    public void setOpUserType(int opUserType) {
        this.opUserType = opUserType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
