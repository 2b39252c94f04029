/*
 * Shows filter titles in a single-row grid, one column per title, and forwards taps to an optional
 * SelectUtils callback. setData turns a string array into title models whose ids are their
 * indexes. A tap records its position, updates the adapter via setSelectType, and then passes the
 * tapped model to the callback. The setSelect overloads write a type and sort name into the
 * adapter, either for the last tapped position or for a given one. The context must be an Activity
 * because of the adapter cast.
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
import com.talnelix.devices.adapter.home.FiltrateTitleListAdapter;
import com.talnelix.devices.mode.home.FitrateTitleModel;
import com.talnelix.devices.util.SelectUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFiltrateView extends LinearLayout {

    private FiltrateTitleListAdapter adapter;

    private View rootView;
    private Context mContext;

    private GridView myGridView;

    private SelectUtils selectUtils;
    /**
     * The index of the last tapped title, starting at 0, so setSelect(type, sortName) before any
     * tap targets the first column.
     */
    private int position;

    public MyFiltrateView(Context context) {
        super(context);
        initView();
    }

    public MyFiltrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyFiltrateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.item_filtrate_layout, this);
        myGridView = rootView.findViewById(R.id.my_grid_view);
        adapter = new FiltrateTitleListAdapter((Activity) mContext);
        myGridView.setAdapter(adapter);

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The model comes from the grid's own adapter, which is this class's
                // FiltrateTitleListAdapter.
                Object model = parent.getAdapter().getItem(position);
                // The position is stored before the callback runs, so the callback can use
                // getPosition or setSelect(type, sortName) for this column.
                setPosition(position);
                adapter.setSelectType(position, 1);
                // With no callback set, a tap still updates position and the adapter.
                if (selectUtils != null) {
                    selectUtils.getData(model);
                }
            }
        });
    }

    public void setClick(SelectUtils listener) {
        this.selectUtils = listener;
    }

    public void setData(String[] strs) {
        // A null or empty array is ignored, and the previous titles stay. Example: {"A","B","C"}
        // gives three columns with model ids 0, 1 and 2.
        if (strs != null && strs.length > 0) {
            myGridView.setNumColumns(strs.length);
            List<FitrateTitleModel> list = new ArrayList<>();
            for (int i = 0; i < strs.length; i++) {
                FitrateTitleModel model = new FitrateTitleModel();
                model.setFiltrateInitial(strs[i]);
                model.setId(i);
                list.add(model);
            }
            adapter.setmList(list);
        }

    }

    /**
     * Targets the last tapped column, or column 0 if nothing was tapped yet.
     */
    public void setSelect(int type, String sortName) {
        adapter.setFinishs(position, type, sortName);
    }

    /**
     * Targets an explicit column, whatever the last tap was.
     */
    public void setSelect(int pos, int type, String sortName) {
        adapter.setFinishs(pos, type, sortName);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
