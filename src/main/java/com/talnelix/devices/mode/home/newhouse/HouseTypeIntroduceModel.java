/*
 * Holds one layout record as a plain mutable bean: each value sits in a private field and is read
 * or written only through a matching getter and setter, with no checks and no derived values.
 * Apart from Java's own defaults, nothing is filled in. Unlike HuxingListModel, which uses the
 * same field names, this class is not Serializable. It also keeps fang, ting, wei, yangtai, ishot
 * and piccount as int, so an absent value reads as 0 rather than null.
 */
package com.talnelix.devices.mode.home.newhouse;

/**
 *</p><p>
 * 描述  户型信息回调
 *</p>
 */
public class HouseTypeIntroduceModel {
    /**
     * IDs are stored as String, not as numbers; the setters assign whatever reference they get, so
     * null is accepted and handed back unchanged by the getters.
     */
    private String buildhxid;
    private String buildid;

    public String getBuildid() {
        return buildid;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    public String getBuildhxid() {
        return buildhxid;
    }

    public void setBuildhxid(String buildhxid) {
        this.buildhxid = buildhxid;
    }

    private String rrjuId;           //:314,
  private String standardBuildId;   //:(null),
  private String hx;               //:(null),
    private String hxname;           //:"户型名",
    private String hxspecial;        //:"现房",
    /**
     * Being primitive int, fang, ting, wei, yangtai and ishot start at 0 and can never be null, so
     * a getter returning 0 cannot tell an unset value from a real zero.
     */
    private int fang;              //:0,
    private int ting;              //:0,
    private int wei;               //:0,
    private int yangtai;           //:0,
    private int ishot;             //:1,
    /**
     * Range-style text such as "100-" or "10-20" is kept verbatim and never split into numbers
     * here, so a caller parsing it must handle an open end like the trailing dash in "100-".
     */
    private String jzmj;             //:"100-",
    private String tnmj;             //:"10-20",
    private String fangno;           //:"1-2",
    private String saletotal;        //:"100000-",
    /**
     * memo is one raw string; the bracketed parts in the sample are neither parsed nor checked by
     * this class.
     */
    private String memo;            //: [hp][小时][分钟][金额][YZF_联系电话]
    /**
     * piccount is an int defaulting to 0, while HuxingListModel keeps the same name as a String;
     * copying between the two needs an explicit conversion such as Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private int piccount;
    private String hxUrl;
    private String htype;
    private String cx;
    private String salestatu;

    /**
     * The *Max fields are separate strings beside jzmj, tnmj and saletotal; nothing here keeps
     * them consistent with the ranges held in those fields.
     */
    private String jzmjMax;
    private String tnmjMax;
    private String saletotalMax;
    private String sellout;
    private String unscramble;
    private String creater;
    /**
     * Times are plain strings with no format enforced, so ordering or date arithmetic needs
     * parsing by the caller.
     */
    private String updatetime;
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

    public String getHx() {
        return hx;
    }

    public void setHx(String hx) {
        this.hx = hx;
    }

    public String getHxname() {
        return hxname;
    }

    public void setHxname(String hxname) {
        this.hxname = hxname;
    }

    public String getHxspecial() {
        return hxspecial;
    }

    public void setHxspecial(String hxspecial) {
        this.hxspecial = hxspecial;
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

    public int getIshot() {
        return ishot;
    }

    public void setIshot(int ishot) {
        this.ishot = ishot;
    }

    public String getJzmj() {
        return jzmj;
    }

    public void setJzmj(String jzmj) {
        this.jzmj = jzmj;
    }

    public String getTnmj() {
        return tnmj;
    }

    public void setTnmj(String tnmj) {
        this.tnmj = tnmj;
    }

    public String getFangno() {
        return fangno;
    }

    public void setFangno(String fangno) {
        this.fangno = fangno;
    }

    public String getSaletotal() {
        return saletotal;
    }

    public void setSaletotal(String saletotal) {
        this.saletotal = saletotal;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public int getPiccount() {
        return piccount;
    }

    public void setPiccount(int piccount) {
        this.piccount = piccount;
    }

    public String getHtype() {
        return htype;
    }

    public void setHtype(String htype) {
        this.htype = htype;
    }

    public String getCx() {
        return cx;
    }

    public void setCx(String cx) {
        this.cx = cx;
    }

    public String getSalestatu() {
        return salestatu;
    }

    public void setSalestatu(String salestatu) {
        this.salestatu = salestatu;
    }

    public String getJzmjMax() {
        return jzmjMax;
    }

    public void setJzmjMax(String jzmjMax) {
        this.jzmjMax = jzmjMax;
    }

    public String getTnmjMax() {
        return tnmjMax;
    }

    public void setTnmjMax(String tnmjMax) {
        this.tnmjMax = tnmjMax;
    }

    public String getSaletotalMax() {
        return saletotalMax;
    }

    public void setSaletotalMax(String saletotalMax) {
        this.saletotalMax = saletotalMax;
    }

    public String getSellout() {
        return sellout;
    }

    public void setSellout(String sellout) {
        this.sellout = sellout;
    }

    public String getUnscramble() {
        return unscramble;
    }

    public void setUnscramble(String unscramble) {
        this.unscramble = unscramble;
    }

    public String getCreater() {
        return creater;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getHxUrl() {
        return hxUrl;
    }

    public void setHxUrl(String hxUrl) {
        this.hxUrl = hxUrl;
    }
}
