/*
 * Holds seven string values that are non-null right after construction: the constructor fills
 * every field with an empty string, except oldBuildSort, which starts at "0". Setters overwrite
 * without checks, so passing null brings null back. toString prints each field in single quotes,
 * which makes empty values visible as ''.
 */
package com.talnelix.devices.mode.home.comminity;

import java.io.Serializable;

public class CommunityFiltrateMode implements Serializable {

    /**
     * The fields are declared after this constructor, but they carry no initializers, so the
     * values assigned here are the ones a new instance has.
     */
    public CommunityFiltrateMode() {
        this.keywords = "";
        this.areaName = "";
        this.districtName = "";
        this.zzsaleprice = "";
        this.houseClasses = "";
        this.characteristic = "";
        // oldBuildSort defaults to the text "0", not an int, so comparisons against it must use
        // string equality.
        this.oldBuildSort = "0";
    }

    @Override
    public String toString() {
        // A fresh instance prints as CommunityFiltrateMode{keywords='', areaName='',
        // districtName='', zzsaleprice='', houseClasses='', characteristic='', oldBuildSort='0'},
        // in declaration order.
        return "CommunityFiltrateMode{" +
                "keywords='" + keywords + '\'' +
                ", areaName='" + areaName + '\'' +
                ", districtName='" + districtName + '\'' +
                ", zzsaleprice='" + zzsaleprice + '\'' +
                ", houseClasses='" + houseClasses + '\'' +
                ", characteristic='" + characteristic + '\'' +
                ", oldBuildSort='" + oldBuildSort + '\'' +
                '}';
    }

    private String keywords ;
    private String areaName ;
    private String districtName ;
    private String zzsaleprice ;
    private String houseClasses ;
    private String characteristic;
    private String oldBuildSort ;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getHouseClasses() {
        return houseClasses;
    }

    public void setHouseClasses(String houseClasses) {
        this.houseClasses = houseClasses;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public String getOldBuildSort() {
        return oldBuildSort;
    }

    public void setOldBuildSort(String oldBuildSort) {
        this.oldBuildSort = oldBuildSort;
    }

    public String getZzsaleprice() {
        return zzsaleprice;
    }

    public void setZzsaleprice(String zzsaleprice) {
        this.zzsaleprice = zzsaleprice;
    }

}
