/*
 * Bundles three scalar fields and six lists into one object, each exposed through a plain getter
 * and setter. Three lists share the nested XiaoquHouseHotListBean type, the deal list holds
 * RecordOfTransactionModel, the nearby list holds CommunityListModel and xiaoqujjrList holds
 * EmployeeVoBean. The class creates none of these lists, so each stays null until its setter runs,
 * and callers must check before iterating. Setters store the list reference they are given and
 * getters return that same reference, so changes made through either side show up in the other.
 */
package com.talnelix.devices.mode.home.comminity;

import com.talnelix.devices.mode.home.EmployeeVoBean;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;

import java.util.List;

/*
我的小区推荐
* */
public class CommunityRecommendModel {

    /**
     * cjRemarkNothing and cjRemark are stored independently, and this class never picks one over
     * the other.
     */
    private String cjRemarkNothing;
    /**
     * zjcjdays is a primitive int, so an unset value reads as 0.
     */
    private int zjcjdays;
    private String cjRemark;
    /**
     * This list is typed as EmployeeVoBean, not the nested XiaoqujjrListBean declared below, and
     * the two types are not interchangeable.
     */
    private List<EmployeeVoBean> xiaoqujjrList;
    /**
     * The hot, good and rent lists share one element type, so code written for
     * XiaoquHouseHotListBean can handle any of the three.
     */
    private List<XiaoquHouseHotListBean> xiaoquHouseHotList;
    private List<XiaoquHouseHotListBean> xiaoquHouseGoodList;
    private List<XiaoquHouseHotListBean> xiaoquHouseRentList;
    private List<RecordOfTransactionModel> xiaoquHouseDealList;
    private List<CommunityListModel> xiaoquNearbyList;

    public String getCjRemarkNothing() {
        return cjRemarkNothing;
    }

    public void setCjRemarkNothing(String cjRemarkNothing) {
        this.cjRemarkNothing = cjRemarkNothing;
    }

    public int getZjcjdays() {
        return zjcjdays;
    }

    public void setZjcjdays(int zjcjdays) {
        this.zjcjdays = zjcjdays;
    }

    public String getCjRemark() {
        return cjRemark;
    }

    public void setCjRemark(String cjRemark) {
        this.cjRemark = cjRemark;
    }

    public List<EmployeeVoBean> getXiaoqujjrList() {
        return xiaoqujjrList;
    }

    /**
     * Stores the caller's list itself, so later additions to that list appear through
     * getXiaoqujjrList.
     */
    public void setXiaoqujjrList(List<EmployeeVoBean> xiaoqujjrList) {
        this.xiaoqujjrList = xiaoqujjrList;
    }

    public List<XiaoquHouseHotListBean> getXiaoquHouseHotList() {
        return xiaoquHouseHotList;
    }

    public void setXiaoquHouseHotList(List<XiaoquHouseHotListBean> xiaoquHouseHotList) {
        this.xiaoquHouseHotList = xiaoquHouseHotList;
    }

    public List<XiaoquHouseHotListBean> getXiaoquHouseGoodList() {
        return xiaoquHouseGoodList;
    }

    public void setXiaoquHouseGoodList(List<XiaoquHouseHotListBean> xiaoquHouseGoodList) {
        this.xiaoquHouseGoodList = xiaoquHouseGoodList;
    }

    public List<XiaoquHouseHotListBean> getXiaoquHouseRentList() {
        return xiaoquHouseRentList;
    }

    public void setXiaoquHouseRentList(List<XiaoquHouseHotListBean> xiaoquHouseRentList) {
        this.xiaoquHouseRentList = xiaoquHouseRentList;
    }

    /**
     * Returns null until setXiaoquHouseDealList has run, since no default list is created.
     */
    public List<RecordOfTransactionModel> getXiaoquHouseDealList() {
        return xiaoquHouseDealList;
    }

    public void setXiaoquHouseDealList(List<RecordOfTransactionModel> xiaoquHouseDealList) {
        this.xiaoquHouseDealList = xiaoquHouseDealList;
    }

    public List<CommunityListModel> getXiaoquNearbyList() {
        return xiaoquNearbyList;
    }

    public void setXiaoquNearbyList(List<CommunityListModel> xiaoquNearbyList) {
        this.xiaoquNearbyList = xiaoquNearbyList;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * CommunityRecommendModel, and outside code must create it as outer.new XiaoqujjrListBean().
     * All fields are strings with no checks, including score, commentNum and dealNum, which need
     * parsing for any arithmetic.
     */
    public class XiaoqujjrListBean {

        private String dkNum;
        private String emplname;
        private String score;
        private String commentNum;
        private String phone;
        private String dealNum;
        private String emplbq;
        private String rrjuId;
        private String url;

        public String getEmplbq() {
            return emplbq;
        }

        public void setEmplbq(String emplbq) {
            this.emplbq = emplbq;
        }

        public String getRrjuId() {
            return rrjuId;
        }

        public void setRrjuId(String rrjuId) {
            this.rrjuId = rrjuId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getEmplname() {
            return emplname;
        }

        public void setEmplname(String emplname) {
            this.emplname = emplname;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getDealNum() {
            return dealNum;
        }

        public void setDealNum(String dealNum) {
            this.dealNum = dealNum;
        }

        public String getDkNum() {
            return dkNum;
        }

        public void setDkNum(String dkNum) {
            this.dkNum = dkNum;
        }
    }

    /**
     * Also non-static, so constructing it likewise needs an enclosing CommunityRecommendModel
     * instance. AgnetHouseVoModel keeps builtArea as a double, but this type keeps builtarea as a
     * String.
     */
    public class XiaoquHouseHotListBean {

        private String buildname;
        /**
         * fang, ting and wei are primitives that read as 0 when never set.
         */
        private int fang;
        private String housetitle;
        private String listUrl;
        private String rrjuId;
        /**
         * saletotal and zutotal both exist on each element, whichever of the three lists holds it,
         * and this class neither fills nor clears either one.
         */
        private String saletotal;
        private int ting;
        /**
         * isPanorama and hasVideo are int flags that default to 0, and their setters take any int.
         */
        private int isPanorama;
        private int hasVideo;
        private int wei;
        private String builtarea;
        private String houseid;
        private String zutotal;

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

        public String getBuildname() {
            return buildname;
        }

        public void setBuildname(String buildname) {
            this.buildname = buildname;
        }


        public int getWei() {
            return wei;
        }

        public void setWei(int wei) {
            this.wei = wei;
        }

        public String getZutotal() {
            return zutotal;
        }

        public void setZutotal(String zutotal) {
            this.zutotal = zutotal;
        }

        public String getRrjuId() {
            return rrjuId;
        }

        public void setRrjuId(String rrjuId) {
            this.rrjuId = rrjuId;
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

        public String getSaletotal() {
            return saletotal;
        }

        public void setSaletotal(String saletotal) {
            this.saletotal = saletotal;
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

        public String getBuiltarea() {
            return builtarea;
        }

        public void setBuiltarea(String builtarea) {
            this.builtarea = builtarea;
        }
    }


}
