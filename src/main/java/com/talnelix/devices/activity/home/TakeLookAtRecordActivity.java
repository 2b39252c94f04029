/*
 * Shows a read-only list of viewing records passed in by the launching screen, plus two counts
 * from the same intent; nothing is loaded here.
 */
package com.talnelix.devices.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.TakeLookAtRecordAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.mode.home.TakeLookAtRecordModel;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;

import java.util.List;

/**
 * 描述:看房记录
 */

public class TakeLookAtRecordActivity extends BaseActivity {
    private IRecyclerView lvSecondHandHouseFiltrate;
    public static final String TAKE_LOOK_AT_RECORD = "TAKE_LOOK_AT_RECORD";
    public static final String RECENTLY = "RECENTLY";
    public static final String ADD_UP = "ADD_UP";
    //列表适配器
    private TakeLookAtRecordAdapter adapter;
    //列表数据
    private List<TakeLookAtRecordModel> mList;
    private TextView tvLook;
    private TextView tvAllLook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_look_ar_record_layout);
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("看房记录");
        // The list arrives as a serializable extra; the two counts default to 0 when absent.
        mList = (List<TakeLookAtRecordModel>) getIntent().getSerializableExtra(TAKE_LOOK_AT_RECORD);
        int recently=getIntent().getIntExtra(RECENTLY,0);
        int addUp=getIntent().getIntExtra(ADD_UP,0);
        lvSecondHandHouseFiltrate = (IRecyclerView) findViewById(R.id.lv_second_hand_house_filtrate);
        tvLook = (TextView) findViewById(R.id.tv_look);
        tvAllLook = (TextView) findViewById(R.id.tv_all_look);
        adapter = new TakeLookAtRecordAdapter(this);
        // Rows scale in as they appear.
        adapter.openLoadAnimation(new ScaleInAnimation());
        lvSecondHandHouseFiltrate.setLayoutManager(new LinearLayoutManager(this));
        lvSecondHandHouseFiltrate.setAdapter(adapter);
        adapter.addAll(mList);
        // Concatenating with "" turns the int into text, so setText takes it as a string rather
        // than as a resource id.
        tvLook.setText(""+recently);
        tvAllLook.setText(""+addUp);
    }
}
