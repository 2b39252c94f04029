/*
 * Inflates a panel of tag groups with reset and confirm buttons, and reports which tags are ticked
 * in each group. Callers load the groups with setLabelList, which hands them to the adapter. Each
 * tag's select flag lives in the adapter's group models. The reset handler clears those flags in
 * place and redraws. The confirm handler reads the same flags to build fresh group objects for the
 * listener, so setOnConfirmClickListener must be called before confirm is pressed.
 */
package com.talnelix.devices.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.FlowPopListViewAdapter;
import com.talnelix.devices.interfaces.OnConfirmClickListener;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 标签多选View
 */
public class ListGridSelectView extends LinearLayout {
    private View rootView;
    private Context mContext;
    private ListView mListview;
    private FlowPopListViewAdapter adapter;
    private TextView mTvReset;
    private TextView mTvConfirm;
    private List<LabelThreeSubModel> dictList = new ArrayList<>();
    /**
     * Receives the rebuilt group list from the confirm handler; it is called without a null check.
     */
    private OnConfirmClickListener onConfirmClickListener;

    public ListGridSelectView(Context context) {
        super(context);
        initView();
    }


    public ListGridSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListGridSelectView(Context context,
                              AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mContext = getContext();
        // Passing this as the root attaches the layout to this LinearLayout, so View.inflate
        // returns this view itself and the lookups below search its new children.
        rootView = View.inflate(mContext, R.layout.flow_pop_listview, this);
        mListview = rootView.findViewById(R.id.listview);
        mTvReset = rootView.findViewById(R.id.tv_reset);
        mTvConfirm = rootView.findViewById(R.id.tv_confirm);

        // The view's context must be an Activity, or this cast throws ClassCastException while the
        // view is being built.
        adapter = new FlowPopListViewAdapter((Activity) mContext);
        mListview.setAdapter(adapter);
        mTvReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only clears flags on the adapter's existing group models; no group or tag is
                // removed, so the next confirm still lists every group.
                for (int i = 0; i < adapter.getCount(); i++) {
                    List<LabelThreeSubModel> labelTList = adapter.getItem(i).getSubInfoList();
                    for (int j = 0; j < labelTList.size(); j++) {
                        if (labelTList.get(j).isSelect()) {
                            labelTList.get(j).setSelect(false);
                        }
                    }
                }
                // The flags were changed on the models directly rather than through the adapter,
                // so the list must be told to redraw.
                adapter.notifyDataSetChanged();
            }
        });

        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one output entry per group from adapter.getDictList(), including groups
                // with nothing ticked. Example: group A with tags a1 (ticked) and a2, and group B
                // with none, gives [A{select true, [a1]}, B{select left at its default, []}]. The
                // ticked tags added are the same model instances, not copies.
                ArrayList<LabelClassifySubModel> dict = new ArrayList<>();
                List<LabelClassifySubModel> dicts = adapter.getDictList();

                for (int i = 0; i < dicts.size(); i++) {
                    LabelClassifySubModel labelClassifySubModel = dicts.get(i);
                    LabelClassifySubModel labelClassifyEntity = new LabelClassifySubModel();

                    List<LabelThreeSubModel> labelTList = labelClassifySubModel.getSubInfoList();
                    ArrayList<LabelThreeSubModel> labelTListNew = new ArrayList<>();

                    for (int j = 0; j < labelTList.size(); j++) {
                        LabelThreeSubModel labelThreeSubModel = labelTList.get(j);
                        if (labelThreeSubModel.isSelect()) {
                            labelTListNew.add(labelThreeSubModel);
                            // Marks the group as selected as soon as any of its tags is ticked;
                            // repeating the call for later tags leaves it true.
                            labelClassifyEntity.setSelect(true);
                        }
                    }

                    labelClassifyEntity.setName(labelClassifySubModel.getName());
                    labelClassifyEntity.setIdStr(labelClassifySubModel.getIdStr());
                    labelClassifyEntity.setSubInfoList(labelTListNew);
                    dict.add(labelClassifyEntity);
                }
                onConfirmClickListener.onConfirmClick(dict);
            }
        });
    }

    public void setLabelList(ArrayList<LabelClassifySubModel> dictList) {
        // The reset and confirm handlers work on whatever groups the adapter holds after this
        // call.
        adapter.addAllItem(dictList);
    }

    public FlowPopListViewAdapter getListAdapter() {
        return adapter;
    }


    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }
}
