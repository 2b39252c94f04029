/*
 * Holds one second-hand house listing as a serializable bean that is filled through its setters
 * and read back through matching getters; no method here derives, checks or converts a value. The
 * fields mirror the keys of a listing record, as the sample key list below shows.
 * UsedHouseListGatherModel holds one instance as house and many in houseList. Value types follow
 * the record loosely: most values stay text, counts and several switches are int, one rating is
 * double, and fields whose shape varies are typed Object. Instances share no state, and the calls
 * need no particular order.
 */
package com.talnelix.devices.mode.home.secondhouse;

import java.io.Serializable;

/**
 * Java serialization writes every field below, since none is transient; every declared field type
 * is String, int, double or Object.
 */
public class SecondHandHouseListModel implements Serializable {

    /**
     * activeTime : null
     * areaname : 南昌路
     * buildage : 1981
     * buildid : 0
     * buildname : 订安新园
     * builtarea : 57
     * coverurl : /static_img/images/mobile/lpxq01.png
     * saleprice : 43859
     * community : null
     * standardBuildId : C12406
     * comimg : null
     * communityId : 293
     * comprice : null
     * deal : 0
     * depudate : 2018-04-09 15:08:00
     * districtname : 静安
     * dkinfo : 0
     * evaluation : null
     * fang : 1
     * flag : 1
     * floorState :
     * floorDesc : 未知/7层
     * buildingAge : 1986至1998年
     * houseClasses : 塔楼/板楼
     * isLift : 有电梯
     * cZType : null
     * orderDk : 0
     * followTotal : 4
     * takeLookTotal : 0
     * houseid : 4317088
     * housebq : []
     * housecx : 简装
     * houseright :
     * houseuse : 住宅
     * housezx :
     * housetitle : 订安新园 大一居 无遮挡 户型通透
     * iskey : 0
     * issk : 1
     * lastdate : 2018-04-09
     * lcname : 南昌路
     * metrdistance : 0
     * metrname : null
     * metrstation : null
     * rrjuId : 2018409300000052
     * salearea2 :
     * salearea3 :
     * salearea4 :
     * saletotal : 244万
     * statu : 1
     * street : 彭浦新村街道
     * streettop : 0
     * tkfeedback : 0
     * ting : 0
     * wei : 0
     * yangtai : 0
     * zutotal : 0
     * listUrl: h5 列表页地址
     */

    private String buildingAge;
    /**
     * floorState and floorDesc are stored apart; the sample gives an empty floorState next to a
     * filled floorDesc, so neither can be rebuilt from the other.
     */
    private String floorState;
    private String floorDesc;
    private String isLift;
    private String houseClasses;
    private String recommendInfo;
    /**
     * Counters such as takeLookTotal and followTotal start at 0 and stay 0 if never set, so 0
     * covers both a missing value and a true zero; the sample above has takeLookTotal 0 and
     * followTotal 4.
     */
    private int takeLookTotal;
    private int followTotal;
    private String releaseTime;
    /**
     * issk is an int flag while iskey further down is a String flag, so compare issk with 1 and
     * iskey with "1"; iskey.equals(1) would compare against an Integer and always be false.
     */
    private int issk;

    private String districtname;
    /**
     * buildid is an int, so it holds values up to 2147483647; the id 1072121331 in the
     * UsedHouseListGatherModel sample fits, while the sample here has 0.
     */
    private int buildid;
    private String buildname; //name
    private int streettop;
    /**
     * fang, ting, wei and yangtai are stored as whole numbers with 0 as default; the sample above
     * gives 1, 0, 0 and 0.
     */
    private int fang;
    private int ting;
    private int wei;
    private int yangtai;
    /**
     * zutotal is text even though the sample value is 0, so it must be parsed before any numeric
     * use.
     */
    private String zutotal;

    /**
     * salearea1 to salearea4 are storage of their own, apart from builtarea, saleprice, saletotal
     * and depudate even where their notes name the same kind of value; setting one group leaves
     * the other unchanged.
     */
    private String salearea1; //面积
    private String salearea2; //单价
    private String salearea3; //总价
    private String salearea4; //挂牌时间

    private String depudate;
    private String buildage;
    /**
     * builtarea1 is independent of builtarea and of builtArea below; in the gather sample
     * builtarea holds "145.8" while builtarea1 holds a display phrase that embeds the same number.
     */
    private String builtarea1;
    private int isPanorama;
    private String houseuse; //房屋用途  住宅
    private String builtarea;//面积
    /**
     * Kept as text: the sample above is 244 followed by a unit character, and the gather sample
     * has the bare "880", so parse before any arithmetic.
     */
    private String saletotal; //总价
    private String saleprice; //单价
    private String iskey;// :1：是【重点】；0：否
    private String housetz;//房屋特征
    private String housezx;
    private String housecx;
    private String housebq;
    /**
     * These Object fields take whatever value the record supplies, null included as in the sample,
     * so callers must test the runtime type before casting; for Java serialization the held object
     * must itself be Serializable or writing fails with NotSerializableException.
     */
    private Object community;
    private Object metrname;
    private Object metrstation;
    private int metrdistance;// 距离
    private Object cZType;// :  "售"
    private String houseid; //ID
    private String housetitle; //name
    private String dealtype; //类型
    private String statu; //状态
    private String coverurl; //图片地址
    private String lastdate; //日期
    private String lcname;
    private String addr; //地址

    private Object houseright;
    /**
     * hasVideo is an int and isVideo a String; the gather sample carries hasVideo 1 and isVideo
     * "1", so each needs a comparison of its own type.
     */
    private int hasVideo;
    private String videoid;
    private String videostatu;
    private String isVideo;

    private int orderDk;
    private String listUrl;

    /**
     * Read and written by both gettKFeedback/settKFeedback and getTKFeedback/setTKFeedback, which
     * share this one field.
     */
    private int tKFeedback;// : 0,  用作置业顾问推荐
    private String activeTime;
    private Object dealTime;
    /**
     * saletotalstr is a separate text field from saletotal; setting one leaves the other
     * untouched.
     */
    private String saletotalstr;
    private String areaname;

    private String emplId;
    private String emplName;
    private String emplIm;
    private String emplPhone;
    private String emplUrl;
    private String isNewAd;

    /**
     *
     "evaluation": 0,
     "empEvalPoint": 4.78,
     "empEvalNum": 23

     "payments":""
     "builtArea":""
     "innerArea":""
     "monSupply": ""
     */
    private double empEvalPoint;
    /**
     * empEvalNum is text while empEvalPoint above is a double; with the noted 4.78 and 23, only
     * the point can be used in arithmetic without parsing.
     */
    private String empEvalNum;
    private String payments;
    /**
     * builtArea differs from builtarea above only by letter case, yet the two are separate fields
     * with separate accessors; setBuiltArea never changes what getBuiltarea returns.
     */
    private String builtArea;
    private String innerArea;
    private String monSupply;

    /**
     * houseType : 非商品房
     * rrjuId : 4317088
     * secretKey : 4317088
     */
    private String secretKey;
    /**
     * In the note above secretKey equals houseid 4317088, but the fields are stored separately and
     * nothing here keeps them in step.
     */
    private String secretKeyName;
    private String secretKeyLogoUrl;

    /**
     * groupCode : 59042326
     */

    private String groupCode;

    public String getFloorDesc() {
        return floorDesc;
    }

    public void setFloorDesc(String floorDesc) {
        this.floorDesc = floorDesc;
    }

    public String getIsNewAd() {
        return isNewAd;
    }

    public void setIsNewAd(String isNewAd) {
        this.isNewAd = isNewAd;
    }

    public String getBuiltarea1() {
        return builtarea1;
    }

    public void setBuiltarea1(String builtarea1) {
        this.builtarea1 = builtarea1;
    }

    public String getSaletotalstr() {
        return saletotalstr;
    }

    public void setSaletotalstr(String saletotalstr) {
        this.saletotalstr = saletotalstr;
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

    public String getSecretKeyLogoUrl() {
        return secretKeyLogoUrl;
    }

    public void setSecretKeyLogoUrl(String secretKeyLogoUrl) {
        this.secretKeyLogoUrl = secretKeyLogoUrl;
    }

    public String getSecretKeyName() {
        return secretKeyName;
    }

    public void setSecretKeyName(String secretKeyName) {
        this.secretKeyName = secretKeyName;
    }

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

    /**
     * Backing field for getRrjuId/setRrjuId above; Java lets a field be declared after the methods
     * that use it, so its placement does not change behavior.
     */
    private String rrjuId;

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

    /**
     * standardBuildId is text (sample "C12406") while buildid is an int (sample 0), so the two ids
     * cannot be compared with each other directly.
     */
    private String standardBuildId; //楼盘id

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

    public int getBuildid() {
        return buildid;
    }

    public void setBuildid(int buildid) {
        this.buildid = buildid;
    }

    public String getBuildname() {
        return buildname;
    }

    public void setBuildname(String buildname) {
        this.buildname = buildname;
    }

    public int getStreettop() {
        return streettop;
    }

    public void setStreettop(int streettop) {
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


    /**
     * getcZType/setcZType and getCZType/setCZType further down both use the cZType field, so a
     * value set through either spelling is returned by both getters.
     */
    public Object getcZType() {
        return cZType;
    }

    public void setcZType(Object cZType) {
        this.cZType = cZType;
    }

    public int gettKFeedback() {
        return tKFeedback;
    }

    public void settKFeedback(int tKFeedback) {
        this.tKFeedback = tKFeedback;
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

    public Object getHouseright() {
        return houseright;
    }

    public void setHouseright(Object houseright) {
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

    /**
     * Returns the String flag as stored; while unset, the field is null and so is the result.
     */
    public String getIskey() {
        return iskey;
    }

    public void setIskey(String iskey) {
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

    public Object getCommunity() {
        return community;
    }

    public void setCommunity(Object community) {
        this.community = community;
    }

    public Object getMetrname() {
        return metrname;
    }

    public void setMetrname(Object metrname) {
        this.metrname = metrname;
    }

    public Object getMetrstation() {
        return metrstation;
    }

    public void setMetrstation(Object metrstation) {
        this.metrstation = metrstation;
    }

    /**
     * Returns 0 both when the record gives 0, as in the sample, and when the value was never set.
     */
    public int getMetrdistance() {
        return metrdistance;
    }

    public void setMetrdistance(int metrdistance) {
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
     * Same field as getcZType: returns the identical reference without conversion.
     */
    public Object getCZType() {
        return cZType;
    }

    public void setCZType(Object cZType) {
        this.cZType = cZType;
    }

    public int getOrderDk() {
        return orderDk;
    }

    public void setOrderDk(int orderDk) {
        this.orderDk = orderDk;
    }

    public int getFollowTotal() {
        return followTotal;
    }

    public void setFollowTotal(int followTotal) {
        this.followTotal = followTotal;
    }

    public int getTakeLookTotal() {
        return takeLookTotal;
    }

    public void setTakeLookTotal(int takeLookTotal) {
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

    public Object getDealTime() {
        return dealTime;
    }

    public void setDealTime(Object dealTime) {
        this.dealTime = dealTime;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }


    /**
     * Same field as gettKFeedback, so both getters always agree.
     */
    public int getTKFeedback() {
        return tKFeedback;
    }

    public void setTKFeedback(int tKFeedback) {
        this.tKFeedback = tKFeedback;
    }


    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(String recommendInfo) {
        this.recommendInfo = recommendInfo;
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

    public String getSalearea3() {
        return salearea3;
    }

    public void setSalearea3(String salearea3) {
        this.salearea3 = salearea3;
    }

    public String getSalearea4() {
        return salearea4;
    }

    public void setSalearea4(String salearea4) {
        this.salearea4 = salearea4;
    }

    public String getEmplId() {
        return emplId;
    }

    public void setEmplId(String emplId) {
        this.emplId = emplId;
    }

    public String getEmplName() {
        return emplName;
    }

    public void setEmplName(String emplName) {
        this.emplName = emplName;
    }

    public String getEmplIm() {
        return emplIm;
    }

    public void setEmplIm(String emplIm) {
        this.emplIm = emplIm;
    }

    public String getEmplPhone() {
        return emplPhone;
    }

    public void setEmplPhone(String emplPhone) {
        this.emplPhone = emplPhone;
    }

    public String getEmplUrl() {
        return emplUrl;
    }

    public void setEmplUrl(String emplUrl) {
        this.emplUrl = emplUrl;
    }

    /**
     * Returns 0.0 until set; the note above shows a value such as 4.78.
     */
    public double getEmpEvalPoint() {
        return empEvalPoint;
    }

    public void setEmpEvalPoint(double empEvalPoint) {
        this.empEvalPoint = empEvalPoint;
    }

    public String getEmpEvalNum() {
        return empEvalNum;
    }

    public void setEmpEvalNum(String empEvalNum) {
        this.empEvalNum = empEvalNum;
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

    public String getLcname() {
        return lcname;
    }

    public void setLcname(String lcname) {
        this.lcname = lcname;
    }

    public String getHousenow() {
        return housenow;
    }

    public void setHousenow(String housenow) {
        this.housenow = housenow;
    }

    /**
     * Backing field for getHousenow/setHousenow, declared after them; it is null until setHousenow
     * is called.
     */
    private String housenow;
}
