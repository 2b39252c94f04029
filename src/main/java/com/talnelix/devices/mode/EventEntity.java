/*
 * Event bus message made of an int code and an optional payload of any type. The one-argument
 * constructor leaves data null, so a receiver checks the code before casting getData.
 */
package com.talnelix.devices.mode;

import java.io.Serializable;

/**
 * EventBus 消息：type 为事件码（112 用户信息更新、113 刷新关注数、116、200、201、204、205、206、207、209、317、324），data 为附带数据（如 209 的下载进度）
 */
public class EventEntity implements Serializable {

    private int type;
    /**
     * Untyped payload whose real type depends on type; nothing here checks it.
     */
    private Object data;

    public EventEntity(int type) {
        this.type = type;
    }

    public EventEntity(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
