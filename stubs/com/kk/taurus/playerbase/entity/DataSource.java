// Stand-in for PlayerBase's DataSource (com.kk.taurus.playerbase, not served by any registry): the address to
// play and its extra headers.
package com.kk.taurus.playerbase.entity;

import java.io.Serializable;
import java.util.HashMap;

public class DataSource implements Serializable {
    private String mData;
    private HashMap<String, String> mExtra;

    public DataSource(String data) {
        mData = data;
    }

    public String getData() {
        return mData;
    }

    public HashMap<String, String> getExtra() {
        return mExtra;
    }
}
