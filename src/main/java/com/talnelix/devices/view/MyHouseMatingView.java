/*
 * Inflates a grid layout into this LinearLayout, backs its five-column GridView with a
 * HouseMatingAdapter, and forwards the position of each tapped cell to the SelectUtils callback
 * given to setClick. Rows arrive through setData, which hands the list straight to the adapter.
 */
package com.talnelix.devices.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.HouseMatingAdapter;
import com.talnelix.devices.mode.home.HouseMatingModel;
import com.talnelix.devices.util.SelectUtils;

import java.util.List;

/**
 * 房屋配套网格视图
 */
public class MyHouseMatingView extends LinearLayout {

    private Context mContext;
    private View rootView;
    private GridView myGridView;

    private HouseMatingAdapter adapter;
    private SelectUtils selectUtils;

    public MyHouseMatingView(Context context) {
        super(context);
        initView();
    }

    public MyHouseMatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyHouseMatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Stores the callback that the click listener reads at tap time; passing null, or never
     * calling this, makes taps do nothing.
     */
    public void setClick(SelectUtils selectUtils) {
        this.selectUtils = selectUtils;
    }

    /**
     * Every constructor runs this. The adapter cast requires the view's context to be an Activity;
     * with any other context, building this view throws ClassCastException.
     */
    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.item_filtrate_layout, this);
        myGridView = rootView.findViewById(R.id.my_grid_view);
        //扩展适配器
        adapter = new HouseMatingAdapter((Activity) mContext);
        myGridView.setAdapter(adapter);
        myGridView.setNumColumns(5);
        //网格布局设置点击事件
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (selectUtils != null) {
                    // Position is the adapter index of the tapped cell. For example, the sixth
                    // item is position 5, shown as the first column of the second row.
                    selectUtils.getData(position);
                }
            }
        });
    }


    public void setData(List<HouseMatingModel> houseMatingModelList) {
        adapter.setmList(houseMatingModelList);
    }
}
