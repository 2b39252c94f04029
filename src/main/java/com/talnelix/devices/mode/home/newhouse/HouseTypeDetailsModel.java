/*
 * Holds one record of twenty-nine fields, each with a getter and setter that pass references
 * straight through: twenty-eight Strings and the List<String> hxUrlList. Nothing validates, parses
 * or relates the fields, so values stay as text and paired fields stay independent. Being
 * Serializable, an instance serializes only if the list it holds is itself serializable. Without a
 * declared serialVersionUID, changing the field set makes earlier streams unreadable.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;
import java.util.List;

public class HouseTypeDetailsModel implements Serializable {

    private String rrjuId;
    private String standardBuildId;
    private String hx;
    /**
     * hxUrl and hxUrlList are separate: setting hxUrl does not add to the list, and replacing the
     * list does not change hxUrl, so code that fills one must also fill the other if both are
     * read.
     */
    private String hxUrl;
    /**
     * Stored by reference, so a caller that keeps the list it passed in and later changes it also
     * changes this model's contents, and getHxUrlList hands out that same list. A null list stays
     * null rather than becoming empty, so readers must check before iterating.
     */
    private List<String> hxUrlList;
    private String hxname;
    private String hxspecial;
    /**
     * fang, ting, wei and yangtai are text rather than ints, so an absent value is null instead of
     * 0 and must be checked before calling Integer.parseInt.
     */
    private String fang;
    private String ting;
    private String wei;
    private String yangtai;
    private String ishot;
    private String jzmj;
    private String tnmj;
    private String fangno;
    private String saletotal;
    private String memo;
    /**
     * piccount is kept apart from hxUrlList; nothing keeps it equal to the list's size.
     */
    private String piccount;
    private String htype;
    private String cx;
    private String salestatu;
    /**
     * jzmjMax, tnmjMax and saletotalMax are stored independently of jzmj, tnmj and saletotal. No
     * code checks that a Max value is at least its base value, and as Strings "100" compares below
     * "90".
     */
    private String jzmjMax;
    private String tnmjMax;
    private String saletotalMax;
    private String sellout;
    private String unscramble;
    private String creater;
    /**
     * updatetime and createtime are plain text; nothing here orders them or sets either one when
     * other fields change.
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

    public List<String> getHxUrlList() {
        return hxUrlList;
    }

    public void setHxUrlList(List<String> hxUrlList) {
        this.hxUrlList = hxUrlList;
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
}
