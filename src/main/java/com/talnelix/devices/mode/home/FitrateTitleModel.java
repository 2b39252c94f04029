/*
 * Describes one filter heading with an id, two integer type codes and two strings, exposed through
 * getters and setters that never check the codes; it does not implement Serializable.
 */
package com.talnelix.devices.mode.home;

public class FitrateTitleModel {

    private  int id ;
    /**
     *  0 默认
     */
    private  int filtrateType=0;
    /**
     *
     *  1 区域 2 租金 3: 户型 4 面积 5 建筑年代 6 更多 7排序
     */
    private  int selectType;
    /**
     * Both strings start null, and nothing in the class derives one from the other or from
     * selectType.
     */
    private String filtrateInitial;
    private  String filtrateCondition;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFiltrateType() {
        return filtrateType;
    }

    public void setFiltrateType(int filtrateType) {
        this.filtrateType = filtrateType;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getFiltrateInitial() {
        return filtrateInitial;
    }

    public void setFiltrateInitial(String filtrateInitial) {
        this.filtrateInitial = filtrateInitial;
    }

    public String getFiltrateCondition() {
        return filtrateCondition;
    }

    public void setFiltrateCondition(String filtrateCondition) {
        this.filtrateCondition = filtrateCondition;
    }
}
