/*
 * Holds the configuration returned when the city is switched: several server and path strings, a
 * list of quick chat phrases and the online service entry. Every field is a plain property with a
 * getter and setter and no checks, so any value may be null when the data leaves it out.
 */
package com.talnelix.devices.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 切换城市初始化配置（initConfigs 接口的 data）
 */
public class CutInitializeModel implements Serializable {

    private String imageServer;
    private String imageServer2;
    private String vrPath;
    private String bucketDomain;
    private String customerStoryImg;
    private List<String> quickInfoList;// 聊天快捷短语
    private OnlineServicBean onlineServic;// 在线客服

    public String getImageServer() {
        return imageServer;
    }

    public void setImageServer(String imageServer) {
        this.imageServer = imageServer;
    }

    public String getImageServer2() {
        return imageServer2;
    }

    public void setImageServer2(String imageServer2) {
        this.imageServer2 = imageServer2;
    }

    public String getVrPath() {
        return vrPath;
    }

    public void setVrPath(String vrPath) {
        this.vrPath = vrPath;
    }

    public String getBucketDomain() {
        return bucketDomain;
    }

    public void setBucketDomain(String bucketDomain) {
        this.bucketDomain = bucketDomain;
    }

    public String getCustomerStoryImg() {
        return customerStoryImg;
    }

    public void setCustomerStoryImg(String customerStoryImg) {
        this.customerStoryImg = customerStoryImg;
    }

    /**
     * The stored list is returned as is, not copied, so a caller's changes show in this model.
     */
    public List<String> getQuickInfoList() {
        return quickInfoList;
    }

    public void setQuickInfoList(List<String> quickInfoList) {
        this.quickInfoList = quickInfoList;
    }

    public OnlineServicBean getOnlineServic() {
        return onlineServic;
    }

    public void setOnlineServic(OnlineServicBean onlineServic) {
        this.onlineServic = onlineServic;
    }

    /**
     * Nested holder for the online service entry. It must be Serializable as well, or serializing
     * the outer object with onlineServic set fails with NotSerializableException.
     */
    public static class OnlineServicBean implements Serializable {

        private String imId;

        public String getImId() {
            return imId;
        }

        public void setImId(String imId) {
            this.imId = imId;
        }
    }
}
