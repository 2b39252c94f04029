/*
 * Carries the full detail payload for a single listing as a plain mutable bean: scalar text and
 * numbers, a nested EmployeeVoBean, and lists of HousePicVo, RecordOfTransactionModel and two
 * nested types of SecondHandHouseDatails. Every accessor simply stores or returns its field, so
 * list and object getters hand back the same reference that was set, and changes a caller makes to
 * them are visible through the model. Fields are scattered among the accessors rather than
 * grouped, which is legal because none has an initializer whose order would matter. Unset Strings,
 * lists and objects read as null, unset ints as 0 and wgf as 0.0, so callers must handle both.
 */
package com.talnelix.devices.mode.home.renthouse;

import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;
import com.talnelix.devices.mode.home.secondhouse.HousePicVo;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;

import java.util.List;

/**
 * The class does not implement Serializable, so unlike AttentionRentHouseModel it cannot pass
 * through Java serialization. Adding that would also require EmployeeVoBean and every list element
 * type to be serializable.
 */
public class RentHouseDetailsModel {

    /**
     * houseID : 房源id
     * houseNo : 房源编号
     * employeeVo 经纪人对象
     * housebq 优势特色
     * rentPayType 租金支付方式
     */

    private String houseID;
    private String houseNo;
    private String houseTitle;
    private String createTime;
    private String buildName;
    private String buildId;
    private String standardBuildId;
    private String zuprice;
    private String zutotal;
    private String builtArea;
    private String innerArea;
    /**
     * yangtai, lcname and streettop are ints here but Strings in AttentionRentHouseModel. Moving
     * values between the two models needs Integer.parseInt or String.valueOf, and an unset value
     * here is 0 rather than null.
     */
    private int yangtai;
    private int fang;
    private int ting;
    private int wei;
    private int lcname;
    private int streettop;
    private String floorDesc;
    private String housecx;
    /**
     * px and py are kept as Strings; any numeric use needs parsing by the caller, which must
     * handle null and non-numeric text.
     */
    private String px;
    private String py;
    /**
     * The field and its accessors getAdreess and setAdreess share this exact spelling, so any
     * name-based binding must use it as written.
     */
    private String adreess;
    private int rentCount;
    /**
     * isKey is declared directly above its accessors, in the middle of the field block; the same
     * interleaving of fields and methods recurs throughout the class.
     */
    private int isKey;
    public int getIsKey() {
        return isKey;
    }

    public void setIsKey(int isKey) {
        this.isKey = isKey;
    }

    /**
     * areaName and districtName use camel case, while AttentionRentHouseModel spells areaname and
     * districtname in lower case, so their accessors differ in name between the two models.
     */
    private String cityName;
    private String areaName;
    private String districtName;
    /**
     * createDateFormat is stored independently of createTime; setting one never updates the other.
     */
    private String createDateFormat;
    /**
     * getEmployeeVo returns the stored EmployeeVoBean itself, so editing the returned object
     * changes this model too; it is null until setEmployeeVo is called.
     */
    private EmployeeVoBean employeeVo;
    private String housebq;
    private String buildAge;
    private String cZType;
    private String rentPayType;

    /**
     * houseForm and housezx are Strings whose accessors appear near the end of the class.
     */
    private String houseForm;
    private String housezx;
    private String secretKey;
    private String groupCode;

    /**
     * These accessors read isBest, which is declared just below; Java resolves fields by name
     * regardless of their position in the class body.
     */
    public int getIsBest() {
        return isBest;
    }

    public void setIsBest(int isBest) {
        this.isBest = isBest;
    }

    private int isBest;

    /**
     * getcZType and setcZType, and getCZType and setCZType further down, all read or write the one
     * cZType field, so a value set through either pair is returned by both. Under JavaBeans naming
     * the two pairs surface as different property names, cZType and CZType.
     */
    public String getcZType() {
        return cZType;
    }

    public void setcZType(String cZType) {
        this.cZType = cZType;
    }

    private String panoramaCoverurl;
    private String panoramaCreateId;

    public String getPanoramaCoverurl() {
        return panoramaCoverurl;
    }

    public void setPanoramaCoverurl(String panoramaCoverurl) {
        this.panoramaCoverurl = panoramaCoverurl;
    }

    public String getPanoramaCreateId() {
        return panoramaCreateId;
    }

    public void setPanoramaCreateId(String panoramaCreateId) {
        this.panoramaCreateId = panoramaCreateId;
    }

    public String getOwnerDesc() {
        return ownerDesc;
    }

    public void setOwnerDesc(String ownerDesc) {
        this.ownerDesc = ownerDesc;
    }

    private String ownerDesc;

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    /**
     * rrjuId is a String in both this class and AttentionRentHouseModel, so it can be copied
     * between them without conversion.
     */
    private String rrjuId;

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



    /**
     * houseID uses an upper-case ID, so its accessors are getHouseID and setHouseID, unlike
     * getHouseId in AttentionRentHouseModel; mapping between the two must name each side
     * explicitly.
     */
    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getZuprice() {
        return zuprice;
    }

    public void setZuprice(String zuprice) {
        this.zuprice = zuprice;
    }

    public String getZutotal() {
        return zutotal;
    }

    public void setZutotal(String zutotal) {
        this.zutotal = zutotal;
    }

    public String getBuiltArea() {
        return builtArea;
    }

    public void setBuiltArea(String builtArea) {
        this.builtArea = builtArea;
    }

    public String getInnerArea() {
        return innerArea;
    }

    public void setInnerArea(String innerArea) {
        this.innerArea = innerArea;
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

    /**
     * Returns the int form; callers that need the String form of AttentionRentHouseModel must
     * convert, and 0 stands for both zero and unset.
     */
    public int getLcname() {
        return lcname;
    }

    public void setLcname(int lcname) {
        this.lcname = lcname;
    }

    public int getStreettop() {
        return streettop;
    }

    public void setStreettop(int streettop) {
        this.streettop = streettop;
    }

    public String getFloorDesc() {
        return floorDesc;
    }

    public void setFloorDesc(String floorDesc) {
        this.floorDesc = floorDesc;
    }

    public String getHousecx() {
        return housecx;
    }

    public void setHousecx(String housecx) {
        this.housecx = housecx;
    }

    /**
     * These accessors read metrStation, metrNear, metrDistance and metrName, which are declared
     * further down next to wgf.
     */
    public String getMetrStation() {
        return metrStation;
    }

    public void setMetrStation(String metrStation) {
        this.metrStation = metrStation;
    }

    public String getMetrNear() {
        return metrNear;
    }

    public void setMetrNear(String metrNear) {
        this.metrNear = metrNear;
    }

    public String getMetrDistance() {
        return metrDistance;
    }

    public void setMetrDistance(String metrDistance) {
        this.metrDistance = metrDistance;
    }

    public String getMetrName() {
        return metrName;
    }

    public void setMetrName(String metrName) {
        this.metrName = metrName;
    }

    public String getBuildId() {
        return buildId;
    }

    public void setBuildId(String buildId) {
        this.buildId = buildId;
    }

    public String getStandardBuildId() {
        return standardBuildId;
    }

    public void setStandardBuildId(String standardBuildId) {
        this.standardBuildId = standardBuildId;
    }

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getAdreess() {
        return adreess;
    }

    public void setAdreess(String adreess) {
        this.adreess = adreess;
    }

    /**
     * rentCount is an int, so an unset count reads as 0.
     */
    public int getRentCount() {
        return rentCount;
    }

    public void setRentCount(int rentCount) {
        this.rentCount = rentCount;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public String getCreateDateFormat() {
        return createDateFormat;
    }

    public void setCreateDateFormat(String createDateFormat) {
        this.createDateFormat = createDateFormat;
    }

    public EmployeeVoBean getEmployeeVo() {
        return employeeVo;
    }

    public void setEmployeeVo(EmployeeVoBean employeeVo) {
        this.employeeVo = employeeVo;
    }

    /**
     * Second accessor pair for the same cZType field as getcZType; either pair can be used, and
     * both stay in step because they share the field.
     */
    public String getCZType() {
        return cZType;
    }

    public void setCZType(String cZType) {
        this.cZType = cZType;
    }

    public String getRentPayType() {
        return rentPayType;
    }

    public void setRentPayType(String rentPayType) {
        this.rentPayType = rentPayType;
    }

    /**
     * housenow is a String, so the states listed on the field must be compared as text, for
     * example "0".equals(getHousenow()), which also tolerates a null value.
     */
    public String getHousenow() {
        return housenow;
    }

    public void setHousenow(String housenow) {
        this.housenow = housenow;
    }

    /**
     * 租借状态：0 未租借，1 这边公司，2 为其他
     */
    private String housenow;



    /**
     * wgf is a primitive double, so an unset value reads as 0.0 and cannot be distinguished from a
     * stored zero.
     */
    public double getWgf() {
        return wgf;
    }

    public void setWgf(double wgf) {
        this.wgf = wgf;
    }

    private double wgf;
    private String metrStation;
    private String metrNear;
    private String metrDistance;
    private String metrName;

    public String getUpCar() {
        return upCar;
    }

    public void setUpCar(String upCar) {
        this.upCar = upCar;
    }

    public String getDownCar() {
        return downCar;
    }

    public void setDownCar(String downCar) {
        this.downCar = downCar;
    }

    /**
     * upCar and downCar, declared below these accessors, are plain Strings with no format
     * checking.
     */
    private String upCar;
    private String downCar;
    /**
     * tv through naturalgas are all Strings, so whatever marker the source sends is stored
     * verbatim and any check on them is a text comparison.
     */
    private String tv;
    private String chair;
    private String icebox;
    private String washer;
    private String airconditioning;
    private String waterheater;
    private String microwave;
    private String broadband;
    private String wardrobe;
    private String naturalgas;

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }

    public String getChair() {
        return chair;
    }

    public void setChair(String chair) {
        this.chair = chair;
    }

    public String getIcebox() {
        return icebox;
    }

    public void setIcebox(String icebox) {
        this.icebox = icebox;
    }

    public String getWasher() {
        return washer;
    }

    public void setWasher(String washer) {
        this.washer = washer;
    }

    public String getAirconditioning() {
        return airconditioning;
    }

    public void setAirconditioning(String airconditioning) {
        this.airconditioning = airconditioning;
    }

    public String getWaterheater() {
        return waterheater;
    }

    public void setWaterheater(String waterheater) {
        this.waterheater = waterheater;
    }

    public String getMicrowave() {
        return microwave;
    }

    public void setMicrowave(String microwave) {
        this.microwave = microwave;
    }

    public String getBroadband() {
        return broadband;
    }

    public void setBroadband(String broadband) {
        this.broadband = broadband;
    }

    public String getWardrobe() {
        return wardrobe;
    }

    public void setWardrobe(String wardrobe) {
        this.wardrobe = wardrobe;
    }

    public String getNaturalgas() {
        return naturalgas;
    }

    public void setNaturalgas(String naturalgas) {
        this.naturalgas = naturalgas;
    }

    private String dkNearCount;
    private String dkCount;
    /**
     * isFollow is a String, whereas isKey, isBest, isLift, isFcPic and isStory are ints, so an
     * unset isFollow is null while those read as 0.
     */
    private String isFollow;
    private String followCount;
    private String sf;
    private String yg;
    /**
     * saletotal and saleprice, like zutotal and zuprice above, are Strings; arithmetic on them
     * requires parsing and a plan for null or blank values.
     */
    private String saletotal;
    private String saleprice;

    public String getDkNearCount() {
        return dkNearCount;
    }

    public void setDkNearCount(String dkNearCount) {
        this.dkNearCount = dkNearCount;
    }

    public String getDkCount() {
        return dkCount;
    }

    public void setDkCount(String dkCount) {
        this.dkCount = dkCount;
    }

    public String getPx() {
        return px;
    }

    public void setPx(String px) {
        this.px = px;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getHousebq() {
        return housebq;
    }

    public void setHousebq(String housebq) {
        this.housebq = housebq;
    }

    public String getFollowCount() {
        return followCount;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public String getSf() {
        return sf;
    }

    public void setSf(String sf) {
        this.sf = sf;
    }

    public String getYg() {
        return yg;
    }

    public void setYg(String yg) {
        this.yg = yg;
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

    public String getHouseForm() {
        return houseForm;
    }

    public void setHouseForm(String houseForm) {
        this.houseForm = houseForm;
    }

    public String getHousezx() {
        return housezx;
    }

    public void setHousezx(String housezx) {
        this.housezx = housezx;
    }

    public String getBuildAge() {
        return buildAge;
    }

    public void setBuildAge(String buildAge) {
        this.buildAge = buildAge;
    }

    /**
     * getHouseStru capitalises Stru, while AttentionRentHouseModel uses getHousestru for its
     * housestru field, so the two properties do not match by name.
     */
    public String getHouseStru() {
        return houseStru;
    }

    public void setHouseStru(String houseStru) {
        this.houseStru = houseStru;
    }

    private String houseStru;


    public String getHouseClasses() {
        return houseClasses;
    }

    public void setHouseClasses(String houseClasses) {
        this.houseClasses = houseClasses;
    }

    private String houseClasses;

    public String getThRate() {
        return thRate;
    }

    public void setThRate(String thRate) {
        this.thRate = thRate;
    }

    private String thRate;
    /**
     * isLift is an int, so an unset value reads as 0; useYear, cqnx and gsTime after it are
     * Strings with no parsing here.
     */
    private int isLift;
    private String useYear;
    private String cqnx;
    private String gsTime;

    public int getIsLift() {
        return isLift;
    }

    public void setIsLift(int isLift) {
        this.isLift = isLift;
    }

    public String getUseYear() {
        return useYear;
    }

    public void setUseYear(String useYear) {
        this.useYear = useYear;
    }

    public String getCqnx() {
        return cqnx;
    }

    public void setCqnx(String cqnx) {
        this.cqnx = cqnx;
    }

    public String getGsTime() {
        return gsTime;
    }

    public void setGsTime(String gsTime) {
        this.gsTime = gsTime;
    }

    public int getIsFcPic() {
        return isFcPic;
    }

    public void setIsFcPic(int isFcPic) {
        this.isFcPic = isFcPic;
    }

    private int isFcPic;

    /**
     * houseRight, houseUse and the zb fields through zbcs are Strings stored as given; zbcs is
     * declared after its accessors further down.
     */
    private String houseRight;
    private String houseUse;

    private String zbjt;

    private String lpjj;
    private String zbxx;
    private String zbyy;
    private String zbyh;

    public String getHouseRight() {
        return houseRight;
    }

    public void setHouseRight(String houseRight) {
        this.houseRight = houseRight;
    }

    public String getHouseUse() {
        return houseUse;
    }

    public void setHouseUse(String houseUse) {
        this.houseUse = houseUse;
    }

    public String getZbjt() {
        return zbjt;
    }

    public void setZbjt(String zbjt) {
        this.zbjt = zbjt;
    }

    public String getLpjj() {
        return lpjj;
    }

    public void setLpjj(String lpjj) {
        this.lpjj = lpjj;
    }

    public String getZbxx() {
        return zbxx;
    }

    public void setZbxx(String zbxx) {
        this.zbxx = zbxx;
    }

    public String getZbyy() {
        return zbyy;
    }

    public void setZbyy(String zbyy) {
        this.zbyy = zbyy;
    }

    public String getZbyh() {
        return zbyh;
    }

    public void setZbyh(String zbyh) {
        this.zbyh = zbyh;
    }

    public String getZbcs() {
        return zbcs;
    }

    public void setZbcs(String zbcs) {
        this.zbcs = zbcs;
    }

    private String zbcs;

    public String getSaleDesc() {
        return saleDesc;
    }

    public void setSaleDesc(String saleDesc) {
        this.saleDesc = saleDesc;
    }

    private String saleDesc;
    /**
     * newList holds elements of the nested type HouseToUserVo from SecondHandHouseDatails; the
     * getter returns the stored list itself, not a copy, and returns null until the setter is
     * called.
     */
    private List<SecondHandHouseDatails.HouseToUserVo> newList;

    public List<SecondHandHouseDatails.HouseToUserVo> getNewList() {
        return newList;
    }

    public void setNewList(List<SecondHandHouseDatails.HouseToUserVo> newList) {
        this.newList = newList;
    }

    public String getUserFulList() {
        return userFulList;
    }

    public void setUserFulList(String userFulList) {
        this.userFulList = userFulList;
    }

    /**
     * userFulList, like hxList below, is a single String, not a collection; nothing in this class
     * splits or parses it.
     */
    private String userFulList;

    public String getHxList() {
        return hxList;
    }

    public void setHxList(String hxList) {
        this.hxList = hxList;
    }

    private String hxList;

    public String getAllBuilds() {
        return allBuilds;
    }

    public void setAllBuilds(String allBuilds) {
        this.allBuilds = allBuilds;
    }

    public String getAllFramily() {
        return allFramily;
    }

    public void setAllFramily(String allFramily) {
        this.allFramily = allFramily;
    }

    /**
     * Returns the String field named list, not a java.util.List; the import of List in this file
     * is used only for the typed list fields.
     */
    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }

    public String getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getHuxCount() {
        return huxCount;
    }

    public void setHuxCount(String huxCount) {
        this.huxCount = huxCount;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public String getBestHostList() {
        return bestHostList;
    }

    public void setBestHostList(String bestHostList) {
        this.bestHostList = bestHostList;
    }

    public String getNewHoustList() {
        return newHoustList;
    }

    public void setNewHoustList(String newHoustList) {
        this.newHoustList = newHoustList;
    }

    /**
     * allBuilds, allFramily, list, bestHostList and newHoustList are plain Strings despite their
     * collection-style names. saleCount, huxCount and avgPrice are Strings too, so counts and
     * prices need parsing before arithmetic.
     */
    private String allBuilds;
    private String allFramily;
    private String list;
    private String saleCount;
    private String huxCount;
    private String avgPrice;
    private String bestHostList;
    private String newHoustList;

    public List<HousePicVo> getPicList() {
        return picList;
    }

    public void setPicList(List<HousePicVo> picList) {
        this.picList = picList;
    }

    /**
     * picList is stored and returned by reference, so the caller that set it and any caller of
     * getPicList share one list; it is null until set.
     */
    private List<HousePicVo> picList;

    public List<RecordOfTransactionModel> getTradingDoneList() {
        return tradingDoneList;
    }

    public void setTradingDoneList(List<RecordOfTransactionModel> tradingDoneList) {
        this.tradingDoneList = tradingDoneList;
    }

    /**
     * tradingDoneList follows the same rule: the list passed to the setter is the one later
     * returned.
     */
    private List<RecordOfTransactionModel> tradingDoneList;
    private String housejd;
    private String coverurl;
    private String videoid;
    /**
     * isVideo is a String while isStory below is an int, so their unset values are null and 0
     * respectively.
     */
    private String isVideo;
    private String videostatu;
    private String videoCreateId;
    private String lpPic;
    /**
     * isStory is an int, so an unset value reads as 0; storyUrl is a separate String, and nothing
     * here ties the two together.
     */
    private int isStory;
    private String storyUrl;

    public String getHousejd() {
        return housejd;
    }

    public void setHousejd(String housejd) {
        this.housejd = housejd;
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

    public String getVideoCreateId() {
        return videoCreateId;
    }

    public void setVideoCreateId(String videoCreateId) {
        this.videoCreateId = videoCreateId;
    }

    public String getLpPic() {
        return lpPic;
    }

    public void setLpPic(String lpPic) {
        this.lpPic = lpPic;
    }

    public int getIsStory() {
        return isStory;
    }

    public void setIsStory(int isStory) {
        this.isStory = isStory;
    }

    public String getStoryUrl() {
        return storyUrl;
    }

    public void setStoryUrl(String storyUrl) {
        this.storyUrl = storyUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * introduce is declared after its accessors; it is a String with no length or format rule
     * enforced here.
     */
    private String introduce;

    public String getPanoramaPackageId() {
        return panoramaPackageId;
    }

    public void setPanoramaPackageId(String panoramaPackageId) {
        this.panoramaPackageId = panoramaPackageId;
    }

    /**
     * panoramaPackageId sits apart from panoramaCoverurl and panoramaCreateId, which are declared
     * near the top with their own accessors.
     */
    private String panoramaPackageId;

    public List<SecondHandHouseDatails.GeoMdList> getGeoMdList() {
        return geoMdList;
    }

    public void setGeoMdList(List<SecondHandHouseDatails.GeoMdList> geoMdList) {
        this.geoMdList = geoMdList;
    }

    /**
     * geoMdList is the last field and, like the other list fields, is null until setGeoMdList
     * runs, so callers iterating it must check for null first.
     */
    private List<SecondHandHouseDatails.GeoMdList> geoMdList;

}
