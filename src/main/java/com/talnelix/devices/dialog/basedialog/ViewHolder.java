/*
 * Wraps one root view and caches its child views by id, so each findViewById search runs at most
 * once per found id; the setter helpers fetch a child through getView and apply a single property
 * to it.
 */
package com.talnelix.devices.dialog.basedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Description : 通用的ViewHolder .
 */

public class ViewHolder {
    /**
     * Id-to-view cache filled lazily by getView.
     */
    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(View convertView){
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View view){
        return new ViewHolder(view);
    }

    /**
     * Returns the cached child, else searches under convertView and caches the result; an id that
     * is not found caches null, so the search repeats on the next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
    }

    /**
     * strId is a string resource id, unlike the String overload above.
     */
    public void setText(int viewId, int strId) {
        TextView tv = getView(viewId);
        tv.setText(strId);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
    }

    public void setBackgroundResource(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
    }

    public void setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
    }
}
