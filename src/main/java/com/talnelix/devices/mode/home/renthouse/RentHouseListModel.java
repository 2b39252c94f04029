/*
 * Describes one housing listing, used as the row type of RentHouseListGatherModel and of the
 * similar-listing list in RentHouseDetailsRecommend, with location, price, layout, media, status
 * and metro data plus four request fields at the top. It is a plain bean: each field is read and
 * written only through getters and setters, with no checks or conversions. Because every field is
 * a String or an int and the class is Serializable, default Java serialization covers the whole
 * object. Unset Strings are null and unset ints are 0, which matters for the coded int flags.
 */
package com.talnelix.devices.mode.home.renthouse;

import java.io.Serializable;

public class RentHouseListModel implements Serializable {

    private String rrjuId;//租赁api userId
    private String secretKey;
    private String groupCode;
    private String standardBuildId;

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getStandardBuildId() {
        return standardBuildId;
    }

    public void setStandardBuildId(String standardBuildId) {
        this.standardBuildId = standardBuildId;
    }

    private String houseid;//id
    /**
     * Kept as a String code, unlike the int tKFeedback, so it must be compared as text such as
     * "1", not as the number 1.
     */
    private String dealtype;//出租类型1整租2单间
    /**
     * An unset int reads 0, which matches neither code 1 nor code 2, so an object never given a
     * value reports neither state.
     */
    private int tKFeedback;//1代表在盘 2代表已成交


    /**
     * Defaults to 0, meaning no video under the codes noted, until a setter stores 1.
     */
    private int hasVideo; //有视频1 没有0
    /**
     * Only 1 is given a meaning, so the default 0 does not mark a panorama.
     */
    private int isPanorama;//1全景
    private String coverurl;

    /**
     * Video data spans videoid, isVideo and videostatu as Strings beside the int hasVideo; setting
     * one does not change the others, so they can disagree.
     */
    private String videoid;
    private String isVideo;
    private String videostatu;

    /**
     * 0: 租赁+在线发布状态 （租赁的只展示在线发布的）
     * 1: 交易状态
     * 2: 哪儿啦上传视频的,
     * 3：支持音视频录制用跳的房源
     */
    private String listUrl;

    /**
     * Times are held as unformatted strings; no parsing or ordering happens here, so this class
     * enforces no format.
     */
    private String dealTime;
    private String activeTime;
    private String releaseTime;

    private String houseright;//房屋所有权
    private String depudate;//可入住

    private String housetitle;//标题
    /**
     * Lower-case areaname and districtname differ from areaName and districtName in
     * RentHouseFiltrateMode, so mapping between a filter and a row must use each class's own
     * accessor names.
     */
    private String areaname;//城区
    private String districtname;//板块
    private String buildid;//楼盘
    private String buildname;//楼盘
    /**
     * Prices stay text, so a value must be parsed before arithmetic or numeric sorting; compared
     * as strings, "3500" sorts before "900" because '3' comes before '9'.
     */
    private String saletotal;//总价
    private String saleprice;//单价
    private String zutotal;//月租金
    /**
     * These four counts are ints, so an unset layout reads as 0 for each rather than null, and
     * nothing here rejects a negative count.
     */
    private int fang;//室
    private int ting;//厅
    private int wei;//卫
    private int yangtai;//阳台
    /**
     * Area is text like the prices, and this class fixes no unit for it.
     */
    private String builtarea;// 面积
    private String streettop; //楼层 层
    private String statu;//交易 签约 正常挂牌
    /**
     * Default 0 means no key under the codes noted, so a key must be recorded with setIskey(1).
     */
    private int iskey;//是否有钥匙 0无钥匙 1 有钥匙
    /**
     * Only 1 is given a meaning; 0, the default, and any other value are all stored as they are.
     */
    private int issk;//是否单独入住 1:是

    /**
     * Counts arrive as text, not ints, so an absent count is null rather than 0.
     */
    private String followTotal;//关注次数（推荐接口返回）
    private String takeLookTotal;//带看次数 (推荐接口返回)

    private String community;//小区
    private String metrname;//地铁站 metrname
    private String metrstation;//地铁线metrstation
    private String metrdistance;//地铁距离,单位米

    private String floorState;//楼层分类 --> 低层 创建楼层 高 中
    /**
     * Stored as free text; nothing limits it to the kinds named.
     */
    private String cZType;//出租类型 1.整租 合租
    private String buildingAge;// －－>创建租房时间
    private String houseClasses;//房型朝向

    /**
     * Kept as the text "0" or "1", not an int like iskey, so a check must compare strings.
     */
    private String isLift;//是否有电梯 "0":"无",   "1":"有", （用的sale里的字段）
    private String orderDk;//是否已经在办理贷款 1就是买过

    private String lastdate;
    /**
     * buildage and buildingAge are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    private String buildage;//建成年代
    private String housezx;//装修 1:毛坯 2：简单 3：中等 4：精装
    private String houseuse;//用途 商业

    private String housebq;//标签

    private String housecx;//户型 1：朝阳，2：朝南，3：朝北 4：朝西

    /**
     * A String code; the class does not check that it is one of the listed values.
     */
    private String housetz;//跳转  1出租 2出售 左右枚举


    /**
     * getcZType/setcZType here and getCZType/setCZType below both read and write this same cZType
     * field, so a value set through one pair is returned by the other.
     */
    public String getcZType() {
        return cZType;
    }

    public void setcZType(String cZType) {
        this.cZType = cZType;
    }

    /**
     * gettKFeedback/settKFeedback here and getTKFeedback/setTKFeedback further down share the
     * tKFeedback field in the same way.
     */
    public int gettKFeedback() {
        return tKFeedback;
    }

    public void settKFeedback(int tKFeedback) {
        this.tKFeedback = tKFeedback;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public int getIsPanorama() {
        return isPanorama;
    }

    public void setIsPanorama(int isPanorama) {
        this.isPanorama = isPanorama;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getVideostatu() {
        return videostatu;
    }

    public void setVideostatu(String videostatu) {
        this.videostatu = videostatu;
    }

    /**
     * Returns null for a row never given an id, so code that keys on it must check for null first.
     */
    public String getHouseid() {
        return houseid;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public String getDealtype() {
        return dealtype;
    }

    public void setDealtype(String dealtype) {
        this.dealtype = dealtype;
    }

    public String getHousetitle() {
        return housetitle;
    }

    public void setHousetitle(String housetitle) {
        this.housetitle = housetitle;
    }

    public String getHousebq() {
        return housebq;
    }

    public void setHousebq(String housebq) {
        this.housebq = housebq;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getDistrictname() {
        return districtname;
    }

    public void setDistrictname(String districtname) {
        this.districtname = districtname;
    }

    public String getBuildid() {
        return buildid;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    public String getBuildname() {
        return buildname;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public String getStreettop() {
        return streettop;
    }

    public void setStreettop(String streettop) {
        this.streettop = streettop;
    }

    public int getFang() {
        return fang;
    }

    public void setFang(int fang) {
        this.fang = fang;
    }

    public int getTing() {
        return ting;
    }

    public void setTing(int ting) {
        this.ting = ting;
    }

    public int getWei() {
        return wei;
    }

    public void setWei(int wei) {
        this.wei = wei;
    }

    public int getYangtai() {
        return yangtai;
    }

    public void setYangtai(int yangtai) {
        this.yangtai = yangtai;
    }

    public String getBuildage() {
        return buildage;
    }

    public void setBuildage(String buildage) {
        this.buildage = buildage;
    }

    public String getBuiltarea() {

        return builtarea;
    }

    public void setBuiltarea(String builtarea) {
        this.builtarea = builtarea;
    }

    public String getSaletotal() {
        return saletotal;
    }

    public void setSaletotal(String saletotal) {
        this.saletotal = saletotal;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public String getZutotal() {
        return zutotal;
    }

    public void setZutotal(String zutotal) {
        this.zutotal = zutotal;
    }

    public String getHousecx() {
        return housecx;
    }

    public void setHousecx(String housecx) {
        this.housecx = housecx;
    }

    public String getHouseuse() {
        return houseuse;
    }

    public void setHouseuse(String houseuse) {
        this.houseuse = houseuse;
    }

    public String getHousezx() {
        return housezx;
    }

    public void setHousezx(String housezx) {
        this.housezx = housezx;
    }

    public String getHouseright() {
        return houseright;
    }

    public void setHouseright(String houseright) {
        this.houseright = houseright;
    }

    public String getDepudate() {
        return depudate;
    }

    public void setDepudate(String depudate) {
        this.depudate = depudate;
    }

    public String getHousetz() {
        return housetz;
    }

    public void setHousetz(String housetz) {
        this.housetz = housetz;
    }

    public String getStatu() {
        return statu;
    }

    public void setStatu(String statu) {
        this.statu = statu;
    }

    public int getIskey() {
        return iskey;
    }

    public void setIskey(int iskey) {
        this.iskey = iskey;
    }

    public int getIssk() {
        return issk;
    }

    public void setIssk(int issk) {
        this.issk = issk;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public String getMetrname() {
        return metrname;
    }

    public void setMetrname(String metrname) {
        this.metrname = metrname;
    }


    public String getMetrstation() {
        return metrstation;
    }

    public void setMetrstation(String metrstation) {
        this.metrstation = metrstation;
    }

    public String getMetrdistance() {
        return metrdistance;
    }

    public void setMetrdistance(String metrdistance) {
        this.metrdistance = metrdistance;
    }

    public String getFloorState() {
        return floorState;
    }

    public void setFloorState(String floorState) {
        this.floorState = floorState;
    }

    public String getBuildingAge() {
        return buildingAge;
    }

    public void setBuildingAge(String buildingAge) {
        this.buildingAge = buildingAge;
    }

    public String getHouseClasses() {
        return houseClasses;
    }

    public void setHouseClasses(String houseClasses) {
        this.houseClasses = houseClasses;
    }


    public String getIsLift() {
        return isLift;
    }

    public void setIsLift(String isLift) {
        this.isLift = isLift;
    }

    /**
     * Second accessor pair for cZType, identical in effect to getcZType and setcZType.
     */
    public String getCZType() {
        return cZType;
    }

    public void setCZType(String cZType) {
        this.cZType = cZType;
    }

    public String getOrderDk() {
        return orderDk;
    }

    public void setOrderDk(String orderDk) {
        this.orderDk = orderDk;
    }

    public String getFollowTotal() {
        return followTotal;
    }

    public void setFollowTotal(String followTotal) {
        this.followTotal = followTotal;
    }

    public String getTakeLookTotal() {
        return takeLookTotal;
    }

    public void setTakeLookTotal(String takeLookTotal) {
        this.takeLookTotal = takeLookTotal;
    }

    public String getListUrl() {
        return listUrl;
    }

    public void setListUrl(String listUrl) {
        this.listUrl = listUrl;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    /**
     * Same field as gettKFeedback; either getter returns what either setter stored.
     */
    public int getTKFeedback() {
        return tKFeedback;
    }

    /**
     * The parameter is spelled with a capital T, so the plain assignment reaches the field
     * tKFeedback without this.
     */
    public void setTKFeedback(int TKFeedback) {
        tKFeedback = TKFeedback;
    }


}
