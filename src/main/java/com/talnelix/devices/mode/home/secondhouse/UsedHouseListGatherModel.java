/*
 * Groups a search result for second-hand houses: a total as text, the search keyword context, a
 * single house and the list of houses, the last two as SecondHandHouseListModel. The note below
 * shows a sample record whose keys these fields mirror. Values move in and out only through plain
 * accessors, and nothing ties them together: in the sample total is 421 while houseList holds two
 * entries, so total is not the list size.
 */
package com.talnelix.devices.mode.home.secondhouse;

import java.util.List;

/**
 * Unlike SecondHandHouseListModel, this class does not implement Serializable, so Java
 * serialization cannot write an instance of it even though its house entries can be written.
 */
public class UsedHouseListGatherModel {


    /**
     * searchKeywordsInfo : {"localDistrict":{"districtName":"浦东","districtId":"15","streetId":"","streetName":""},"distance":"","lng":"","lat":"","recommendWords":"真北九巷","type":"region","regionLists":[]}
     * house : {"fang":"","currentPalce":"","streetname":"","buildage":"2004","standardBuildId":"C21133","buildid":1072121331,"buildname":"瑞虹新城(新川路)","houseid":5911682,"saletotal":"880","saleprice":"60351","lcname":"金港路","secretKey":"5911682"}
     * total : 421
     * houseList : [{"fang":1,"currentPalce":"","streetname":"","buildage":"2004","standardBuildId":"C21133","buildid":1072121331,"buildname":"瑞虹新城(新川路)","houseid":5911682,"saletotal":"880","saleprice":"60351","lcname":"金港路","secretKey":"5911682","areaname":"浦东","builtarea":"145.8","builtarea1":"面积145.8平","cZType":"售","districtname":"普陀","floorDesc":"7/11层","habittype":"住宅","habittypetext":"住宅","houseClasses":"塔楼/板楼","housebq":[{"bqcolor":"#CCCC99","bqname":"近地铁"},{"bqcolor":"#CCCC99","bqname":"非临街"},{"bqcolor":"#CCCC99","bqname":"采光充足"},{"bqcolor":"#CCCC99","bqname":"布局合理"},{"bqcolor":"#CCCC99","bqname":"户型方正"},{"bqcolor":"#CCCC99","bqname":"小区环境安静"},{"bqcolor":"#CCCC99","bqname":"交通便利"},{"bqcolor":"#CCCC99","bqname":"楼层好"},{"bqcolor":"#CCCC99","bqname":"近商场"},{"bqcolor":"#CCCC99","bqname":"近公园"},{"bqcolor":"#CCCC99","bqname":"餐饮发达"},{"bqcolor":"#CCCC99","bqname":"带平台"},{"bqcolor":"#CCCC99","bqname":"电梯间一梯两户"},{"bqcolor":"#CCCC99","bqname":"无骑楼"}],"coverurl":"/static_img/images/mobile/lpxq01.png","depudate":"2019-10-10 08:44:40","fang":3,"hasVideo":1,"isNewAd":0,"isPanorama":1,"isVideo":"1","saletotal":"880","saleprice":"60351","secretKey":"5911682","topStatus":0,"ting":1,"wei":2,"yangtai":1,"videoId":3746,"videoStatus":1},{"fang":1,"currentPalce":"","streetname":"","buildage":"2004","standardBuildId":"C21133","buildid":1072121331,"buildname":"瑞虹新城(新川路)","houseid":5911682,"saletotal":"880","saleprice":"60351","lcname":"金港路","secretKey":"5911682","areaname":"浦东","builtarea":"145.8","builtarea1":"面积145.8平","cZType":"售","districtname":"普陀","floorDesc":"7/11层","habittype":"住宅","habittypetext":"住宅","houseClasses":"塔楼/板楼","housebq":[{"bqcolor":"#CCCC99","bqname":"近商场"},{"bqcolor":"#CCCC99","bqname":"楼层好"},{"bqcolor":"#CCCC99","bqname":"近公园"},{"bqcolor":"#CCCC99","bqname":"餐饮发达"},{"bqcolor":"#CCCC99","bqname":"带平台"},{"bqcolor":"#CCCC99","bqname":"小区环境安静"},{"bqcolor":"#CCCC99","bqname":"灯具家具齐全"},{"bqcolor":"#CCCC99","bqname":"非临街"},{"bqcolor":"#CCCC99","bqname":"交通便利"},{"bqcolor":"#CCCC99","bqname":"户型方正"},{"bqcolor":"#CCCC99","bqname":"可做饭"},{"bqcolor":"#CCCC99","bqname":"采光充足"},{"bqcolor":"#CCCC99","bqname":"电梯间一梯两户"},{"bqcolor":"#CCCC99","bqname":"得房率高"}],"coverurl":"/static_img/images/mobile/lpxq01.png","depudate":"2019-10-10 08:44:40","fang":3,"hasVideo":1,"isNewAd":0,"isPanorama":1,"isVideo":"1","saletotal":"880","saleprice":"60351","secretKey":"5911682","topStatus":0,"ting":1,"wei":2,"yangtai":1,"videoId":3746,"videoStatus":1}]
     */

    private String total;
    /**
     * In the sample this object carries a district with its id, distance and coordinate strings,
     * recommended words, a type and a region list.
     */
    private SearchKeywordsInfo searchKeywordsInfo;
    private SecondHandHouseListModel house;
    private List<SecondHandHouseListModel> houseList;

    /**
     * total is text, so parse it before counting: Integer.parseInt("421") gives 421, while null or
     * a non-numeric value throws NumberFormatException.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public SearchKeywordsInfo getSearchKeywordsInfo() {
        return searchKeywordsInfo;
    }

    public void setSearchKeywordsInfo(SearchKeywordsInfo searchKeywordsInfo) {
        this.searchKeywordsInfo = searchKeywordsInfo;
    }

    /**
     * house is kept apart from houseList; in the sample it repeats the houseid 5911682 of the list
     * entries, but nothing here links the two.
     */
    public SecondHandHouseListModel getHouse() {
        return house;
    }

    public void setHouse(SecondHandHouseListModel house) {
        this.house = house;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null until setHouseList is called.
     */
    public List<SecondHandHouseListModel> getHouseList() {
        return houseList;
    }

    public void setHouseList(List<SecondHandHouseListModel> houseList) {
        this.houseList = houseList;
    }


}
