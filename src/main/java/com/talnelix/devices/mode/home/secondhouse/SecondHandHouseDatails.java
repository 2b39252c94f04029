/*
 * Holds a large set of values, mostly Strings, as a mutable Serializable JavaBean, together with
 * several nested value types. Each private field has a getter that returns it and a setter that
 * overwrites it. None of them validates, parses, copies or derives anything, so an instance
 * reports exactly what callers last set, and null, 0 or 0.0 for anything never set. No accessor
 * touches any field but its own, so calls may come in any order. GeoMdList is a static nested type
 * held in a list, while HouseHxtMeVo with its child type, BuildingExtendToSolrVo, HouseToUserVo
 * and BestHostListBean are inner classes whose instances are tied to an enclosing object.
 */
package com.talnelix.devices.mode.home.secondhouse;

import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's shape.
 * Adding or removing a field or a non-private method changes that value, and bytes written before
 * such a change then fail to read back with InvalidClassException. No field is transient, so
 * writeObject walks every field, including employeeVo and the three lists.
 */
public class SecondHandHouseDatails implements Serializable {

    /**
     * Fields sit in several blocks between the accessors. Where a field is declared has no effect,
     * since Java resolves fields across the whole class body, which is why getHouseYear can come
     * before houseYear. A new field would be private like these, so it needs its own getter and
     * setter to be reachable from outside.
     */
    private String housenow;
    private String areaName;

    public String getHouseYear() {
        return houseYear;
    }

    public void setHouseYear(String houseYear) {
        this.houseYear = houseYear;
    }

    private String ownerDesc;
    private String houseYear;
    /**
     * builtArea and innerArea are separate Strings, and the class never compares them or computes
     * one from the other.
     */
    private String builtArea;
    private String ts;
    private String hs;
    private String sf;
    private String yg;
    /**
     * Like most values here, saletotal is a String that its setter stores unchanged, so null,
     * blank or non-numeric text all pass through. Any parsing or range check falls to whoever
     * reads it.
     */
    private String saletotal;
    private String landType;
    private String streettop;

    public String getOwnerDesc() {
        return ownerDesc;
    }

    public void setOwnerDesc(String ownerDesc) {
        this.ownerDesc = ownerDesc;
    }

    public String getHousedoc() {
        return housedoc;
    }

    public String getLandType() {
        return landType;
    }

    public void setLandType(String landType) {
        this.landType = landType;
    }

    public void setHousedoc(String housedoc) {
        this.housedoc = housedoc;
    }

    public String getRrjuId() {
        return rrjuId;
    }

    public void setRrjuId(String rrjuId) {
        this.rrjuId = rrjuId;
    }

    /**
     * BuildingExtendToSolrVo and BestHostListBean each declare their own rrjuId. No code here
     * copies between them, so setting this one leaves theirs untouched, and each must be filled
     * separately.
     */
    private String rrjuId;
    private String housedoc;
    /**
     * Held like any other field: a plain String stored and returned as is. Being non-transient, it
     * is written out by default serialization together with the rest of the object.
     */
    private String secretKey;
    private String groupCode;
    private String houseID;
    private String houseNo;
    private String lpPic;
    private String houseTitle;
    private String dyxx;
    private String createTime;
    private String zuprice;
    private String lastTime;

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

    public String getHouseID() {
        return houseID;
    }

    public void setHouseID(String houseID) {
        this.houseID = houseID;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public String getLpPic() {
        return lpPic;
    }

    public void setLpPic(String lpPic) {
        this.lpPic = lpPic;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getHouseTitle() {
        return houseTitle;
    }

    public String getDyxx() {
        return dyxx;
    }

    public void setDyxx(String dyxx) {
        this.dyxx = dyxx;
    }

    public void setHouseTitle(String houseTitle) {
        this.houseTitle = houseTitle;
    }

    /**
     * createTime and createDateFormat are independent Strings. Nothing here derives one from the
     * other, so updating one leaves the other as it was until it is set too.
     */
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

    private String zutotal;

    public String getBuiltArea() {
        return builtArea;
    }

    public void setBuiltArea(String builtArea) {
        this.builtArea = builtArea;
    }

    public String getInnerArea() {
        return innerArea;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setInnerArea(String innerArea) {
        this.innerArea = innerArea;
    }

    private String innerArea;

    public int getFang() {
        return fang;
    }

    /**
     * Accepts any int, negatives included, since no range check is made; setTing and setWei behave
     * the same way.
     */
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

    public String getYangtai() {
        return yangtai;
    }

    public void setYangtai(String yangtai) {
        this.yangtai = yangtai;
    }

    /**
     * fang, ting and wei are primitives, so an object whose setters were never called reports 0
     * for each, and a caller cannot tell unset from a deliberately set 0. BestHostListBean keeps
     * fields with the same names as Strings, where unset reads null instead.
     */
    private int fang;
    private int ting;
    private int wei;
    private String yangtai;
    private String lcname;

    public String getLcname() {
        return lcname;
    }

    public void setLcname(String lcname) {
        this.lcname = lcname;
    }

    public String getStreettop() {
        return streettop;
    }

    public void setStreettop(String streettop) {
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

    private String floorDesc;
    private String housecx;
    private String metrStation;
    private String metrNear;
    private String metrDistance;
    private String metrName;
    /**
     * buildId and standardBuildId are stored independently; setting one never fills or checks the
     * other.
     */
    private String buildId;
    private String standardBuildId;
    private String buildName;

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

    /**
     * Both accessor names follow the field spelling adreess exactly, so JavaBeans introspection
     * exposes a property named adreess. Renaming only the getter or only the setter would split
     * them into two separate properties.
     */
    public String getAdreess() {
        return adreess;
    }

    public void setAdreess(String adreess) {
        this.adreess = adreess;
    }

    public String getRentCount() {
        return rentCount;
    }

    public void setRentCount(String rentCount) {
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

    public int getIsFcPic() {
        return isFcPic;
    }

    public void setIsFcPic(int isFcPic) {
        this.isFcPic = isFcPic;
    }

    public EmployeeVoBean getEmployeeVo() {
        return employeeVo;
    }

    /**
     * Keeps the given reference rather than a copy, so later changes to that EmployeeVoBean show
     * through getEmployeeVo; null is accepted and returned as is.
     */
    public void setEmployeeVo(EmployeeVoBean employeeVo) {
        this.employeeVo = employeeVo;
    }

    /**
     * The lowercase c after get comes straight from the field name. JavaBeans introspection
     * lowercases only a leading capital, so this pair is still seen as one property named cZType.
     */
    public String getcZType() {
        return cZType;
    }

    public void setcZType(String cZType) {
        this.cZType = cZType;
    }

    public String getRentPayType() {
        return rentPayType;
    }

    public void setRentPayType(String rentPayType) {
        this.rentPayType = rentPayType;
    }

    public String getHousenow() {
        return housenow;
    }

    public void setHousenow(String housenow) {
        this.housenow = housenow;
    }

    public String getWgf() {
        return wgf;
    }

    public void setWgf(String wgf) {
        this.wgf = wgf;
    }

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

    public int getDkNearCount() {
        return dkNearCount;
    }

    public void setDkNearCount(int dkNearCount) {
        this.dkNearCount = dkNearCount;
    }

    public int getDkCount() {
        return dkCount;
    }

    public void setDkCount(int dkCount) {
        this.dkCount = dkCount;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's list. It is null until setTradingDoneList supplies one.
     */
    public List<RecordOfTransactionModel> getTradingDoneList() {
        return tradingDoneList;
    }

    /**
     * Stores the caller's list by reference. If the caller keeps modifying it, this object sees
     * those changes, and passing null clears the field.
     */
    public void setTradingDoneList(List<RecordOfTransactionModel> tradingDoneList) {
        this.tradingDoneList = tradingDoneList;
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

    public String getHouseStru() {
        return houseStru;
    }

    public void setHouseStru(String houseStru) {
        this.houseStru = houseStru;
    }

    public String getPayments() {
        return payments;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public String getMonSupply() {
        return monSupply;
    }

    public void setMonSupply(String monSupply) {
        this.monSupply = monSupply;
    }

    public String getIsKey() {
        return isKey;
    }

    public void setIsKey(String isKey) {
        this.isKey = isKey;
    }

    public String getHouseClasses() {
        return houseClasses;
    }

    public void setHouseClasses(String houseClasses) {
        this.houseClasses = houseClasses;
    }

    public String getThRate() {
        return thRate;
    }

    public void setThRate(String thRate) {
        this.thRate = thRate;
    }

    public String getIsLift() {
        return isLift;
    }

    public void setIsLift(String isLift) {
        this.isLift = isLift;
    }

    public String getUseYear() {
        return useYear;
    }

    public void setUseYear(String useYear) {
        this.useYear = useYear;
    }

    public String getAllFramily() {
        return allFramily;
    }

    public void setAllFramily(String allFramily) {
        this.allFramily = allFramily;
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

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getHs() {
        return hs;
    }

    public void setHs(String hs) {
        this.hs = hs;
    }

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

    public String getSaleDesc() {
        return saleDesc;
    }

    public void setSaleDesc(String saleDesc) {
        this.saleDesc = saleDesc;
    }

    public String getAllBuilds() {
        return allBuilds;
    }

    public void setAllBuilds(String allBuilds) {
        this.allBuilds = allBuilds;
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

    /**
     * HousePicVo has no import, so the name resolves to a type in this same package. As with the
     * other lists, the stored reference itself is returned, not a copy.
     */
    public List<HousePicVo> getPicList() {
        return picList;
    }

    public void setPicList(List<HousePicVo> picList) {
        this.picList = picList;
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

    public String getVideoCreateId() {
        return videoCreateId;
    }

    public void setVideoCreateId(String videoCreateId) {
        this.videoCreateId = videoCreateId;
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

    public String getPanoramaPackageId() {
        return panoramaPackageId;
    }

    public void setPanoramaPackageId(String panoramaPackageId) {
        this.panoramaPackageId = panoramaPackageId;
    }

    /**
     * GeoMdList here is the static nested class declared below, so elements can be made with new
     * SecondHandHouseDatails.GeoMdList() without any enclosing object.
     */
    public List<GeoMdList> getGeoMdList() {
        return geoMdList;
    }

    public void setGeoMdList(List<GeoMdList> geoMdList) {
        this.geoMdList = geoMdList;
    }

    private String adreess;
    private String rentCount;
    private String cityName;

    private String districtName;
    private String createDateFormat;
    /**
     * isFcPic and isStory are ints, while isFollow, isKey, isLift and isVideo are Strings. An
     * untouched object therefore reads isStory as 0 but isVideo as null, so each must be tested
     * according to its own type.
     */
    private int isFcPic;
    /**
     * Serialization writes this object along with the outer one, so a non-null employeeVo must be
     * of a Serializable class, or writeObject throws NotSerializableException.
     */
    private EmployeeVoBean employeeVo;
    private String cZType;
    private String rentPayType;
    private String wgf;
    private String upCar;
    private String downCar;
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
    private int dkNearCount;
    private int dkCount;
    /**
     * The same rule reaches the lists: the list implementation and every element must be
     * Serializable for writeObject to succeed. A java.util.ArrayList qualifies, so success then
     * rests on the element type, here RecordOfTransactionModel.
     */
    private List<RecordOfTransactionModel> tradingDoneList;
    private String px;
    private String py;
    private String isFollow;
    private String housebq;
    private String followCount;
    private String saleprice;
    private String houseForm;
    private String housezx;
    private String buildAge;
    private String houseStru;
    private String payments;
    private String monSupply;
    private String isKey;
    private String houseClasses;
    private String thRate;
    private String isLift;
    private String useYear;
    private String allFramily;
    private String cqnx;
    private String gsTime;
    private String houseRight;
    private String houseUse;
    private String zbjt;
    private String lpjj;
    private String zbxx;
    private String zbyy;
    private String zbyh;
    private String zbcs;
    private String saleDesc;
    private String allBuilds;
    private String saleCount;
    private String huxCount;
    private String avgPrice;
    /**
     * HousePicVo elements are written along with the outer object, so that type must also be
     * Serializable whenever picList is non-null and non-empty.
     */
    private List<HousePicVo> picList;
    private String coverurl;
    private String videoid;
    private String isVideo;
    /**
     * isVideo, videoid, videostatu, coverurl and videoCreateId are not kept consistent with one
     * another here; each changes only through its own setter.
     */
    private String videostatu;
    private String panoramaCoverurl;
    private String panoramaCreateId;
    private String videoCreateId;
    private int isStory;
    private String storyUrl;
    private String introduce;
    private String panoramaPackageId;
    /**
     * GeoMdList implements Serializable, so this list serializes whenever its implementation does,
     * as an ArrayList would.
     */
    private List<GeoMdList> geoMdList;

    /**
     * Declared static, so instances carry no reference to a SecondHandHouseDatails and can be
     * created, held and serialized on their own. Its fields share no storage with same-named
     * fields of the outer class.
     */
    public static class GeoMdList implements Serializable {

        private String geoMdName;
        private String px;
        private String py;
        private String geoMdAddr;

        public String getGeoMdName() {
            return geoMdName;
        }

        public void setGeoMdName(String geoMdName) {
            this.geoMdName = geoMdName;
        }

        public String getGeoMdAddr() {
            return geoMdAddr;
        }

        public void setGeoMdAddr(String geoMdAddr) {
            this.geoMdAddr = geoMdAddr;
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
    }


    /**
     * Not static, so each instance holds a hidden reference to the SecondHandHouseDatails it was
     * made from and must be created as outer.new HouseHxtMeVo(). Serializing one also writes that
     * whole enclosing object.
     */
    public class HouseHxtMeVo implements Serializable {
        private String emplId;
        private String HousePicID;
        private String housePic;
        /**
         * Elements are the inner HouseHxtMeChildVo type, so each must be built from an existing
         * HouseHxtMeVo, as in vo.new HouseHxtMeChildVo().
         */
        private List<HouseHxtMeChildVo> infoList;

        public String getEmplId() {
            return emplId;
        }

        public void setEmplId(String emplId) {
            this.emplId = emplId;
        }

        /**
         * JavaBeans introspection turns this getter into a property named housePicID, because it
         * lowercases the leading H when the next letter is lowercase. The field itself is
         * HousePicID, so property-based and field-based access see different names.
         */
        public String getHousePicID() {
            return HousePicID;
        }

        public void setHousePicID(String housePicID) {
            // The parameter differs from the field only in the case of its first letter, and Java
            // names are case-sensitive, so this unqualified assignment writes the field
            // HousePicID.
            HousePicID = housePicID;
        }

        public String getHousePic() {
            return housePic;
        }

        public void setHousePic(String housePic) {
            this.housePic = housePic;
        }

        /**
         * Returns the stored list itself, or null if setInfoList was never called; changes made
         * through the result alter this object.
         */
        public List<HouseHxtMeChildVo> getInfoList() {

            return infoList;
        }

        public void setInfoList(List<HouseHxtMeChildVo> infoList) {
            this.infoList = infoList;
        }

        /**
         * An inner class of an inner class: creating one needs a HouseHxtMeVo, which in turn needs
         * a SecondHandHouseDatails. Serializing a child writes both enclosing objects along with
         * it.
         */
        public class HouseHxtMeChildVo implements Serializable {

            private String houseName;
            /**
             * A primitive double, so it reads 0.0 when unset; setArea takes any value, including
             * negatives and NaN, without checks.
             */
            private double area;
            private String postion;
            private String winStyles;

            public String getHouseName() {
                return houseName;
            }

            public void setHouseName(String houseName) {
                this.houseName = houseName;
            }

            public double getArea() {
                return area;
            }

            public void setArea(double area) {
                this.area = area;
            }

            public String getPostion() {
                return postion;
            }

            public void setPostion(String postion) {
                this.postion = postion;
            }

            public String getWinStyles() {
                return winStyles;
            }

            public void setWinStyles(String winStyles) {
                this.winStyles = winStyles;
            }
        }
    }

    /**
     * Unlike the other nested types, it does not implement Serializable, so passing an instance to
     * writeObject throws NotSerializableException. No field of the outer class holds one, so
     * serializing a SecondHandHouseDatails never reaches it.
     */
    public class BuildingExtendToSolrVo {
        private String rrjuId;
        private String buildname;
        private String areaname;
        private String buildbq;
        private String listPic;
        private String listUrl;
        private String propertyType;
        /**
         * salearea2 and salearea1 are separate Strings. Nothing here compares one with the other,
         * so any relation between them is kept by callers.
         */
        private String salearea2;
        private String salearea1;
        private String zzsaleprice;

        public String getListPic() {
            return listPic;
        }

        public void setListPic(String listPic) {
            this.listPic = listPic;
        }

        public String getRrjuId() {
            return rrjuId;
        }

        public void setRrjuId(String rrjuId) {
            this.rrjuId = rrjuId;
        }

        public String getBuildname() {
            return buildname;
        }

        public void setBuildname(String buildname) {
            this.buildname = buildname;
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public String getListUrl() {
            return listUrl;
        }

        public void setListUrl(String listUrl) {
            this.listUrl = listUrl;
        }

        public String getPropertyType() {
            return propertyType;
        }

        public void setPropertyType(String propertyType) {
            this.propertyType = propertyType;
        }

        public String getSalearea2() {
            return salearea2;
        }

        public void setSalearea2(String salearea2) {
            this.salearea2 = salearea2;
        }

        public String getSalearea1() {
            return salearea1;
        }

        public void setSalearea1(String salearea1) {
            this.salearea1 = salearea1;
        }

        public String getZzsaleprice() {
            return zzsaleprice;
        }

        public void setZzsaleprice(String zzsaleprice) {
            this.zzsaleprice = zzsaleprice;
        }

        public String getBuildbq() {
            return buildbq;
        }

        public void setBuildbq(String buildbq) {
            this.buildbq = buildbq;
        }
    }

    /**
     * Serializable but not static, so, as with HouseHxtMeVo, an instance is created through an
     * enclosing SecondHandHouseDatails, and serializing it writes that enclosing object as well.
     */
    public class HouseToUserVo implements Serializable {

        private String positionname;
        private String septName;
        /**
         * cjRate is stored exactly as set and is never computed from cjCount or count. Changing
         * one leaves the others as they were, so callers that need them consistent must set all of
         * them.
         */
        private int cjCount;
        private double cjRate;
        private String imId;
        private String emplID;
        private String empEvalPoint;
        private String empEvalNum;
        private String empUrl;
        private String picName;
        private String empName;
        private String empPhone;
        private String desc;
        private String time;
        /**
         * count, quality and emplindex are ints and read 0 until set, the same as cjCount.
         */
        private int count;
        private int quality;
        private int emplindex;
        private List<String> emplbq;

        public String getPositionname() {
            return positionname;
        }

        public void setPositionname(String positionname) {
            this.positionname = positionname;
        }

        public String getSeptName() {
            return septName;
        }

        public void setSeptName(String septName) {
            this.septName = septName;
        }

        public List<String> getEmplbq() {
            return emplbq;
        }

        /**
         * Keeps the caller's List<String> by reference, with no copy or null check, so getEmplbq
         * hands back that same list.
         */
        public void setEmplbq(List<String> emplbq) {
            this.emplbq = emplbq;
        }

        public int getCjCount() {
            return cjCount;
        }

        public void setCjCount(int cjCount) {
            this.cjCount = cjCount;
        }

        public double getCjRate() {
            return cjRate;
        }

        public void setCjRate(double cjRate) {
            this.cjRate = cjRate;
        }

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }

        public String getEmplID() {
            return emplID;
        }

        public void setEmplID(String emplID) {
            this.emplID = emplID;
        }

        public String getEmpEvalPoint() {
            return empEvalPoint;
        }

        public void setEmpEvalPoint(String empEvalPoint) {
            this.empEvalPoint = empEvalPoint;
        }

        public String getEmpEvalNum() {
            return empEvalNum;
        }

        public void setEmpEvalNum(String empEvalNum) {
            this.empEvalNum = empEvalNum;
        }

        public String getEmpUrl() {
            return empUrl;
        }

        public void setEmpUrl(String empUrl) {
            this.empUrl = empUrl;
        }

        public String getPicName() {
            return picName;
        }

        public void setPicName(String picName) {
            this.picName = picName;
        }

        public String getEmpName() {
            return empName;
        }

        public void setEmpName(String empName) {
            this.empName = empName;
        }

        public String getEmpPhone() {
            return empPhone;
        }

        public void setEmpPhone(String empPhone) {
            this.empPhone = empPhone;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public int getEmplindex() {
            return emplindex;
        }

        public void setEmplindex(int emplindex) {
            this.emplindex = emplindex;
        }
    }

    /**
     * All its fields are Strings, including wei, ting and fang, which the outer class keeps as
     * ints. Moving a value across needs conversion: Integer.parseInt("3") gives 3 for the outer
     * setFang(int), while null or text such as "three" throws NumberFormatException. It is not
     * Serializable and, being an inner class, needs an enclosing instance to create.
     */
    public class BestHostListBean {

        /**
         * Several names differ from the outer class only in case, such as buildname against
         * buildName, housetitle against houseTitle and builtarea against builtArea. A copy between
         * the two that pairs names exactly will therefore leave these fields unmatched.
         */
        private String buildname;
        private String wei;
        private String rrjuId;
        private String saletotal;
        private String listUrl;
        private String housetitle;
        private String ting;
        private String fang;
        private String builtarea;
        private String housezx;
        private String streettop;
        private String housebq;
        private String zutotal;

        public String getBuildname() {
            return buildname;
        }

        public void setBuildname(String buildname) {
            this.buildname = buildname;
        }

        public String getWei() {
            return wei;
        }

        public void setWei(String wei) {
            this.wei = wei;
        }

        public String getRrjuId() {
            return rrjuId;
        }

        public void setRrjuId(String rrjuId) {
            this.rrjuId = rrjuId;
        }

        public String getSaletotal() {
            return saletotal;
        }

        public void setSaletotal(String saletotal) {
            this.saletotal = saletotal;
        }

        public String getListUrl() {
            return listUrl;
        }

        public void setListUrl(String listUrl) {
            this.listUrl = listUrl;
        }

        public String getHousetitle() {
            return housetitle;
        }

        public void setHousetitle(String housetitle) {
            this.housetitle = housetitle;
        }

        public String getTing() {
            return ting;
        }

        public void setTing(String ting) {
            this.ting = ting;
        }

        public String getFang() {
            return fang;
        }

        public void setFang(String fang) {
            this.fang = fang;
        }

        public String getBuiltarea() {
            return builtarea;
        }

        public void setBuiltarea(String builtarea) {
            this.builtarea = builtarea;
        }

        public String getHousezx() {
            return housezx;
        }

        public void setHousezx(String housezx) {
            this.housezx = housezx;
        }

        public String getStreettop() {
            return streettop;
        }

        public void setStreettop(String streettop) {
            this.streettop = streettop;
        }

        public String getHousebq() {
            return housebq;
        }

        public void setHousebq(String housebq) {
            this.housebq = housebq;
        }

        /**
         * Though it shares the name zutotal with an outer field, this is a separate field. Setting
         * it here leaves the enclosing SecondHandHouseDatails unchanged, even though the instance
         * holds a reference to it.
         */
        public String getZutotal() {
            return zutotal;
        }

        public void setZutotal(String zutotal) {
            this.zutotal = zutotal;
        }
    }
}
