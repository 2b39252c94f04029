/*
 * Three-level tree for the metro line or district picker. A top entry with key_id and a name holds
 * ListBeanXX entries, and each of those holds leaf ListBeanX entries with only a name. Child lists
 * are plain fields that may be null, so a walk down the tree needs a null check at each level.
 */
package com.talnelix.devices.mode;

import java.io.Serializable;
import java.util.List;

/**
 * 地铁线路/区域三级选择数据
 */
public class DistrctSelectEntity implements Serializable {

    private String key_id;
    private String area_name;
    /**
     * Stays null until set_list is called; nothing here turns it into an empty list.
     */
    private List<ListBeanXX> _list;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public List<ListBeanXX> get_list() {
        return _list;
    }

    public void set_list(List<ListBeanXX> _list) {
        this._list = _list;
    }

    /**
     * Second level: it has no id of its own, only a name and its children.
     */
    public static class ListBeanXX implements Serializable {

        private String area_name;
        private List<ListBeanX> _list;

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public List<ListBeanX> get_list() {
            return _list;
        }

        public void set_list(List<ListBeanX> _list) {
            this._list = _list;
        }
    }

    /**
     * Leaf level, which has a name only.
     */
    public static class ListBeanX implements Serializable {

        private String area_name;

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }
    }
}
