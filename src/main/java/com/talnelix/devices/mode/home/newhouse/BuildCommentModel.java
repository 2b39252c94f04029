/*
 * Holds one comment entry as six independent strings with plain accessors; nothing is parsed or
 * converted, so every value comes back exactly as the setter received it.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;

public class BuildCommentModel implements Serializable {

    private String head;
    private String userName;
    private String content;
    /**
     * createTime is a String, not a date type, so ordering comments by it compares text: "9:00"
     * sorts after "10:00".
     */
    private String createTime;
    private String dianzan;
    /**
     * imgs is a single String rather than a list, so this class does no splitting into separate
     * images.
     */
    private String imgs;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDianzan() {
        return dianzan;
    }

    public void setDianzan(String dianzan) {
        this.dianzan = dianzan;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }
}
