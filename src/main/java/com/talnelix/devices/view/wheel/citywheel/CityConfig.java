/*
 * Fixed settings for the region picker, built through the nested Builder, whose setters chain and
 * whose build copies the current values. The title defaults to an empty string. The province, city
 * and district names stay null unless set, and the picker treats null like a name that matches no
 * entry and selects the first item.
 */
package com.talnelix.devices.view.wheel.citywheel;

/**
 * 省市区选择器的设置：标题和默认选中的省、市、区
 */
public class CityConfig {

    private final String title;
    private final String defaultProvinceName;
    private final String defaultCityName;
    private final String defaultDistrict;

    /**
     * Private, so instances come only from Builder.build; later builder calls do not change a
     * config that is already built.
     */
    private CityConfig(Builder builder) {
        this.title = builder.title;
        this.defaultProvinceName = builder.province;
        this.defaultCityName = builder.city;
        this.defaultDistrict = builder.district;
    }

    public String getTitle() {
        return title;
    }

    public String getDefaultProvinceName() {
        return defaultProvinceName;
    }

    public String getDefaultCityName() {
        return defaultCityName;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public static class Builder {
        /**
         * Empty rather than null, so the picker's title text has a value even when title is never
         * called.
         */
        private String title = "";
        private String province;
        private String city;
        private String district;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
