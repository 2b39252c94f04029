/*
 * Holds one building's detail data as a serializable bean: a basic-info object, eight photo groups
 * that each have a name, a count and a list of album entries, two employee lists, and a video
 * group with a name, a count and a string list. Each accessor only reads or replaces one field.
 * Nothing ties a group's count to the real size of its list, so whoever fills the model must set
 * both. Object fields stay null and int fields stay 0 until their setters run. The nested class
 * holds one employee's display values, all as strings.
 */
package com.talnelix.devices.mode.home.newhouse;

import com.talnelix.devices.mode.home.BuildingEmpContactListModel;
import com.talnelix.devices.mode.home.EmployeeVoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so a whole instance, lists included, can be written out. That only
 * succeeds if every object reachable from the fields is serializable too.
 */
public class NewHouseInfoModel implements Serializable {

    /**
     * Basic information for the building. It is null until setBuildingBasic is called, and the
     * getter returns the same reference that was set.
     */
    private BuildingBasicModel buildingBasic;
    /**
     * Count for the XG photo group, stored apart from buildingImgXGList. For example, a list of 3
     * albums can sit beside a size of 0 if only the list was set.
     */
    private int buildingImgXGSize;
    /**
     * These counts follow the same rule as the XG count: each one is a plain stored int, never
     * derived from its list.
     */
    private int buildingImgSJSize;
    private int buildingImgYBJSize;
    private int buildingImgXCSize;
    private int buildingImgPTSize;
    /**
     * Album entries for the XG group. Every *List field below follows this pattern and pairs with
     * a Size field and a Name field that use the same letters.
     */
    private List<BuildingPhotoAlbumModel> buildingImgXGList;
    private List<BuildingPhotoAlbumModel> buildingImgSJList;
    private List<BuildingPhotoAlbumModel> buildingImgYBJList;
    private List<BuildingPhotoAlbumModel> buildingImgXCList;
    private List<BuildingPhotoAlbumModel> buildingImgPTList;
    /**
     * Employees for the building, typed as EmployeeVoBean rather than the nested BuildingEmpList
     * class declared at the bottom of this file.
     */
    private List<EmployeeVoBean> buildingEmpList;
    /**
     * The JT and QT counts and lists come after the employee list but use the same count-plus-list
     * pairing as the groups above.
     */
    private int buildingImgJTSize;
    private int buildingImgQTSize;
    private List<BuildingPhotoAlbumModel> buildingImgJTList;
    private List<BuildingPhotoAlbumModel> buildingImgQTList;
    /**
     * Employee contact entries, kept separate from buildingEmpList. The two lists are set
     * independently, and nothing here matches entries between them.
     */
    private List<BuildingEmpContactListModel> buildingEmpContactList;
    /**
     * Display names for the photo groups, one per letter set. Each is null until set, and nothing
     * checks that a named group also has a list.
     */
    private String buildingImgXGName;
    private String buildingImgJTName;
    private String buildingImgXCName;
    private String buildingImgSJName;
    private String buildingImgPTName;
    private String buildingImgYBJName;
    private String buildingImgQTName;
    /**
     * The LD group keeps its name, count and list together here, and the video group below repeats
     * that trio.
     */
    private String buildingImgLDName;
    private int buildingImgLDSize;
    private List<BuildingPhotoAlbumModel> buildingImgLDList;
    /**
     * Number of videos, kept apart from buildingVideoList in the same way the image counts are
     * kept apart from their lists.
     */
    private int buildingVideoSize;
    /**
     * Videos are plain strings rather than album objects, so in this model an entry carries
     * nothing beyond its string.
     */
    private List<String> buildingVideoList;
    private String buildingVideoName;


    /**
     * Returns the stored reference itself, so changes a caller makes to the returned list also
     * appear in this model. The same holds for every list getter here.
     */
    public List<BuildingEmpContactListModel> getBuildingEmpContactList() {
        return buildingEmpContactList;
    }

    /**
     * Stores the given reference without copying. Passing null clears the field, and later changes
     * to the caller's list show through the getter.
     */
    public void setBuildingEmpContactList(List<BuildingEmpContactListModel> buildingEmpContactList) {
        this.buildingEmpContactList = buildingEmpContactList;
    }

    public BuildingBasicModel getBuildingBasic() {
        return buildingBasic;
    }

    public void setBuildingBasic(BuildingBasicModel buildingBasic) {
        this.buildingBasic = buildingBasic;
    }

    /**
     * Returns the count as it was set, 0 by default. It is not computed from the size of
     * getBuildingImgXGList().
     */
    public int getBuildingImgXGSize() {
        return buildingImgXGSize;
    }

    /**
     * Sets only the count and leaves the XG list untouched. Both must be set to keep them matched.
     */
    public void setBuildingImgXGSize(int buildingImgXGSize) {
        this.buildingImgXGSize = buildingImgXGSize;
    }

    public int getBuildingImgSJSize() {
        return buildingImgSJSize;
    }

    public void setBuildingImgSJSize(int buildingImgSJSize) {
        this.buildingImgSJSize = buildingImgSJSize;
    }

    public int getBuildingImgYBJSize() {
        return buildingImgYBJSize;
    }

    public void setBuildingImgYBJSize(int buildingImgYBJSize) {
        this.buildingImgYBJSize = buildingImgYBJSize;
    }

    public int getBuildingImgXCSize() {
        return buildingImgXCSize;
    }

    public void setBuildingImgXCSize(int buildingImgXCSize) {
        this.buildingImgXCSize = buildingImgXCSize;
    }

    public int getBuildingImgPTSize() {
        return buildingImgPTSize;
    }

    public void setBuildingImgPTSize(int buildingImgPTSize) {
        this.buildingImgPTSize = buildingImgPTSize;
    }

    /**
     * Returns null when no list has been set, so a caller that iterates the result needs a null
     * check first.
     */
    public List<BuildingPhotoAlbumModel> getBuildingImgXGList() {
        return buildingImgXGList;
    }

    public void setBuildingImgXGList(List<BuildingPhotoAlbumModel> buildingImgXGList) {
        this.buildingImgXGList = buildingImgXGList;
    }

    public List<BuildingPhotoAlbumModel> getBuildingImgSJList() {
        return buildingImgSJList;
    }

    public void setBuildingImgSJList(List<BuildingPhotoAlbumModel> buildingImgSJList) {
        this.buildingImgSJList = buildingImgSJList;
    }

    public List<BuildingPhotoAlbumModel> getBuildingImgYBJList() {
        return buildingImgYBJList;
    }

    public void setBuildingImgYBJList(List<BuildingPhotoAlbumModel> buildingImgYBJList) {
        this.buildingImgYBJList = buildingImgYBJList;
    }

    public List<BuildingPhotoAlbumModel> getBuildingImgXCList() {
        return buildingImgXCList;
    }

    public void setBuildingImgXCList(List<BuildingPhotoAlbumModel> buildingImgXCList) {
        this.buildingImgXCList = buildingImgXCList;
    }

    public List<BuildingPhotoAlbumModel> getBuildingImgPTList() {
        return buildingImgPTList;
    }

    public void setBuildingImgPTList(List<BuildingPhotoAlbumModel> buildingImgPTList) {
        this.buildingImgPTList = buildingImgPTList;
    }

    /**
     * Returns the EmployeeVoBean list as stored, or null if it was never set.
     */
    public List<EmployeeVoBean> getBuildingEmpList() {
        return buildingEmpList;
    }

    public void setBuildingEmpList(List<EmployeeVoBean> buildingEmpList) {
        this.buildingEmpList = buildingEmpList;
    }

    public int getBuildingImgJTSize() {
        return buildingImgJTSize;
    }

    public void setBuildingImgJTSize(int buildingImgJTSize) {
        this.buildingImgJTSize = buildingImgJTSize;
    }

    public int getBuildingImgQTSize() {
        return buildingImgQTSize;
    }

    public void setBuildingImgQTSize(int buildingImgQTSize) {
        this.buildingImgQTSize = buildingImgQTSize;
    }

    public List<BuildingPhotoAlbumModel> getBuildingImgJTList() {
        return buildingImgJTList;
    }

    public void setBuildingImgJTList(List<BuildingPhotoAlbumModel> buildingImgJTList) {
        this.buildingImgJTList = buildingImgJTList;
    }

    public List<BuildingPhotoAlbumModel> getBuildingImgQTList() {
        return buildingImgQTList;
    }

    public void setBuildingImgQTList(List<BuildingPhotoAlbumModel> buildingImgQTList) {
        this.buildingImgQTList = buildingImgQTList;
    }

    /**
     * Returns the XG group name, or null when it was never set. The same applies to every Name
     * getter below.
     */
    public String getBuildingImgXGName() {
        return buildingImgXGName;
    }

    public void setBuildingImgXGName(String buildingImgXGName) {
        this.buildingImgXGName = buildingImgXGName;
    }

    public String getBuildingImgJTName() {
        return buildingImgJTName;
    }

    public void setBuildingImgJTName(String buildingImgJTName) {
        this.buildingImgJTName = buildingImgJTName;
    }

    public String getBuildingImgXCName() {
        return buildingImgXCName;
    }

    public void setBuildingImgXCName(String buildingImgXCName) {
        this.buildingImgXCName = buildingImgXCName;
    }

    public String getBuildingImgSJName() {
        return buildingImgSJName;
    }

    public void setBuildingImgSJName(String buildingImgSJName) {
        this.buildingImgSJName = buildingImgSJName;
    }

    public String getBuildingImgPTName() {
        return buildingImgPTName;
    }

    public void setBuildingImgPTName(String buildingImgPTName) {
        this.buildingImgPTName = buildingImgPTName;
    }

    public String getBuildingImgYBJName() {
        return buildingImgYBJName;
    }

    public void setBuildingImgYBJName(String buildingImgYBJName) {
        this.buildingImgYBJName = buildingImgYBJName;
    }

    public String getBuildingImgQTName() {
        return buildingImgQTName;
    }

    public void setBuildingImgQTName(String buildingImgQTName) {
        this.buildingImgQTName = buildingImgQTName;
    }

    public String getBuildingImgLDName() {
        return buildingImgLDName;
    }

    public void setBuildingImgLDName(String buildingImgLDName) {
        this.buildingImgLDName = buildingImgLDName;
    }

    /**
     * The LD count is independent of getBuildingImgLDList(), like the other counts.
     */
    public int getBuildingImgLDSize() {
        return buildingImgLDSize;
    }

    public void setBuildingImgLDSize(int buildingImgLDSize) {
        this.buildingImgLDSize = buildingImgLDSize;
    }

    public List<BuildingPhotoAlbumModel> getBuildingImgLDList() {
        return buildingImgLDList;
    }

    public void setBuildingImgLDList(List<BuildingPhotoAlbumModel> buildingImgLDList) {
        this.buildingImgLDList = buildingImgLDList;
    }

    /**
     * Returns the video count as stored. A 0 here does not mean that buildingVideoList is empty or
     * null.
     */
    public int getBuildingVideoSize() {
        return buildingVideoSize;
    }

    public void setBuildingVideoSize(int buildingVideoSize) {
        this.buildingVideoSize = buildingVideoSize;
    }

    /**
     * Returns the video string list by reference, or null if it is unset.
     */
    public List<String> getBuildingVideoList() {
        return buildingVideoList;
    }

    /**
     * Stores the reference as given. Its size is not written into buildingVideoSize.
     */
    public void setBuildingVideoList(List<String> buildingVideoList) {
        this.buildingVideoList = buildingVideoList;
    }

    public String getBuildingVideoName() {
        return buildingVideoName;
    }

    public void setBuildingVideoName(String buildingVideoName) {
        this.buildingVideoName = buildingVideoName;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing NewHouseInfoModel instance, as in
     * outer.new BuildingEmpList(). Each instance keeps a reference to that outer object. Every
     * field is a String with no parsing or checks, including count-like ones such as commentNum
     * and dealNum.
     */
    public class BuildingEmpList {
        /**
         * Id value stored exactly as given, with no format enforced.
         */
        private String rrjuId;
        private String commentNum;
        private String phone;
        private String emplname;
        private String emplbq;
        private String dkNum;
        private String dealNum;
        /**
         * Stored as text, so a value such as "4.5" is never read as a number inside this class.
         */
        private String score;
        private String url;

        /**
         * Each getter below returns null until its matching setter has been called.
         */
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

        public String getEmplbq() {
            return emplbq;
        }

        public void setEmplbq(String emplbq) {
            this.emplbq = emplbq;
        }
    }
}
