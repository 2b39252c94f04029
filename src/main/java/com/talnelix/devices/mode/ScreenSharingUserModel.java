/*
 * Holds a user's name, phone and head strings during screen sharing, with no validation, so any of
 * them may be null.
 */
package com.talnelix.devices.mode;

import java.io.Serializable;

/**
 * 屏幕共享时经纪人昵称里的用户信息
 */
public class ScreenSharingUserModel implements Serializable {

    private String name;
    private String phone;
    private String head;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
