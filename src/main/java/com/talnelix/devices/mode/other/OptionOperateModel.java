/*
 * Plain mutable bean for one operation entry: a name, an intent name, an int icon id, icon text
 * and an int updateState. It has only the implicit no-arg constructor, so every field starts null
 * or 0 until its setter runs.
 */
package com.talnelix.devices.mode.other;

public class OptionOperateModel {

    /**
     * Name         操作名称
     * IntentName   意图 名字
     * IconId            图标
     * IconText          图标显示文字
     */

    private String Name;
    private String IntentName;

    private int IconId;
    private String IconText;

    /**
     * 是否更新
     */
    private int updateState;


    public String getName() {
        return Name;
    }

    /**
     * The fields start with a capital letter, so these setters assign them without this. because
     * the parameter names differ in case.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getIntentName() {
        return IntentName;
    }

    public void setIntentName(String intentName) {
        IntentName = intentName;
    }

    public int getIconId() {
        return IconId;
    }

    public void setIconId(int iconId) {
        IconId = iconId;
    }

    public String getIconText() {
        return IconText;
    }

    public void setIconText(String iconText) {
        IconText = iconText;
    }

    public int getUpdateState() {
        return updateState;
    }

    public void setUpdateState(int updateState) {
        this.updateState = updateState;
    }

    @Override
    public String toString() {
        return "OptionOperateModel{" +
                "Name='" + Name + '\'' +
                ", IntentName='" + IntentName + '\'' +
                ", IconId=" + IconId +
                ", IconText='" + IconText + '\'' +
                ", updateState=" + updateState +

                '}';
    }
}
