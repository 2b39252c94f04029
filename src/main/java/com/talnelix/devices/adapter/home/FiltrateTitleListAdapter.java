/*
 * Feeds filter-title models to an AdapterView, one row per model, each showing a title and a dash
 * marker whose colour and dash length follow the model's select type. Callers either replace the
 * whole list with setmList or, by index, change one row's select type and condition text with
 * setSelectType or setFinishs. Each of these calls notifyDataSetChanged so that visible rows are
 * rebound. getView reuses the row view but looks up its two children again on every call.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.FitrateTitleModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.view.TextImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选标题适配器
 */

public class FiltrateTitleListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so that getCount and the index guards work before any data arrives.
     * setmList then stores the caller's list itself, so the setters below edit the caller's model
     * objects.
     */
    private List<FitrateTitleModel> mList = new ArrayList<>();
    private Activity activity;

    public FiltrateTitleListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_filtrate_list, null);
        }

        TextView tv_title = convertView.findViewById(R.id.tv_title);
        TextImageView lht_1_tv = convertView.findViewById(R.id.lht_1_tv);
        // The font is fetched on every bind and applied only to the marker view.
        Typeface typeface = DJLUtils.getFontFace(activity);
        lht_1_tv.setTypeface(typeface);

        FitrateTitleModel model = mList.get(position);
        // For type 0 the title shows the chosen condition and falls back to the initial text when
        // the condition is null or empty (TextUtils.isEmpty treats both as empty). Other filter
        // types leave the title text as it was.
        if (model.getFiltrateType() == 0) {

            if (!TextUtils.isEmpty(model.getFiltrateCondition())) {
                tv_title.setText(model.getFiltrateCondition());

            } else {
                tv_title.setText(model.getFiltrateInitial());
            }
        }

        // Select type 0 greys both views and shows the short dash. Any other value turns them red,
        // with select type 1 using the longer dash and every other non-zero value the short one.
        if (model.getSelectType() == 0) {
            tv_title.setTextColor(activity.getResources().getColor(R.color.grey));
            lht_1_tv.setTextColor(activity.getResources().getColor(R.color.grey));
            lht_1_tv.setText("–");
        } else {
            if (model.getSelectType() == 1) {
                lht_1_tv.setText("—");
            } else {
                lht_1_tv.setText("–");
            }
            tv_title.setTextColor(activity.getResources().getColor(R.color.red));
            lht_1_tv.setTextColor(activity.getResources().getColor(R.color.red));
        }
        return convertView;
    }

    public void setmList(List<FitrateTitleModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Indices at or past the end are ignored without a redraw: for a 3-item list, index 3 fails
     * the size check.
     */
    public void setSelectType(int index, int selectType) {
        if (mList.size() > index) {
            mList.get(index).setSelectType(selectType);
            notifyDataSetChanged();
        }

    }

    /**
     * Uses the same bounds guard. It records both the select type and the condition text that
     * getView shows for type-0 rows, then redraws once.
     */
    public void setFinishs(int index, int selectType, String condition) {
        if (mList.size() > index) {
            mList.get(index).setSelectType(selectType);
            mList.get(index).setFiltrateCondition(condition);
            notifyDataSetChanged();
        }

    }


}
