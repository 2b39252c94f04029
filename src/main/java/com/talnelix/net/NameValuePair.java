/*
 * Immutable holder of one request parameter, with a name and a value fixed at construction and
 * only read back through the getters.
 */
package com.talnelix.net;

/**
 * 请求参数：名称 - 值
 */
public class NameValuePair {

    private final String mName;
    private final String mValue;

    public NameValuePair(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
