/*
 * Backs a list of LabelThreeSubModel rows with the same flag-based selection as the filtered label
 * adapter, using the same row layout. Selection state is kept on each model, changed by
 * setSelectedItem or unSelectedAll, and read back by getView for the highlight and check icon.
 * Radio mode makes one row the only selected one, while multi mode toggles rows independently.
 * Both reading methods scan the current list, so they see whatever flags the caller's list holds.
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
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.view.TextImageView;

import java.util.ArrayList;

public class LabelThreeListAdapter extends BaseAdapter {
    /*** 上下文对象 */
    private Context mContext;
    /*** 当前选中位置 */
    private int currentPosition ;
    /*** 是否是单选，true：单选，false：多选 */
    private boolean isRadio = true;
    /** 是否显示OK选中图标 */
    private boolean isShowOkCheck;
    /*** 数据 */
    private ArrayList<LabelThreeSubModel> labelList;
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
    public LabelThreeListAdapter(Context context){
        mContext = context;
        labelList = new ArrayList<>();
        fontFace = DJLUtils.getFontFace();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<LabelThreeSubModel> getLabelList() {
        return labelList;
    }

    public void setLabelList(ArrayList<LabelThreeSubModel> labelList) {
        // Stores the given list itself, not a copy; later flag changes therefore also appear in
        // the caller's list.
        this.labelList = labelList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return labelList != null ? labelList.size() : 0;
    }

    @Override
    public LabelThreeSubModel getItem(int position) {
        return labelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for a new row; a reused convertView keeps its views and gets all of
            // its state reset below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pw_label_filtrate_list_item, null);
        }
        TextView infoText =(TextView)convertView.findViewById(R.id.tv_filtered_item);
        TextImageView checkIcon = (TextImageView)convertView.findViewById(R.id.tiv_ok_check_icon);
        checkIcon.setTypeface(fontFace);

        LabelThreeSubModel labelSubInfo = getItem(position);
        infoText.setText(TextUtils.isEmpty(labelSubInfo.getName()) ? labelSubInfo.getName() :labelSubInfo.getName());
        infoText.setSelected(labelSubInfo.isSelect());
        // Hiding the icon on unselected rows matters because ListView reuses row views between
        // positions.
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
            // All flags are cleared before the target is set, so even a list that arrived with
            // several selected rows ends with exactly one. A position outside the list throws from
            // ArrayList.get.
            labelList.get(currentPosition).setSelect(true);
        } else {
            // 多选根据当前选中影藏或显示
            boolean isSelect = labelList.get(currentPosition).isSelect();
            // Toggle: a selected row becomes unselected and the reverse, and other rows are left
            // as they are.
            labelList.get(currentPosition).setSelect(!isSelect);
        }

        notifyDataSetChanged();
    }

    /**
     * 多选全不选
     */
    public void unSelectedAll() {
        // Tolerates a null or empty list and always refreshes afterwards, so the cleared state is
        // redrawn at once.
        if(labelList!=null && labelList.size()>0) {
            for (LabelThreeSubModel model : labelList) {
                model.setSelect(false);
            }
        }

        notifyDataSetChanged();
    }


    /**
     * 获取选中对象，单选
     * @return
     */
    public LabelThreeSubModel getSelectedItem() {
        LabelThreeSubModel info = null;
        // The first selected row wins; null is returned when no row is selected.
        for (LabelThreeSubModel labelThreeSubModel : labelList) {
            if (labelThreeSubModel.isSelect()) {
                return labelThreeSubModel;
            }
        }

        return info;
    }

    /**
     * 获取选中对象，多选
     * @return
     */
    public ArrayList<LabelThreeSubModel> getSelectedItemList() {
        ArrayList<LabelThreeSubModel> infoList = new ArrayList<>();
        // A null or empty list yields an empty result instead of throwing.
        if(labelList!=null && labelList.size()>0) {
            for (LabelThreeSubModel labelThreeSubModel : labelList) {
                if (!labelThreeSubModel.isSelect()) {
                    continue;
                }
                infoList.add(labelThreeSubModel);
            }
        }

        return infoList;
    }
}
