/*
 * Backs a list of LabelClassifySubModel rows whose selection lives in each model's own select
 * flag, not in the adapter. setSelectedItem either makes one row the only selected one (radio
 * mode, the default) or toggles it (multi mode), then refreshes. getView reads the flags back to
 * highlight the text and show the check icon, and getSelectedItem and getSelectedItemList read
 * them out. setRadio and setShowOkCheck are plain flags that take effect at the next selection or
 * bind.
 */
package com.talnelix.devices.adapter.other;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.view.TextImageView;

import java.util.ArrayList;

public class LabelFilteredSubListAdapter extends BaseAdapter {
    /*** 上下文对象 */
    private Context mContext;
    /*** 当前选中位置 */
    private int currentPosition = -1;
    /*** 是否是单选，true：单选，false：多选 */
    private boolean isRadio = true;
    /** 是否显示OK选中图标 */
    private boolean isShowOkCheck;
    /*** 数据 */
    private ArrayList<LabelClassifySubModel> labelList;
    /*** 字体库 */
    public Typeface fontFace;

    public boolean isRadio() {
        return isRadio;
    }

    public void setRadio(boolean isRadio) {
        this.isRadio = isRadio;
    }

    public void setShowOkCheck(boolean flag){
        isShowOkCheck = flag;
    }

    /**
     * 构造方法
     * @param context
     */
    public LabelFilteredSubListAdapter(Context context){
        mContext = context;
        labelList = new ArrayList<>();
        fontFace = DJLUtils.getFontFace();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<LabelClassifySubModel> getLabelList() {
        return labelList;
    }

    public void setLabelList(ArrayList<LabelClassifySubModel> labelList) {
        // Keeps the caller's list object, so flag changes made here are visible in that list and
        // getLabelList returns the same object.
        this.labelList = labelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labelList != null ? labelList.size() : 0;
    }

    @Override
    public LabelClassifySubModel getItem(int position) {
        return labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows skip inflation, so every field below is set again on each bind.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pw_label_filtrate_list_item, null);
        }
        TextView infoText =(TextView)convertView.findViewById(R.id.tv_filtered_item);
        TextImageView checkIcon = (TextImageView)convertView.findViewById(R.id.tiv_ok_check_icon);
        checkIcon.setTypeface(fontFace);

        LabelClassifySubModel labelSubInfo = getItem(position);
        infoText.setText(TextUtils.isEmpty(labelSubInfo.getName()) ? labelSubInfo.getName() :labelSubInfo.getName());
        infoText.setSelected(labelSubInfo.isSelect());
        // The icon shows only when isShowOkCheck is on and the row is selected, and is set to GONE
        // otherwise so a recycled row never keeps an old check.
        checkIcon.setVisibility((isShowOkCheck && labelSubInfo.isSelect()) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    /**
     * 设置选中位置
     * @param currentPosition
     */
    public void setSelectedItem(int currentPosition) {
        this.currentPosition = currentPosition;
        if (isRadio) {
            // 如果是单选，先把所有数据置空，在更新选中
            for (int i = 0; i < labelList.size(); i++) {
                labelList.get(i).setSelect(false);
            }
            // Example: rows 0 and 2 selected, setSelectedItem(1) clears all three and then selects
            // row 1 only. A position outside the list makes ArrayList.get throw.
            labelList.get(currentPosition).setSelect(true);
        } else {
            // 多选根据当前选中影藏或显示
            boolean isSelect = labelList.get(currentPosition).isSelect();
            // Multi mode flips just this row, so two calls with the same position restore its
            // first state.
            labelList.get(currentPosition).setSelect(!isSelect);
        }

        notifyDataSetChanged();
    }

    /**
     * 多选全不选
     */
    public void unSelectedAll() {
        // Only clears the flags and does not call notifyDataSetChanged, so the caller must refresh
        // the list for the change to show.
        for (int i = 0; i < labelList.size(); i++) {
            labelList.get(i).setSelect(false);
        }
    }


    /**
     * 获取选中对象，单选
     * @return
     */
    public LabelClassifySubModel getSelectedItem() {
        LabelClassifySubModel info = null;
        // Returns the first selected row in list order, or null when none is; in radio mode
        // setSelectedItem leaves at most one selected.
        for (LabelClassifySubModel labelClassifySubModel : labelList) {
            if (labelClassifySubModel.isSelect()) {
                return labelClassifySubModel;
            }
        }

        return info;
    }

    /**
     * 获取选中对象，多选
     * @return
     */
    public ArrayList<LabelClassifySubModel> getSelectedItemList() {
        // Builds a new list of the selected rows in list order; it is empty, never null, when
        // nothing is selected.
        ArrayList<LabelClassifySubModel> infoList = new ArrayList<>();
        for (LabelClassifySubModel labelClassifySubModel : labelList) {
            if (!labelClassifySubModel.isSelect()) {
                continue;
            }
            infoList.add(labelClassifySubModel);
        }

        return infoList;
    }
}
