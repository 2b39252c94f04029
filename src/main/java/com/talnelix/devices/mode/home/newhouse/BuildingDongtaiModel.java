/*
 * Holds one record of eight String fields, each behind a getter and setter that pass the reference
 * in or out with no checks. Since every field is a String, instances serialize with the default
 * Java mechanism. With no serialVersionUID declared, changing the field list alters the derived
 * UID and breaks reading earlier streams.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;

public class BuildingDongtaiModel implements Serializable {

    private String rrjuId;
    private String standardBuildId;
    private String title;
    private String keytitle;
    /**
     * iskey and statu are free text here; no set of allowed values is enforced, so any flag
     * meaning is decided by the callers.
     */
    private String iskey;
    private String info;
    private String statu;
    private String createtime;

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getStandardBuildId() {
        return standardBuildId;
    }

    public void setStandardBuildId(String standardBuildId) {
        this.standardBuildId = standardBuildId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeytitle() {
        return keytitle;
    }

    public void setKeytitle(String keytitle) {
        this.keytitle = keytitle;
    }

    public String getIskey() {
        return iskey;
    }

    public void setIskey(String iskey) {
        this.iskey = iskey;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
