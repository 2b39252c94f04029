/*
 * Wraps a list of MortgageListBean entries, each with a title, a status and a date held as
 * Strings. The outer getter returns the same list object that the setter stored.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;
import java.util.List;

public class FinanciclSupermarketListModel implements Serializable {

    private List<MortgageListBean> mortgage_list;

    public List<MortgageListBean> getMortgage_list() {
        return mortgage_list;
    }

    public void setMortgage_list(List<MortgageListBean> mortgage_list) {
        this.mortgage_list = mortgage_list;
    }

    /**
     * Static and Serializable on its own, so entries can be serialized apart from the wrapper. The
     * wrapper itself serializes only if the list object it holds is serializable too.
     */
    public static class MortgageListBean implements Serializable {

        private String title;
        private String status;// 申请状态
        private String date;// 申请时间

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
