/*
 * Serializable label entry read from JSON by Gson, where the annotations map the keys
 * isMultiSelect, displayNameCondition and displayName onto multiple, idStr and name, and
 * unannotated fields use their own names under Gson's default naming. Each entry may carry a
 * third-level list of LabelThreeSubModel children. The constructors fill different subsets of
 * fields for entries built in code, and anything not passed stays null, 0 or false.
 */
package com.talnelix.devices.mode.other;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LabelClassifySubModel implements Serializable {

    private static final long serialVersionUID = -6781090537495910052L;

    /**
     * Kept as the raw JSON string rather than a boolean, and isMultiple returns it unchanged, so
     * it is null when the key was absent.
     */
    @SerializedName("isMultiSelect")
    private String multiple;// 是否多选
    private int id;

    private boolean mIsCustom;

    @SerializedName("displayNameCondition")
    private String idStr;

    @SerializedName("displayName")
    private String name;

    private boolean isSelect;//是否选中 ，默认未选中

    // 第三级子集 标签
    private ArrayList<LabelThreeSubModel> displayNameAppVoList;

    public String isMultiple() {
        return multiple;
    }

    public boolean ismIsCustom() {
        return mIsCustom;
    }

    public void setmIsCustom(boolean mIsCustom) {
        this.mIsCustom = mIsCustom;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    /**
     * Returns the stored list itself, so edits made through it change this entry; it is null until
     * set.
     */
    public ArrayList<LabelThreeSubModel> getSubInfoList() {
        return displayNameAppVoList;
    }

    public void setSubInfoList(ArrayList<LabelThreeSubModel> displayNameAppVoList) {
        this.displayNameAppVoList = displayNameAppVoList;
    }

    public LabelClassifySubModel() {

    }

    public LabelClassifySubModel(String idStr, String name, ArrayList<LabelThreeSubModel> displayNameAppVoList) {
        this.idStr = idStr;
        this.name = name;
        this.displayNameAppVoList = displayNameAppVoList;
    }

    public LabelClassifySubModel(String idStr, String name, boolean isSelect) {
        this.idStr = idStr;
        this.name = name;
        this.isSelect = isSelect;
    }

    public LabelClassifySubModel(String idStr, String name) {
        this.idStr = idStr;
        this.name = name;
    }

    /**
     * Only this constructor sets the numeric id, and it leaves idStr null; the others set idStr
     * and leave id at 0.
     */
    public LabelClassifySubModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "LabelClassifySubModel{" +
                "isSelect=" + isSelect +
                ", idStr='" + idStr + '\'' +
                ", name='" + name + '\'' +
                ", displayNameAppVoList=" + displayNameAppVoList +
                '}';
    }
}
