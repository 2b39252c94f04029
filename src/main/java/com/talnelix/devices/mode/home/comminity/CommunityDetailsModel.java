/*
 * Gathers the detail view of one community into three parts: a XiaoquBasicBean with its basic
 * fields, a XiaoquTongjiBean with three counts, and a list of HousePicVo pictures from the
 * secondhouse package. Each part is set and read independently, so any of them can be null while
 * the others are filled, and readers must check each one before use. Getters return the same
 * objects the setters received, so changes made through a returned bean or list also change this
 * model's state. Both nested classes are static and Serializable, so the whole graph can be
 * written by Java serialization as long as the picture list and its elements are serializable.
 */
package com.talnelix.devices.mode.home.comminity;

import com.talnelix.devices.mode.home.secondhouse.HousePicVo;

import java.io.Serializable;
import java.util.List;

public class CommunityDetailsModel implements Serializable {

    private XiaoquBasicBean xiaoquBasic;
    private XiaoquTongjiBean xiaoquTongji;
    /**
     * The list is kept as given, and each HousePicVo in it must be serializable for this model to
     * serialize.
     */
    private List<HousePicVo> xiaoquPicList;

    public XiaoquBasicBean getXiaoquBasic() {
        return xiaoquBasic;
    }

    public void setXiaoquBasic(XiaoquBasicBean xiaoquBasic) {
        this.xiaoquBasic = xiaoquBasic;
    }

    public XiaoquTongjiBean getXiaoquTongji() {
        return xiaoquTongji;
    }

    public void setXiaoquTongji(XiaoquTongjiBean xiaoquTongji) {
        this.xiaoquTongji = xiaoquTongji;
    }

    public List<HousePicVo> getXiaoquPicList() {
        return xiaoquPicList;
    }

    public void setXiaoquPicList(List<HousePicVo> xiaoquPicList) {
        this.xiaoquPicList = xiaoquPicList;
    }

    /**
     * Basic fields keyed by rrjuId. All are Strings except isStory, an int that reads 0 when never
     * set.
     */
    public static class XiaoquBasicBean implements Serializable {

        private String rrjuId;
        private String buildname;
        private String districtid;
        private String districtname;
        private String adreess1;
        /**
         * zzsaleprice is text, so any currency or unit formatting is kept exactly as it was set.
         */
        private String zzsaleprice;
        private String allframily;
        private String allbuilds;
        private String wycotl;
        private String wgf;
        private String useyear;
        /**
         * isStory is an int while isFollow is a String, so the two are read differently: one
         * compares by value, and the other must use equals on its text.
         */
        private int isStory;
        private String isFollow;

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

        public String getDistrictid() {
            return districtid;
        }

        public void setDistrictid(String districtid) {
            this.districtid = districtid;
        }

        public String getDistrictname() {
            return districtname;
        }

        public void setDistrictname(String districtname) {
            this.districtname = districtname;
        }

        public String getAdreess1() {
            return adreess1;
        }

        public void setAdreess1(String adreess1) {
            this.adreess1 = adreess1;
        }

        public String getZzsaleprice() {
            return zzsaleprice;
        }

        public void setZzsaleprice(String zzsaleprice) {
            this.zzsaleprice = zzsaleprice;
        }

        public String getAllframily() {
            return allframily;
        }

        public void setAllframily(String allframily) {
            this.allframily = allframily;
        }

        public String getAllbuilds() {
            return allbuilds;
        }

        public void setAllbuilds(String allbuilds) {
            this.allbuilds = allbuilds;
        }

        public String getWycotl() {
            return wycotl;
        }

        public void setWycotl(String wycotl) {
            this.wycotl = wycotl;
        }

        public String getWgf() {
            return wgf;
        }

        public void setWgf(String wgf) {
            this.wgf = wgf;
        }

        public String getUseyear() {
            return useyear;
        }

        public void setUseyear(String useyear) {
            this.useyear = useyear;
        }

        public int getIsStory() {
            return isStory;
        }

        public void setIsStory(int isStory) {
            this.isStory = isStory;
        }

        public String getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }
    }

    /**
     * Holds salecount, rentcount and dealTotal as Strings. None is summed or checked against the
     * others here, so a total that disagrees with the counts is kept as it is.
     */
    public static class XiaoquTongjiBean implements Serializable {

        private String salecount;
        private String rentcount;
        private String dealTotal;

        public String getSalecount() {
            return salecount;
        }

        public void setSalecount(String salecount) {
            this.salecount = salecount;
        }

        public String getRentcount() {
            return rentcount;
        }

        public void setRentcount(String rentcount) {
            this.rentcount = rentcount;
        }

        public String getDealTotal() {
            return dealTotal;
        }

        public void setDealTotal(String dealTotal) {
            this.dealTotal = dealTotal;
        }
    }
}
