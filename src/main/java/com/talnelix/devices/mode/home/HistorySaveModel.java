/*
 * Wraps a list of SearchContentModel entries in one Serializable object; the list is stored and
 * returned by reference, and is null until set.
 */
package com.talnelix.devices.mode.home;

import java.io.Serializable;
import java.util.List;

public class HistorySaveModel implements Serializable{
    private List<SearchContentModel> history;

    public List<SearchContentModel> getHistory() {
        return history;
    }

    public void setHistory(List<SearchContentModel> history) {
        this.history = history;
    }
}
