/*
 * Carries one agent's profile together with related content: second-hand and new house lists,
 * LiveRoomModel entries, stories, and videos described by the nested EmplVideo class. It is a
 * plain bean: each getter returns its field, and each setter stores the given value or reference
 * without checks or copying. Eight list fields are typed List<Object>. Several fields share names
 * with fields in AgentDetailsModel and AgentDatailsMore but differ in type.
 */
package com.talnelix.devices.mode.home.agent;

import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;

import java.util.List;

/**
 * Unlike AgentDetailsModel, it does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
public class AgentOnlineModel {
    private String emplId;
    private String emplbq;
    /**
     * emplindex and zjcjdays are ints here but Strings in AgentDetailsModel, so moving values
     * between the two classes needs conversion.
     */
    private int emplindex;
    private String emplname;
    private String codeUrl;
    private String photo;
    private String agvDay;
    /**
     * imId has no starting value here and reads null until set, while AgentDetailsModel starts its
     * imId as an empty string.
     */
    private String imId;
    private String url;
    /**
     * dsList is typed List<String>, unlike the eight List<Object> fields, so its elements need no
     * cast.
     */
    private List<String> dsList;
    private String positionname;
    private String point;
    private String deptjwd;
    private String septName;
    private String phone;
    private String rztime;
    /**
     * saleCount, sex and rentCount are primitive ints, so a value never set reads 0, which a
     * caller can't tell from a real 0.
     */
    private int saleCount;
    private int sex;
    private int rentCount;
    /**
     * listHouseUp and listBuildHot use the same element types as listSale and listBuilding in
     * AgentOnLineMoreModel, so items can pass between them unchanged.
     */
    private List<SecondHandHouseListModel> listHouseUp;
    private List<NewHouseListModel> listBuildHot;
    private List<LiveRoomModel> listOrder;
    private List<AgentStoryModel> storyList;
    /**
     * EmplVideo is the static nested class below, so each element can be built without an
     * enclosing AgentOnlineModel.
     */
    private List<EmplVideo> listVideo;
    private String introduceSelf;
    public String getIntroduceSelf() {
        return introduceSelf;
    }

    public void setIntroduceSelf(String introduceSelf) {
        this.introduceSelf = introduceSelf;
    }

    public List<EmplVideo> getListVideo() {
        return listVideo;
    }

    public void setListVideo(List<EmplVideo> listVideo) {
        this.listVideo = listVideo;
    }

    public String getDeptjwd() {
        return deptjwd;
    }

    public void setDeptjwd(String deptjwd) {
        this.deptjwd = deptjwd;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public String getEmplId() {
        return emplId;
    }

    public void setEmplId(String emplId) {
        this.emplId = emplId;
    }

    public String getEmplname() {
        return emplname;
    }

    public void setEmplname(String emplname) {
        this.emplname = emplname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPositionname() {
        return positionname;
    }

    public void setPositionname(String positionname) {
        this.positionname = positionname;
    }

    public String getAgvDay() {
        return agvDay;
    }

    public void setAgvDay(String agvDay) {
        this.agvDay = agvDay;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * empEvalNum, hisCount and dkCount are declared next to their accessors rather than at the
     * top; they are instance fields like the rest and start at 0.
     */
    private int empEvalNum;

    public int getEmpEvalNum() {
        return empEvalNum;
    }

    public void setEmpEvalNum(int empEvalNum) {
        this.empEvalNum = empEvalNum;
    }

    public String getSeptName() {
        return this.septName;
    }

    public void  setSeptName(String  septName) {
        this.septName = septName;
    }


    public String getPhone() {
        return this.phone;
    }

    public void  setPhone(String  phone) {
        this.phone = phone;
    }


    public String getEmplbq() {
        return this.emplbq;
    }

    public void  setEmplbq(String  emplbq) {
        this.emplbq = emplbq;
    }


    public String getRztime() {
        return this.rztime;
    }

    public void  setRztime(String  rztime) {
        this.rztime = rztime;
    }


    private int hisCount;

    public int getHisCount() {
        return hisCount;
    }

    public void setHisCount(int hisCount) {
        this.hisCount = hisCount;
    }

    private int dkCount;

    public int getDkCount() {
        return dkCount;
    }

    public void setDkCount(int dkCount) {
        this.dkCount = dkCount;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    private String districtNames;

    public String getDistrictNames() {
        return districtNames;
    }

    public void setDistrictNames(String districtNames) {
        this.districtNames = districtNames;
    }

    /**
     * A List<Object> field gives callers no element type: each element read needs an instanceof
     * check or a cast, and a wrong cast fails only at run time with ClassCastException.
     */
    private List<Object> importZoneList;

    public List<Object> getImportZoneList() {
        return importZoneList;
    }

    private List<Object> zoneDoneList;

    /**
     * This setter sits after the zoneDoneList declaration, but it sets importZoneList.
     */
    public void setImportZoneList(List<Object> importZoneList) {
        this.importZoneList = importZoneList;
    }

    public List<Object> getZoneDoneList() {
        return this.zoneDoneList;
    }

    public void  setZoneDoneList(List<Object>  zoneDoneList) {
        this.zoneDoneList = zoneDoneList;
    }


    private List<Object> zoneDkList;

    public void setZoneDkList(List<Object> zoneDkList) {
        this.zoneDkList = zoneDkList;
    }

    public List<Object> getZoneDkList() {
        return zoneDkList;
    }
    /**
     * dynamicList, dealList, choicenessList and otherList match fields of the same names in
     * AgentDatailsMore, where they are typed with AgnetDynamicVoModel and AgnetHouseVoModel
     * elements instead of Object.
     */
    private List<Object> dynamicList;

    public List<Object> getDynamicList() {
        return dynamicList;
    }

    public void setDynamicList(List<Object> dynamicList) {
        this.dynamicList = dynamicList;
    }

    private List<Object> dealList;

    public List<Object> getDealList() {
        return dealList;
    }

    public void setDealList(List<Object> dealList) {
        this.dealList = dealList;
    }

    private List<Object> choicenessList;

    public List<Object> getChoicenessList() {
        return choicenessList;
    }

    public void setChoicenessList(List<Object> choicenessList) {
        this.choicenessList = choicenessList;
    }

    private List<Object> otherList;

    public List<Object> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<Object> otherList) {
        this.otherList = otherList;
    }

    /**
     * saleList is List<Object> here but List<AgnetHouseVoModel> in AgentDetailsModel.
     */
    private List<Object> saleList;

    public List<Object> getSaleList() {
        return saleList;
    }

    public void setSaleList(List<Object> saleList) {
        this.saleList = saleList;
    }

    /**
     * As an int, zjcjdays defaults to 0, so an unset value reads the same as a real 0.
     */
    private int zjcjdays;

    public int getZjcjdays() {
        return zjcjdays;
    }
    public void setZjcjdays(int zjcjdays) {
        this.zjcjdays = zjcjdays;
    }

    public int getEmplindex() {
        return emplindex;
    }

    public void setEmplindex(int emplindex) {
        this.emplindex = emplindex;
    }

    /**
     * education and sign start null, like every String field in this class.
     */
    private String education;

    private String sign;

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public List<String> getDsList() {
        return dsList;
    }

    public void setDsList(List<String> dsList) {
        this.dsList = dsList;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public int getRentCount() {
        return rentCount;
    }

    public void setRentCount(int rentCount) {
        this.rentCount = rentCount;
    }

    public List<AgentStoryModel> getStoryList() {
        return storyList;
    }

    public void setStoryList(List<AgentStoryModel> storyList) {
        this.storyList = storyList;
    }

    public List<SecondHandHouseListModel> getListHouseUp() {
        return listHouseUp;
    }

    public void setListHouseUp(List<SecondHandHouseListModel> listHouseUp) {
        this.listHouseUp = listHouseUp;
    }

    public List<NewHouseListModel> getListBuildHot() {
        return listBuildHot;
    }

    public void setListBuildHot(List<NewHouseListModel> listBuildHot) {
        this.listBuildHot = listBuildHot;
    }

    public List<LiveRoomModel> getListOrder() {
        return listOrder;
    }

    public void setListOrder(List<LiveRoomModel> listOrder) {
        this.listOrder = listOrder;
    }

    /**
     * Holds an emplId, a vid and a url for one entry of listVideo; as a static nested class it has
     * no link to the outer object's fields, so its emplId must be set on its own.
     */
    public static class EmplVideo{
        private String emplId;
        private String vid;

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getEmplId() {
            return emplId;
        }

        public void setEmplId(String emplId) {
            this.emplId = emplId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * url is declared after the accessors that use it; Java resolves field names across the
         * whole class, so the order doesn't matter.
         */
        private String url;
    }
}
