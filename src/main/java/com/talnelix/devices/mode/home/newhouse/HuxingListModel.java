/*
 * Carries one layout list entry as a Serializable bean whose fields are almost all Strings, set
 * and read only through plain getters and setters with no checks. The field names mirror
 * HouseTypeIntroduceModel. Here, though, fang, ting, wei, yangtai, ishot and piccount are Strings,
 * so a missing value stays null instead of turning into 0, and isQj is the lone int. The Javadoc
 * block lists sample values, several of them null or empty, which fit this all-String layout.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class HuxingListModel implements Serializable{

    /**
     * rrjuId : 314
     * standardBuildId : null
     * hx : null
     * hxname : 户型名
     * hxspecial : 现房
     * fang : null
     * ting : null
     * wei : null
     * yangtai : null
     * ishot : null
     * jzmj : 100-
     * tnmj : 10-20
     * fangno : 1-2
     * saletotal : 100000-
     * memo : [hp][小时][分钟][金额][YZF_联系电话]
     * piccount : 0
     * cx : 1
     * salestatu : -1
     * jzmjMax :
     * sellout :
     * saletotalMax :
     * unscramble :
     */

    private String buildhxid;

    /**
     * The buildid field is declared further down; Java resolves members regardless of their order
     * in the class, so this interleaving of accessors and fields has no effect.
     */
    public String getBuildid() {
        return buildid;
    }

    public void setBuildid(String buildid) {
        this.buildid = buildid;
    }

    private String buildid;
    private String rrjuId;
    private String standardBuildId;
    private String hx;
    private String hxname;
    private String hxspecial;
    /**
     * These are Strings here, unlike the int versions in HouseTypeIntroduceModel; arithmetic on
     * them needs parsing, and Integer.parseInt throws NumberFormatException for null, empty, or
     * text like "1-2".
     */
    private String fang;
    private String ting;
    private String wei;
    private String yangtai;
    private String ishot;
    /**
     * Range text such as "100-" and "10-20" from the sample is held verbatim; the *Max fields are
     * separate strings with no link between them enforced.
     */
    private String jzmj;
    private String tnmj;
    private String fangno;
    private String saletotal;
    private String memo;
    /**
     * piccount is text here, so "0" and null are distinct states, and a caller testing it must
     * handle both.
     */
    private String piccount;
    private String htype;
    private String cx;
    /**
     * salestatu is text, so the sample value "-1" is a string and must be compared with equals,
     * not ==.
     */
    private String salestatu;
    private String jzmjMax;
    private String tnmjMax;
    private String saletotalMax;
    private String sellout;
    private String unscramble;
    private String creater;
    private String updatetime;
    private String createtime;

    public String getBuildhxid() {
        return buildhxid;
    }

    public void setBuildhxid(String buildhxid) {
        this.buildhxid = buildhxid;
    }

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

    public String getFang() {
        return fang;
    }

    public void setFang(String fang) {
        this.fang = fang;
    }

    public String getTing() {
        return ting;
    }

    public void setTing(String ting) {
        this.ting = ting;
    }

    public String getWei() {
        return wei;
    }

    public void setWei(String wei) {
        this.wei = wei;
    }

    public String getYangtai() {
        return yangtai;
    }

    public void setYangtai(String yangtai) {
        this.yangtai = yangtai;
    }

    public String getIshot() {
        return ishot;
    }

    public void setIshot(String ishot) {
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

    public String getPiccount() {
        return piccount;
    }

    public void setPiccount(String piccount) {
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

    private String hxUrl;

    /**
     * isQj is the only primitive field: it defaults to 0 and can never be null, so an unset value
     * reads the same as an explicit 0.
     */
    private int isQj;

    public int getIsQj() {
        return isQj;
    }

    public void setIsQj(int isQj) {
        this.isQj = isQj;
    }
}
