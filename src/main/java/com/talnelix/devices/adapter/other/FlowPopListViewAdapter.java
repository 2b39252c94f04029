/*
 * Shows a list of filter categories, each with its options laid out as check boxes inside a
 * SkuFlowLayout row. The selected flags live in each option model, so a recycled row can be
 * rebuilt from the data after removing its old boxes. Each box width comes from the screen width:
 * three boxes per line, on either the full screen or four fifths of it. A click writes the box's
 * new checked state back to its model. Depending on the category's isMultiple value, a click
 * either changes only that option or also clears every other option in the category.
 */
package com.talnelix.devices.adapter.other;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.view.SkuFlowLayout;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选数据三级分类，并且是复选类型
 */

public class FlowPopListViewAdapter extends BaseAdapter {

    /**
     * Category list owned by the adapter; addAllItem appends to it and never clears it, and
     * callers read selections back through getDictList.
     */
    private List<LabelClassifySubModel> dictList;
    private Activity context;

    private String mCustomInput = "";//自定义的输入内容
    /**
     * When true, boxes are sized against the full screen width; when false, against four fifths of
     * it.
     */
    private boolean mIsFullScreen = true;// 判断是否是全屏
    private int currentPosition = -1;

    //全屏操作
    public FlowPopListViewAdapter(Activity ctx) {
        context = ctx;
        dictList = new ArrayList<>();
    }

    //可指定是否全屏
    public FlowPopListViewAdapter(Activity ctx, boolean isFullScreen) {
        context = ctx;
        mIsFullScreen = isFullScreen;
        dictList = new ArrayList<>();
    }


    /**
     * A null or empty list is ignored, so no redraw happens for it.
     */
    public void addAllItem(List<LabelClassifySubModel> data) {
        if (data != null && data.size() > 0) {
            dictList.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<LabelClassifySubModel> getDictList() {
        return dictList;
    }

    @Override
    public int getCount() {
        return dictList.size();
    }

    @Override
    public LabelClassifySubModel getItem(int position) {
        return dictList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The holder is stored as the view's tag, so a recycled view skips the findViewById
        // lookups.
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.item_listview_property, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        LabelClassifySubModel mClassificationBean = dictList.get(position);
        // The custom range input row appears only for categories whose model flag asks for it.
        holder.mLlCustomInputLayout.setVisibility(mClassificationBean.ismIsCustom() ? View.VISIBLE : View.GONE);
        holder.tvTypeName.setText(mClassificationBean.getName());
        setFlowLayoutData(mClassificationBean, holder.layoutProperty);

        return view;
    }

    /**
     * 设置筛选属性数据（流式布局，复选）
     *
     * @param filtrateBean
     * @param layoutProperty
     */
    private void setFlowLayoutData(final LabelClassifySubModel filtrateBean, final SkuFlowLayout layoutProperty) {
        // 添加复选按钮前，必须移除当前所有复选按钮，不然会出现筛选混乱
        layoutProperty.removeAllViews();
        // Boxes are added in the same order as this list, so child index i of the layout always
        // matches option i; refreshCheckBox depends on that.
        ArrayList<LabelThreeSubModel> values = filtrateBean.getSubInfoList();
        for (int i = 0; i < values.size(); i++) {
            final CheckBox box = (CheckBox) View.inflate(context, R.layout.item_flowlayout_bill, null);
            box.setText(values.get(i).getName());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            // 全屏显示
            if (mIsFullScreen) {
                // Three boxes share the width left after a 90dp margin. For example, a 1080px
                // screen at density 3 gives (1080 - 270) / 3 = 270px per box; when not full
                // screen, 1080 / 5 * 4 = 864 and (864 - 270) / 3 = 198px.
                lp.width = (screenWidth - DisplayUtil.dip2px(context, 90)) / 3;
            } else {
                lp.width = (screenWidth / 5 * 4 - DisplayUtil.dip2px(context, 90)) / 3;
            }
            box.setLayoutParams(lp);
            // 初始化单选框按钮状态
            if (values.get(i).isSelect() == true) {
                // Each box's checked state comes from the option model, so selections made earlier
                // come back when the row is rebuilt.
                box.setChecked(true);
                values.get(i).setSelect(true);
            } else {
                box.setChecked(false);
                values.get(i).setSelect(false);
            }

            // The index is copied into a final local so the listener knows which option it belongs
            // to.
            final int finalI = i;
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshCheckBox(layoutProperty, finalI, filtrateBean);
                }
            });
            layoutProperty.addView(box);
        }
    }

    /**
     * 复选框切换
     *
     * @param layoutProperty
     * @param position
     * @param filtrateBean
     */
    private void refreshCheckBox(SkuFlowLayout layoutProperty, int position,
                                 LabelClassifySubModel filtrateBean) {
        // A CheckBox has already toggled itself by the time its click listener runs, so isChecked
        // holds the new state, and that state is written back to the model.
        List<LabelThreeSubModel> values = filtrateBean.getSubInfoList();
        // When isMultiple is "0", only the clicked option changes and the others keep their state,
        // so any number of options can be selected.
        if (TextUtils.equals(filtrateBean.isMultiple(), "0")) {
            CheckBox checkBox = (CheckBox) layoutProperty.getChildAt(position);
            checkBox.setChecked(checkBox.isChecked());
            values.get(position).setSelect(checkBox.isChecked());
        } else {
            // In every other case the clicked box keeps its new state and all the others are
            // cleared, so at most one option stays selected; clicking the selected one again
            // leaves none.
            for (int i = 0; i < layoutProperty.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) layoutProperty.getChildAt(i);
                if (position == i) {
                    checkBox.setChecked(checkBox.isChecked());
                    values.get(i).setSelect(checkBox.isChecked());
                } else {
                    checkBox.setChecked(false);
                    values.get(i).setSelect(false);
                }
            }
        }
    }


    /**
     * Caches the child views of one category row; the two custom input fields are looked up here
     * but are not read in getView.
     */
    class ViewHolder {
        private TextView tvTypeName;
        private SkuFlowLayout layoutProperty;
        private LinearLayout mLlCustomInputLayout;//自定义的输入框布局，默认隐藏
        private ExtEditText mEetCustomStart;//开始编辑输入框
        private ExtEditText mEetCustomEnd;//结束编辑输入框

        public ViewHolder(View view) {
            tvTypeName = (TextView) view.findViewById(R.id.tv_type_name);
            layoutProperty = (SkuFlowLayout) view.findViewById(R.id.layout_property);
            mLlCustomInputLayout = (LinearLayout) view.findViewById(R.id.ll_custom_input_layout);
            mEetCustomStart = (ExtEditText) view.findViewById(R.id.eet_custom_start);
            mEetCustomEnd = (ExtEditText) view.findViewById(R.id.eet_custom_end);
        }
    }


    public void getCustomInput(ExtEditText mEetCustomStart, ExtEditText mEetCustomEnd) {
        String startString = mEetCustomStart.getText().toString().trim();
        String endString = mEetCustomEnd.getText().toString().trim();
    }
}
