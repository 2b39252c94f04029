/*
 * Profile of a user as plain string properties: ids and nicknames, separate IM id, nickname and
 * token, phone and head, plus type, sex, birth and registration time. Every value is text,
 * including dates and type, so callers compare or format them as strings.
 */
package com.talnelix.devices.mode;

import java.io.Serializable;

public class UserInfoModel implements Serializable {

    private String rrjuId;
    /**
     * nickName and imNickName are independent fields; setting one does not update the other.
     */
    private String nickName;
    private String imNickName;
    private String imId;
    /**
     * Because the class is Serializable, imToken is included whenever this object is serialized.
     */
    private String imToken;
    private String phone;
    private String head;
    private String type;
    private String sex;
    /**
     * Birth and registration time are kept as text, with no format enforced here.
     */
    private String birth;
    private String regTime;

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImNickName() {
        return imNickName;
    }

    public void setImNickName(String imNickName) {
        this.imNickName = imNickName;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getImToken() {
        return imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }
}
