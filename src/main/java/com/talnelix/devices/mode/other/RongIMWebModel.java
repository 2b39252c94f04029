/*
 * Plain mutable bean of string fields: an employee's id, name and phone, and a message record with
 * data id, im id, message type, im name and content. It has only the implicit no-arg constructor
 * and no checks, so every field is null until set.
 */
package com.talnelix.devices.mode.other;

public class RongIMWebModel {

    private String emplId;
    private String emplName;
    private String emplPhone;

    private String dataId;
    private String imId;
    /**
     * The message type is stored as a String, so callers compare it as text rather than as a
     * number.
     */
    private String msgType;

    private String imName;
    private String content;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getImName() {
        return imName;
    }

    public void setImName(String imName) {
        this.imName = imName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmplId() {
        return emplId;
    }

    public void setEmplId(String emplId) {
        this.emplId = emplId;
    }

    public String getEmplName() {
        return emplName;
    }

    public void setEmplName(String emplName) {
        this.emplName = emplName;
    }

    public String getEmplPhone() {
        return emplPhone;
    }

    public void setEmplPhone(String emplPhone) {
        this.emplPhone = emplPhone;
    }
}
