/*
 * Adapter base whose subclasses report which positions are section headers.
 */
package com.talnelix.devices.adapter;

import android.widget.BaseAdapter;

public abstract class SectionPinAdapter extends BaseAdapter {
    public  abstract boolean isSection(int position);
}
