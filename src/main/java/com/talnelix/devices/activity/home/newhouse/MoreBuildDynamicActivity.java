/*
 * Lists the updates for one building, identified by the HOUSE_ID extra. The "BuildingDtMore"
 * request is sent at start, on pull-to-refresh, and from the retry action of the error and empty
 * views. All of these send the same request. Each successful response replaces the adapter
 * contents and switches between the empty and content views. initHttp runs before initView because
 * every request goes through homepgaeManages.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.MoreBuildDynamicAdpater;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.newhouse.BuildingDongtaiModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;

import java.util.List;

public class MoreBuildDynamicActivity extends BaseActivity {
    private IRecyclerView mPrlvMoreBuildDynamicList;
    private MoreBuildDynamicAdpater mMBDAdpater;
    private List<BuildingDongtaiModel> mList;
    private StateLayout mHttpLoadState;
    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;
    private String mNewHouseBuildId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_build_dynamic);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("动态列表");
        // A missing extra leaves this null, and it is sent to the request unchanged.
        mNewHouseBuildId = getIntent().getStringExtra("HOUSE_ID");
        mPrlvMoreBuildDynamicList = (IRecyclerView) findViewById(R.id.prlv_more_build_dynamic_list);
        mHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        mHttpLoadState.showProgressView("玩命加载中...");
        mHttpLoadState.setErrorAndEmptyAction(view -> {
            mHttpLoadState.showProgressView("重新加载中...");
            // The retry sends exactly the request made at start.
            homepgaeManages.getNewHouseMoreDetails("BuildingDtMore", mNewHouseBuildId);
        });

        mMBDAdpater = new MoreBuildDynamicAdpater(this);
        mPrlvMoreBuildDynamicList.setAdapter(mMBDAdpater);
        mPrlvMoreBuildDynamicList.setLayoutManager(new LinearLayoutManager(this));
        mMBDAdpater.openLoadAnimation(new ScaleInAnimation());
        // Pull-to-refresh sends the same request; onSuccess stops the spinner.
        mPrlvMoreBuildDynamicList.setOnRefreshListener(() -> {
            homepgaeManages.getNewHouseMoreDetails("BuildingDtMore", mNewHouseBuildId);
        });
        homepgaeManages.getNewHouseMoreDetails("BuildingDtMore", mNewHouseBuildId);
    }

    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String methodName, Object e) {
                // The method name picks the handler; names other than "BuildingDtMore" are
                // ignored.
                switch (methodName) {
                    case "BuildingDtMore":
                        // The spinner stops before the null check, so it also stops when the
                        // result is null.
                        mPrlvMoreBuildDynamicList.setRefreshing(false);
                        if (e != null) {
                            mList = (List<BuildingDongtaiModel>) e;
                            // Clearing before addAll makes a refresh replace the list instead of
                            // appending to it.
                            mMBDAdpater.clear();
                            mMBDAdpater.addAll(mList);
                            if (mMBDAdpater.getItemCount() == 0) {
                                mHttpLoadState.showEmptyView();
                            } else {
                                mHttpLoadState.showContentView();
                            }
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String methodName, Object result) {
                toast(result + "");
                // The failure message goes to the empty view, whose action retries, as well as to
                // a toast.
                mHttpLoadState.showEmptyView(result + "");
            }

            @Override
            public void onProgress(String methodName, int progress) {

            }
        };
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        // Registers requestCallback as the receiver for every request made above.
        homepgaeManages.initlize(this, requestCallback);
    }
}
