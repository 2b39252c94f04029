/*
 * Gson-mapped, Serializable bean for one label category: an id and display name read from JSON, a
 * nested list of LabelClassifySubModel entries, and a selection flag. Nothing here ties the flag
 * to the sub-list.
 */
package com.talnelix.devices.mode.other;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LabelClassifyModel implements Serializable {

    @SerializedName("displayNameCondition")
    private String id;
    @SerializedName("displayName")
    private String name;
    /**
     * Has no SerializedName, so Gson uses the key isSelect for it.
     */
    private boolean isSelect;
    /**
     * Stays null unless JSON or setSubInfoList supplies it, because the three-argument constructor
     * does not set it.
     */
    @SerializedName("displayNameAppVoList")
    private ArrayList<LabelClassifySubModel> subInfoList;

    public LabelClassifyModel() {
    }

    public LabelClassifyModel(String id, String name, boolean isSelect) {
        this.id = id;
        this.name = name;
        this.isSelect = isSelect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public ArrayList<LabelClassifySubModel> getSubInfoList() {
        return subInfoList;
    }

    public void setSubInfoList(ArrayList<LabelClassifySubModel> subInfoList) {
        this.subInfoList = subInfoList;
    }
}
