/*
 * Describes one city with an rrjuId, a code, a name, a spell string, a domain and a position, all
 * held as Strings and passed through getters and setters without checks. CitySelectListTwoModel
 * groups instances of this class into lists.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;

public class CityInfoModel implements Serializable {

    private String rrjuId;
    private String cityCode;
    private String cityName;
    private String spell;
    private String domain;
    /**
     * position is text, not a number or coordinate type, so callers that need a value must parse
     * it themselves.
     */
    private String position;

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getSpell() {
        return spell;
    }

    public void setSpell(String spell) {
        this.spell = spell;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
