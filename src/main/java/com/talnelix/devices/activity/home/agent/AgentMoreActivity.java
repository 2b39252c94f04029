/*
 * Lists an agent's houses for sale in a ListView backed by a typed AgentDetailsCjAdapter. initView
 * reads the employee id and adapter type from the intent, shows a progress state and requests the
 * listings. initView uses the manager without a null check, so initHttp must run first. The
 * callback either replaces the adapter's items and shows the content, or switches the StateLayout
 * to an empty or error state. The error/empty action re-sends the same request.
 */
package com.talnelix.devices.activity.home.agent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.AgentDetailsCjAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.agent.AgnetHouseVoModel;
import com.talnelix.devices.view.statelayout.StateLayout;

import java.util.List;

/**
 * 经纪人更多在售房源
 */
public class AgentMoreActivity extends BaseActivity {
    private AgentDetailsCjAdapter adapter;
    /**
     * LIST and TYPE are the intent extra keys callers use. The employee id is read under the
     * literal key "emplId" instead.
     */
    public static final String LIST = "LIST";
    public static final String TYPE = "TYPE";
    private HomePageManages homepgaeManages;
    private String emplId;
    private StateLayout mSlHttpLoadState;
    private OnHttpRequestCallback requestCallback;
    private ListView lvAgentMore;
    private List<AgnetHouseVoModel> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_more);
        initHttp();
        initView();
    }

    private int type;

    private void initView() {
        setBackIcon();
        setTitle("更多在售房源");
        emplId = getIntent().getStringExtra("emplId");
        // When the caller supplies no type, the adapter is built with type 1.
        type = getIntent().getIntExtra(TYPE, 1);
        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        lvAgentMore = (ListView) findViewById(R.id.lv_agent_more);
        mList = (List<AgnetHouseVoModel>) getIntent().getSerializableExtra(LIST);
        adapter = new AgentDetailsCjAdapter(this, type);
        lvAgentMore.setAdapter(adapter);
        mSlHttpLoadState.showProgressView("玩命加载中...");
        // Tapping the error or empty view shows a reloading progress view and repeats the request
        // for the same employee id.
        mSlHttpLoadState.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlHttpLoadState.showProgressView("重新加载中...");
                homepgaeManages.getAgentMoreHouse(emplId);
            }
        });
        homepgaeManages.getAgentMoreHouse(emplId);
    }

    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String api, Object data) {
                switch (api) {
                    case "api/employee/getSaleList":
                        List<AgnetHouseVoModel> mList = (List<AgnetHouseVoModel>) data;
                        // A non-empty result replaces the adapter contents instead of appending,
                        // so a retry never duplicates rows. A null or empty list shows "暂无数据".
                        if (mList != null && mList.size() > 0) {
                            adapter.clearItem();

                            adapter.addAllItem(mList);
                            mSlHttpLoadState.showContentView();
                        } else {
                            mSlHttpLoadState.showEmptyView("暂无数据");
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String api, Object data) {
                // The toast and the error view show the same text: the failure message, or "加载失败"
                // when it is empty.
                AgentMoreActivity.this.toast(TextUtils.isEmpty(data.toString()) ? "加载失败" : data.toString());
                mSlHttpLoadState.showErrorView(TextUtils.isEmpty(data.toString()) ? "加载失败" : data.toString());
            }

            @Override
            public void onProgress(String api, int pos) {

            }
        };
        if (homepgaeManages == null)
            homepgaeManages = new HomePageManages();
        homepgaeManages.initlize(this, requestCallback);
    }
}
