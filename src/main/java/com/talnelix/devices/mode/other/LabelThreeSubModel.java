/*
 * Gson-mapped, Serializable bean for one selectable label entry, with a string id and a display
 * name from JSON plus a selection flag. The constructors that take arguments fill only the string
 * fields.
 */
package com.talnelix.devices.mode.other;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabelThreeSubModel implements Serializable {

    /**
     * This int has no annotation, so it maps to the JSON key id and is separate from idStr. No
     * constructor sets it, so it stays 0 until setId is called.
     */
    private int id;
    @SerializedName("displayNameCondition")
    private String idStr;
    @SerializedName("displayName")
    private String name;
    private boolean isSelect;

    public LabelThreeSubModel() {
    }

    public LabelThreeSubModel(String idStr, String name) {
        this.idStr = idStr;
        this.name = name;
    }

    public LabelThreeSubModel(String idStr, String name, boolean isSelect) {
        this.idStr = idStr;
        this.name = name;
        this.isSelect = isSelect;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
