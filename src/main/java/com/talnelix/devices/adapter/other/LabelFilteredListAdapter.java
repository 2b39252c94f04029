/*
 * Lists filter labels and tracks which ones are selected, either one at a time or several at once
 * depending on isRadio. The selected state is kept in each LabelClassifyModel and shown through
 * the row's background colour. setSelectedItem changes the flags. Callers read the result with
 * getSelectedItem in single mode, which returns a copy, or with getSelectedItemList in multi mode,
 * which returns the live models.
 */
package com.talnelix.devices.adapter.other;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.other.LabelClassifyModel;

import java.util.ArrayList;

/**
 * 标签筛选item适配器
 */
public class LabelFilteredListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Defaults to single selection; it is read only in setSelectedItem, so switching it does not
     * clear flags already set.
     */
    private boolean isRadio = true;
    /**
     * Last position passed to setSelectedItem, recorded in both modes; it is 0 until the first
     * call.
     */
    private int currentPosition;
    private ArrayList<LabelClassifyModel> labelList;

    public LabelFilteredListAdapter(Context ctx) {
        mContext = ctx;
        labelList = new ArrayList<>();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<LabelClassifyModel> getLabelList() {
        return labelList;
    }

    // 添加标签列表
    public void addLabelList(ArrayList<LabelClassifyModel> labelList) {
        if (labelList != null && labelList.size() > 0) {
            this.labelList.addAll(labelList);
            notifyDataSetChanged();
        }
    }

    public void clearAllItems() {
        if (labelList != null) {
            labelList.clear();
            labelList = null;
        }
        // Swaps in a new empty list, so any list a caller got earlier from getLabelList is left
        // cleared and is no longer used by the adapter.
        labelList = new ArrayList<>();
        notifyDataSetChanged();
    }


    // 判断当前属于那种选择类型（單選還是复选）
    public boolean isRadio() {
        return isRadio;
    }

    // 设置当前属于那种选择类型（單選還是复选）
    public void setRadio(boolean isRadio) {
        this.isRadio = isRadio;
    }

    @Override
    public int getCount() {
        return labelList != null ? labelList.size() : 0;
    }

    @Override
    public LabelClassifyModel getItem(int position) {
        return labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pw_label_filtrate_list_item, null);
        }

        TextView tvLabel = (TextView) convertView.findViewById(R.id.tv_filtered_item);
        View tivCheckIcon = convertView.findViewById(R.id.tiv_ok_check_icon);

        // 标签筛选标准选中对号隐藏
        tivCheckIcon.setVisibility(View.GONE);

        LabelClassifyModel labelBean = getItem(position);
        // A null or empty name is shown as blank text.
        String name = TextUtils.isEmpty(labelBean.getName()) ? "" : labelBean.getName();
        tvLabel.setText(name);
        //设置当前 TextView 是否选中
        tvLabel.setSelected(labelBean.isSelect());
        // A selected label gets the white background and an unselected one the theme colour; the
        // check icon above stays hidden in both cases.
        if (labelBean.isSelect()) {
            tvLabel.setBackgroundResource(R.color.djl_white);
        } else {
            tvLabel.setBackgroundResource(R.color.djl_theme_color);
        }
        return convertView;
    }

    // 获取单选的标签值
    public LabelClassifyModel getSelectedItem() {
        // Returns the first selected label in list order, or null when nothing is selected.
        for (LabelClassifyModel model : labelList) {
            if (model.isSelect()) {
                // Builds a new model from the id, name and flag, and hands it the original's sub
                // list.
                LabelClassifyModel info = new LabelClassifyModel(model.getId(), model.getName(), model.isSelect());
                info.setSubInfoList(model.getSubInfoList());
                return info;
            }
        }
        return null;
    }

    // 设置单选标签值选取状态
    public void setSelectedItem(int position) {
        // Position must be inside the list, because it is used as an index in both branches.
        this.currentPosition = position;
        // Clearing every flag before setting one means exactly one label is selected after this
        // call, even if it was already selected.
        if (isRadio) {//單選
            for (int i = 0; i < labelList.size(); i++) {
                labelList.get(i).setSelect(false);
            }
            labelList.get(position).setSelect(true);
        } else {//多選
            // In multi mode a tap only flips its own label, so tapping twice gives back the
            // earlier state.
            boolean isSelect = labelList.get(position).isSelect();
            labelList.get(position).setSelect(!isSelect);
        }
        notifyDataSetChanged();
    }

    // 获取复選情况下的標籤的值
    public ArrayList<LabelClassifyModel> getSelectedItemList() {
        // Adds the adapter's own model objects in list order, so changes made to them affect the
        // adapter's state.
        ArrayList<LabelClassifyModel> tmpLabelList = new ArrayList<>();
        for (LabelClassifyModel model : labelList) {
            if (!model.isSelect()) {
                continue;
            }
            tmpLabelList.add(model);
        }
        return tmpLabelList;
    }

}
