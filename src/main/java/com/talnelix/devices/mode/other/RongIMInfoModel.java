/*
 * Serializable bean of four String fields with plain accessors. No annotation renames them, so any
 * mapping by field name uses imid, imtoken, nickname and headimg.
 */
package com.talnelix.devices.mode.other;

import java.io.Serializable;

public class RongIMInfoModel implements Serializable {

    private String imid;
    /**
     * The field is not transient, so Java serialization of this object writes it as well.
     */
    private String imtoken;
    private String nickname;
    private String headimg;

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getImtoken() {
        return imtoken;
    }

    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
