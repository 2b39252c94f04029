/*
 * Carries one listing record as a mutable set of properties, each with a plain getter and setter
 * and no validation or derived values. Five fields are int and default to 0, while every other
 * field is a String defaulting to null, so for the ints an absent value cannot be told apart from
 * an explicit 0. Several fields come in pairs, such as an id and its display text or two age
 * fields, and the class never keeps the two members of a pair in step. It does not implement
 * Serializable, so Java serialization rejects an instance with NotSerializableException.
 */
package com.talnelix.devices.mode.my;

/**
 * 我的弹窗上线model
 */
public class MyPopUpOnlineHouseModel {
	/**
	 * An int, so it defaults to 0, and code testing it against 1 treats an unset record as having
	 * no video. The isVideo and videostatu fields below are separate Strings that this class never
	 * derives from this value.
	 */
	private int hasVideo;//  1=有视频
	/**
	 * Also an int defaulting to 0. Changing it does not set or clear panoramaCoverurl or
	 * panoramaCreateId.
	 */
	private int isPanorama;//全景视频上传 0没有 1上传低视频 2上传高清视频
	private String houseid;//编号
	/**
	 * Held as text, so checks must use String equality, such as "2".equals(dealtype), rather than
	 * numeric comparison.
	 */
	private String dealtype;//交易类型  2二手房 1新房 130求购信息
	private String houseuse;//现状 1：可售 10：已售
	private String housetitle;//标题
	/**
	 * housebq and housebqStr are independent: setting one leaves the other untouched, so callers
	 * must update both together.
	 */
	private String housebq;//标签id
	private String housebqStr;//标签中文
	private String houseNo;//房源编号
	private String areaname;//区域名
	/**
	 * Area, district and building are each stored as a name and an id in separate fields set one
	 * at a time, so a caller that changes an id must also set the matching name.
	 */
	private String areaId;//区域id
	private String districtname;//片区名
	private String districtId;//片区id
	private String buildid;//小区id
	private String buildname;//小区中文
	private String streettop;//房源门牌号
	/**
	 * fang, ting and wei are ints defaulting to 0, while yangtai beside them is a String
	 * defaulting to null.
	 */
	private int fang;//室
	private int ting;//厅
	private int wei;//卫
	private String yangtai;//阳台
	/**
	 * buildage and buildingAge further down are two separate fields with no link between them.
	 */
	private String buildage;//建筑年代
	/**
	 * builtarea and builtarea1 are stored separately, and neither is computed from the other.
	 */
	private String builtarea;
	private String builtarea1;//实用面积
	/**
	 * Sale and rent values stay as text, so any arithmetic needs the caller to parse them and to
	 * handle null or non-numeric strings.
	 */
	private String saletotal;//售价
	private String saleprice;//售价单位
	private String zutotal;//租价单位
	private String zuprice;//租价
	/**
	 * housecx and housecxStr hold related values in two fields that are set independently.
	 */
	private String housecx;//类型 住宅、别墅
	private String housecxStr;//类型 住宅、别墅
	private String housezx;//住宅类型 1：普通2：联排3：独栋
	private String ownerTel;//业主电话
	private String houseright;//产权
	private String depudate;//到期日
	private String housetz;//特征
	private String statu;//状态
	/**
	 * iskey and issk are Strings, so a flag arrives as text such as "1", and an unset one is null
	 * rather than 0.
	 */
	private String iskey;//钥匙 1：有钥匙
	private String issk;//锁盘 1：通盘
	private String lastdate;//最近过期日
	/**
	 * community and comid are separate ids kept side by side, and the class leaves it to the
	 * caller to choose which one applies.
	 */
	private String community;//二手房小区ID
	private String comid;//新房小区ID
	private String metrname;//地铁id
	private String metrstation;//地铁站点
	private String metrdistance;//地铁距离
	private String floorState;//楼层状态
	private String buildingAge;//建筑年代
	private String houseClasses;//住宅类类型
	/**
	 * A String despite its boolean-style name; its accessors are getIsLift and setIsLift, not
	 * isLift.
	 */
	private String isLift;//是否电梯
	private String cZType;//出租类型
	private String orderDk;//是否预约带看 1已经预约带看
	/**
	 * followTotal, takeLookTotal and the other counts here are Strings, so sorting or summing them
	 * needs parsing first. Compared as text, "10" sorts before "9".
	 */
	private String followTotal;//关注数
	private String takeLookTotal;//带看数
	private String listUrl;//cdn列表图url
	/**
	 * Times are kept as text exactly as received; the class neither parses nor formats them.
	 */
	private String releaseTime;//发布时间
	private String dealTime;//成交时间
	private String activeTime;//最后动态时间
	private String tKFeedback;//带看反馈
	private String employeeCommentNum;//员工点评数
	private String highScore;//员工评分
	private String focusTime;//负责时间
	private String focusCounts;//复合带看数
	private String orderDkWeek;//一星期带看数
	/**
	 * coverurl, listUrl and panoramaCoverurl are independent strings, and nothing here falls back
	 * from one to another when one is null.
	 */
	private String coverurl;//封面图
	private String videoid;//视频id
	private String isVideo;//视频 ad 2
	private String videostatu;//视频状态 3已通过
	/**
	 * houseStatu, statu and videostatu are three separate status strings with no shared logic.
	 */
	private String houseStatu;//房源状态
	private String isTop;//置顶状态  1置顶 0取消置顶
	private String ownerDesc;//业主备注
	private String panoramaCoverurl;
	private String panoramaCreateId;
	private String videoCreateId;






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

	public String getHousebqStr() {
		return housebqStr;
	}

	public void setHousebqStr(String housebqStr) {
		this.housebqStr = housebqStr;
	}

	public String getHouseNo() {
		return houseNo;
	}

	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getDistrictname() {
		return districtname;
	}

	public void setDistrictname(String districtname) {
		this.districtname = districtname;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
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

	public String getYangtai() {
		return yangtai;
	}

	public void setYangtai(String yangtai) {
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

	public String getBuiltarea1() {
		return builtarea1;
	}

	public void setBuiltarea1(String builtarea1) {
		this.builtarea1 = builtarea1;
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

	public String getHousecxStr() {
		return housecxStr;
	}

	public void setHousecxStr(String housecxStr) {
		this.housecxStr = housecxStr;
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

	public String getOwnerTel() {
		return ownerTel;
	}

	public void setOwnerTel(String ownerTel) {
		this.ownerTel = ownerTel;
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

	public String getIskey() {
		return iskey;
	}

	public void setIskey(String iskey) {
		this.iskey = iskey;
	}

	public String getIssk() {
		return issk;
	}

	public void setIssk(String issk) {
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

	public String getComid() {
		return comid;
	}

	public void setComid(String comid) {
		this.comid = comid;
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
	 * Named with a lowercase c after get, so JavaBeans introspection derives the property name
	 * cZType, which matches the field. A getter named getCZType would give CZType instead, because
	 * decapitalizing leaves a name unchanged when its first two letters are capitals.
	 */
	public String getcZType() {
		return cZType;
	}

	public void setcZType(String cZType) {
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
	 * Follows the same pattern as getcZType, so introspection maps gettKFeedback to the bean
	 * property tKFeedback.
	 */
	public String gettKFeedback() {
		return tKFeedback;
	}

	public void settKFeedback(String tKFeedback) {
		this.tKFeedback = tKFeedback;
	}

	public String getEmployeeCommentNum() {
		return employeeCommentNum;
	}

	public void setEmployeeCommentNum(String employeeCommentNum) {
		this.employeeCommentNum = employeeCommentNum;
	}

	public String getHighScore() {
		return highScore;
	}

	public void setHighScore(String highScore) {
		this.highScore = highScore;
	}

	public String getFocusTime() {
		return focusTime;
	}

	public void setFocusTime(String focusTime) {
		this.focusTime = focusTime;
	}

	public String getFocusCounts() {
		return focusCounts;
	}

	public void setFocusCounts(String focusCounts) {
		this.focusCounts = focusCounts;
	}

	public String getOrderDkWeek() {
		return orderDkWeek;
	}

	public void setOrderDkWeek(String orderDkWeek) {
		this.orderDkWeek = orderDkWeek;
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

	/**
	 * isVideo is a String with getIsVideo and setIsVideo accessors, not a boolean, and it is kept
	 * apart from the int hasVideo.
	 */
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

	public String getHouseStatu() {
		return houseStatu;
	}

	public void setHouseStatu(String houseStatu) {
		this.houseStatu = houseStatu;
	}

	public String getZuprice() {
		return zuprice;
	}

	public void setZuprice(String zuprice) {
		this.zuprice = zuprice;
	}

	/**
	 * isTop is text, so its states arrive as strings, and an unset record reads null.
	 */
	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public String getOwnerDesc() {
		return ownerDesc;
	}

	public void setOwnerDesc(String ownerDesc) {
		this.ownerDesc = ownerDesc;
	}

	/**
	 * videoCreateId, panoramaCoverurl and panoramaCreateId have accessors like the rest and no
	 * link to hasVideo or isPanorama.
	 */
	public String getVideoCreateId() {
		return videoCreateId;
	}

	public void setVideoCreateId(String videoCreateId) {
		this.videoCreateId = videoCreateId;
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
}
