/*
 * Carries one record of seven String fields with plain getters and setters; instances are the
 * elements of HouseEvaluationgModel's list. It implements Serializable without declaring
 * serialVersionUID, so the runtime derives one from the class structure. Adding, removing or
 * retyping a field changes that UID, and older serialized copies then fail to deserialize with
 * InvalidClassException.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;

public class BuildEvaluatModel  implements Serializable {
    private String rrjuId;
    private String standardBuildId;
    private String standardBuildName;
    private String title;
    private String leadwords;
    /**
     * imageUrl and staticPath are stored as given; nothing checks that they are well-formed.
     */
    private String imageUrl;
    private String staticPath;

    public String getStandardBuildId() {
        return standardBuildId;
    }

    public void setStandardBuildId(String standardBuildId) {
        this.standardBuildId = standardBuildId;
    }

    public String getStandardBuildName() {
        return standardBuildName;
    }

    public void setStandardBuildName(String standardBuildName) {
        this.standardBuildName = standardBuildName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLeadwords() {
        return leadwords;
    }

    public void setLeadwords(String leadwords) {
        this.leadwords = leadwords;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getStaticPath() {
        return staticPath;
    }

    public void setStaticPath(String staticPath) {
        this.staticPath = staticPath;
    }

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }
}
