/*
 * Page wrapper for dynamic posts: rows holds the MyDetailsModel items and stays null, not empty,
 * until set.
 */
package com.talnelix.devices.mode.agentplaza;

import java.io.Serializable;
import java.util.List;

public class AgentOnLineShopsDynamicModel implements Serializable {

    private List<MyDetailsModel> rows;

    public List<MyDetailsModel> getRows() {
        return rows;
    }

    public void setRows(List<MyDetailsModel> rows) {
        this.rows = rows;
    }
}
