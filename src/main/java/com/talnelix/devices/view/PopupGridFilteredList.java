/*
 * Offers a full-screen popup listing label groups whose sub-labels can be ticked, with a reset
 * button and a confirm button. Reset clears every selected flag in the adapter's data in place.
 * Confirm builds fresh group objects holding only the ticked sub-labels, hands them to the
 * OnConfirmClickListener, then dismisses the popup. The listener must be set before confirm is
 * tapped, and groups arrive through setLabelList.
 */
package com.talnelix.devices.view;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.FlowPopListViewAdapter;
import com.talnelix.devices.interfaces.OnConfirmClickListener;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 端自定义标签页面标签选择的弹窗
 */
public class PopupGridFilteredList extends PopupWindow {
    private final Activity context; // 上下文
    // 控件部分
    private ListView mListView;
    private TextView tvReset;
    private TextView tvConfirm;

    private FlowPopListViewAdapter adapter;
    private List<LabelClassifySubModel> dictList;
    private OnConfirmClickListener onConfirmClickListener;


    /**
     * Uses the no-argument PopupWindow constructor; the activity is kept for inflating the layout
     * and building the adapter.
     */
    public PopupGridFilteredList(Activity context) {
        this.context = context;
        dictList = new ArrayList<>();
        initPop();
    }

    private void initPop() {
        // Both dimensions fill the parent; on Android 7.0 and later, showAsDropDown replaces the
        // height.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // Together with the background set below, these settings let a touch outside the content
        // dismiss the popup.
        setOutsideTouchable(true);
        //设置背景色,此处可以根据情况自己处理背景的透明处理
        setBackgroundDrawable(new ColorDrawable(0x33000000));

        final View view = View.inflate(context, R.layout.flow_pop_listview, null);
        setContentView(view);
        mListView = (ListView) view.findViewById(R.id.listview);
        tvReset = view.findViewById(R.id.tv_reset);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        adapter = new FlowPopListViewAdapter(context);
        mListView.setAdapter(adapter);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 清除适配器中所有已选标签
                List<LabelClassifySubModel> dictList = adapter.getDictList();
                for (int i = 0; i < dictList.size(); i++) {
                    List<LabelThreeSubModel> subInfoList = dictList.get(i).getSubInfoList();
                    for (int j = 0; j < subInfoList.size(); j++) {
                        // The flags are cleared on the adapter's own objects, so the list redraws
                        // unticked and a later confirm finds nothing selected.
                        if (subInfoList.get(j).isSelect()) {
                            subInfoList.get(j).setSelect(false);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every group is passed on, whether ticked or not. Example: if group A has x
                // ticked and y not, and group B has nothing ticked, the result is A with subList
                // [x] and select true, and B with an empty subList and select left at its default.
                ArrayList<LabelClassifySubModel> bean = new ArrayList<>();
                List<LabelClassifySubModel> dictList = adapter.getDictList();
                for (int i = 0; i < dictList.size(); i++) {
                    // A new model is built so the adapter's data keeps its full sub-label lists;
                    // the sub-label objects themselves are shared.
                    LabelClassifySubModel labelClassifySubModel = new LabelClassifySubModel();

                    LabelClassifySubModel dictInfoBean = dictList.get(i);
                    List<LabelThreeSubModel> subInfoList = dictInfoBean.getSubInfoList();
                    ArrayList<LabelThreeSubModel> subList = new ArrayList<>();
                    for (int j = 0; j < subInfoList.size(); j++) {
                        LabelThreeSubModel subInfoBean = subInfoList.get(j);
                        if (subInfoBean.isSelect()) {
                            subList.add(subInfoBean);
                            labelClassifySubModel.setSelect(true);
                        }

                    }
                    labelClassifySubModel.setName(dictInfoBean.getName());
                    labelClassifySubModel.setIdStr(dictInfoBean.getIdStr());
                    labelClassifySubModel.setSubInfoList(subList);
                    bean.add(labelClassifySubModel);
                }

                //设置选择结果
                onConfirmClickListener.onConfirmClick(bean);
                // The popup is dismissed only after the listener returns.
                dismiss();
            }
        });
    }

    public void setLabelList(ArrayList<LabelClassifySubModel> dictList) {
        adapter.addAllItem(dictList);

    }


    /**
     * Android 7.0 及以上按锚点下方剩余高度设置弹窗高度
     *
     * @param parent
     */
    @Override
    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            // Example: a display height of 2000 and an anchor whose visible bottom is at 350 give
            // 1650, so the popup fills the space below the anchor.
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(parent);
    }

    /**
     * This must be called before confirm is tapped, since the confirm handler calls the listener
     * without a null check.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
