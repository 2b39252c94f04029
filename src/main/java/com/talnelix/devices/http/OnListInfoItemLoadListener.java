/*
 * Receives list-loading events: page start, each parsed item, page finish and errors.
 */
package com.talnelix.devices.http;

public interface OnListInfoItemLoadListener {
    void onGetItem(Object obj);
    void onGetPageStart();
    void onGetPageFinish(boolean bFirstPage);
    void onError(boolean bFirstPage, String method, String msg);
}
