/*
 * Describes one menu entry with an id, a nullable ctype, an int type, an image id and name fields.
 * Two constructors let callers build it empty or from ctype, imageId and name.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class HomeMenuModel implements Serializable {

    private int id;
    /**
     * Unlike the int fields, ctype is an Integer and can be null, so assigning getCtype() to an
     * int while it is null throws NullPointerException.
     */
    private Integer ctype;
    private int type;
    private int imageId;
    private String cname;
    private String name;
    private String url;

    public HomeMenuModel() {
    }

    /**
     * Sets only ctype, imageId and name, so id and type stay 0 and cname and url stay null.
     */
    public HomeMenuModel(Integer ctype, int imageId, String name) {
        this.ctype = ctype;
        this.imageId = imageId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getCtype() {
        return ctype;
    }

    public void setCtype(Integer ctype) {
        this.ctype = ctype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
