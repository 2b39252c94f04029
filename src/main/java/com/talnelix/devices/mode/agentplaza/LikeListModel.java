/*
 * One like or comment on a dynamic post: the acting user's id, name and picture, the post id, the
 * reply target and text, and a time string. The int fields replyType and type default to 0 when
 * they are not set.
 */
package com.talnelix.devices.mode.agentplaza;

import java.io.Serializable;

/**
 * 动态的点赞/评论
 */
public class LikeListModel implements Serializable {

    private String disId;
    private String opId;
    private String opName;
    private String opUrl;
    private String replyName;
    private int replyType;
    private int type;// 3 为回复
    private String content;
    /**
     * The time is kept as display text and is never parsed here.
     */
    private String createTimeStr;

    public LikeListModel() {
    }

    /**
     * Fills only the operator id and name; type stays 0, so the entry is not a reply (3).
     */
    public LikeListModel(String opId, String opName) {
        this.opId = opId;
        this.opName = opName;
    }

    public String getDisId() {
        return disId;
    }

    public void setDisId(String disId) {
        this.disId = disId;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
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

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public int getReplyType() {
        return replyType;
    }

    public void setReplyType(int replyType) {
        this.replyType = replyType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
