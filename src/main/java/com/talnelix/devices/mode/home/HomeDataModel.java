/*
 * Groups the lists that make up one home page payload: two BannerModel lists, three lists of the
 * nested bean types defined here, a list of LiveRoomModel entries, and noticeList held as a single
 * String. Each getter hands back the same object its setter stored, so a caller that changes a
 * returned list also changes this model's state. The three nested static classes are plain holders
 * with no logic. Each is Serializable, so the whole graph can be written by Java serialization as
 * long as the list objects put into it are serializable too.
 */
package com.talnelix.devices.mode.home;

import com.talnelix.devices.live.model.LiveRoomModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据（home 接口）
 */
public class HomeDataModel implements Serializable {

    /**
     * The two BannerModel lists share an element type but are separate fields, so setting one
     * never changes the other.
     */
    private List<BannerModel> homeAdvUrl_bak;
    private List<BannerModel> recommendTopic;
    private List<HouseSelectedListBean> houseSelectedList;
    private List<BuildingGoodListBean> buildingGoodList;
    private List<NearbyMapListBean> nearbyMapList;
    /**
     * Serializing this model also writes each element of this list, so every LiveRoomModel placed
     * here must itself be serializable.
     */
    private List<LiveRoomModel> liveOrderList;
    /**
     * Despite its name this is a single String, not a List, so no element structure is kept here.
     * A reader that wants separate items must split the text itself.
     */
    private String noticeList;

    public List<BannerModel> getHomeAdvUrl_bak() {
        return homeAdvUrl_bak;
    }

    public void setHomeAdvUrl_bak(List<BannerModel> homeAdvUrl_bak) {
        this.homeAdvUrl_bak = homeAdvUrl_bak;
    }

    public List<BannerModel> getRecommendTopic() {
        return recommendTopic;
    }

    public void setRecommendTopic(List<BannerModel> recommendTopic) {
        this.recommendTopic = recommendTopic;
    }

    public List<HouseSelectedListBean> getHouseSelectedList() {
        return houseSelectedList;
    }

    public void setHouseSelectedList(List<HouseSelectedListBean> houseSelectedList) {
        this.houseSelectedList = houseSelectedList;
    }

    public List<BuildingGoodListBean> getBuildingGoodList() {
        return buildingGoodList;
    }

    public void setBuildingGoodList(List<BuildingGoodListBean> buildingGoodList) {
        this.buildingGoodList = buildingGoodList;
    }

    public List<NearbyMapListBean> getNearbyMapList() {
        return nearbyMapList;
    }

    public void setNearbyMapList(List<NearbyMapListBean> nearbyMapList) {
        this.nearbyMapList = nearbyMapList;
    }

    public List<LiveRoomModel> getLiveOrderList() {
        return liveOrderList;
    }

    public void setLiveOrderList(List<LiveRoomModel> liveOrderList) {
        this.liveOrderList = liveOrderList;
    }

    public String getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(String noticeList) {
        this.noticeList = noticeList;
    }

    /**
     * One selected house: an id, a list picture address, a building name, a sale total, int counts
     * fang, ting and wei, area text and two int flags. The int fields read 0 when never set.
     */
    public static class HouseSelectedListBean implements Serializable {

        private String houseid;
        private String listUrl;
        private String buildname;
        /**
         * saletotal is text, so numeric use needs parsing with a guard for null or non-numeric
         * values.
         */
        private String saletotal;
        private int fang;
        private int ting;
        private int wei;
        private String builtarea;
        private int hasVideo;
        private int isPanorama;

        public String getHouseid() {
            return houseid;
        }

        public void setHouseid(String houseid) {
            this.houseid = houseid;
        }

        public String getListUrl() {
            return listUrl;
        }

        public void setListUrl(String listUrl) {
            this.listUrl = listUrl;
        }

        public String getBuildname() {
            return buildname;
        }

        public void setBuildname(String buildname) {
            this.buildname = buildname;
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

        public int getWei() {
            return wei;
        }

        public void setWei(int wei) {
            this.wei = wei;
        }

        public String getBuiltarea() {
            return builtarea;
        }

        public void setBuiltarea(String builtarea) {
            this.builtarea = builtarea;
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
    }

    /**
     * One building entry keyed by rrjuId, carrying a list picture, a name and two price texts,
     * totalPrice and zzsaleprice. The two prices are stored separately and are never compared or
     * derived from each other here.
     */
    public static class BuildingGoodListBean implements Serializable {

        private String rrjuId;
        private String listPic;
        private String buildname;
        private String totalPrice;
        private String zzsaleprice;

        public String getRrjuId() {
            return rrjuId;
        }

        public void setRrjuId(String rrjuId) {
            this.rrjuId = rrjuId;
        }

        public String getListPic() {
            return listPic;
        }

        public void setListPic(String listPic) {
            this.listPic = listPic;
        }

        public String getBuildname() {
            return buildname;
        }

        public void setBuildname(String buildname) {
            this.buildname = buildname;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getZzsaleprice() {
            return zzsaleprice;
        }

        public void setZzsaleprice(String zzsaleprice) {
            this.zzsaleprice = zzsaleprice;
        }
    }

    /**
     * One nearby entry with a dataId, a key, a saleCount, a buildPrice and a distance, all kept as
     * Strings.
     */
    public static class NearbyMapListBean implements Serializable {

        private String dataId;
        private String key;// 小区名
        /**
         * As a String, saleCount keeps whatever was set: a count of 5 and a blank value both fit,
         * so check the text before parsing it.
         */
        private String saleCount;
        private String buildPrice;
        /**
         * distance is text, so sorting entries by it compares characters, not values: "10" sorts
         * before "9" unless the text is parsed first.
         */
        private String distance;

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(String saleCount) {
            this.saleCount = saleCount;
        }

        public String getBuildPrice() {
            return buildPrice;
        }

        public void setBuildPrice(String buildPrice) {
            this.buildPrice = buildPrice;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
