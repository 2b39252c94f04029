/*
 * Shows a full-screen filter dialog in which the user ticks sub items under label categories,
 * built through a lazily created shared object. getTest() inflates the outer layout and the filter
 * list, fills the adapter with the given labels, sizes the window and shows it. Reset calls
 * clear(), which unticks everything in place. Confirm sends the listener set through
 * setOnConfirmClickListener() one new category per category with only its ticked sub items, and
 * the dialog stays open afterwards.
 */
package com.talnelix.devices.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.FlowPopListViewAdapter;
import com.talnelix.devices.interfaces.OnConfirmClickListener;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;

import java.util.ArrayList;
import java.util.List;

public class SelectDialog {
    /**
     * Unlike the similar-house dialog, nothing here resets this field, so every getInstance()
     * returns the same object.
     */
    private static SelectDialog instance;
    private Dialog dialog;
    private FrameLayout mLlMapFiltrate;
    private ListView mListview;
    private TextView mTvReset;
    private TextView mTvConfirm;
    private FlowPopListViewAdapter adapter;
    private OnConfirmClickListener onConfirmClickListener;


    public static SelectDialog getInstance() {
        if (instance == null) {
            instance = new SelectDialog();
        }
        return instance;
    }

    /**
     * Does nothing before getTest() has created a dialog.
     */
    public void cancle() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Each call builds a new dialog, list and adapter, replacing the fields from any earlier call;
     * context must be an Activity because the adapter constructor receives it cast.
     */
    public void getTest(Context context, List<LabelClassifySubModel> labelList) {

        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.item_select_dialog, null);

        View popView = LayoutInflater.from(context).inflate(R.layout.flow_pop_listview, null);

        mListview = (ListView) popView.findViewById(R.id.listview);
        mTvReset = (TextView) popView.findViewById(R.id.tv_reset);
        mTvConfirm = (TextView) popView.findViewById(R.id.tv_confirm);

        mLlMapFiltrate = (FrameLayout) view.findViewById(R.id.ll_map_filtrate);

        // The close view cancels the dialog without reporting any selection.
        view.findViewById(R.id.ll_close_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        adapter = new FlowPopListViewAdapter((Activity) context, false);
        mListview.setAdapter(adapter);

        mTvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear();
            }
        });

        // The listener is read when the button is tapped, so setOnConfirmClickListener() must have
        // been called before then.
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One new category per adapter category, holding the same selected sub item
                // objects. For example, sub items A, B and C with B ticked give a list [B] with
                // select true and the source name and id; with none ticked the list is empty and
                // select is never set.
                ArrayList<LabelClassifySubModel> labelClassifySubModelList = new ArrayList<>();
                List<LabelClassifySubModel> labelList = adapter.getDictList();
                for (LabelClassifySubModel model : labelList) {
                    LabelClassifySubModel classifySubModel = new LabelClassifySubModel();
                    List<LabelThreeSubModel> subInfoList = model.getSubInfoList();

                    ArrayList<LabelThreeSubModel> threeList = new ArrayList<>();
                    for (int i = 0; i < subInfoList.size(); i++) {
                        LabelThreeSubModel threeSubModel = subInfoList.get(i);
                        if (threeSubModel.isSelect()) {
                            threeList.add(threeSubModel);
                            classifySubModel.setSelect(true);//是否被选中
                        }
                    }
                    classifySubModel.setName(model.getName());//分类名称-如房型
                    classifySubModel.setIdStr(model.getIdStr());
                    classifySubModel.setSubInfoList(threeList);

                    labelClassifySubModelList.add(classifySubModel);
                }

                // The dialog is not closed here; closing is left to cancle() or the close view.
                onConfirmClickListener.onConfirmClick(labelClassifySubModelList);
            }
        });

        // Runs after the adapter is created above, which setLabelList() needs.
        setLabelList(labelList);

        mLlMapFiltrate.addView(popView);

        // Zero decor padding together with MATCH_PARENT width and height makes the window fill the
        // screen, anchored to the top.
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.RightFadeInOutAnitation); // 添加动画

        dialog.setContentView(view);
        // A zero color makes the window background fully transparent.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        window.setAttributes(lp);
    }

    /**
     * Safe to call before getTest(), because of the null check; afterwards it unticks every sub
     * item of every category in place and redraws the list.
     */
    public void clear() {
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                List<LabelThreeSubModel> dictList = adapter.getItem(i).getSubInfoList();
                for (int j = 0; j < dictList.size(); j++) {
                    if (dictList.get(j).isSelect()) {
                        dictList.get(j).setSelect(false);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs the adapter from getTest(); called earlier, adapter is still null.
     */
    public void setLabelList(List<LabelClassifySubModel> labelList) {
        adapter.addAllItem(labelList);
    }

    /**
     * Stored on the shared object, so one listener serves every dialog that getTest() builds until
     * it is replaced.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
