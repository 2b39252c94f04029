/*
 * Shows the evaluation entries of one building, identified by the "HOUSE_ID" intent extra, in a
 * list with pull-to-refresh and an error or empty retry action. initHttp must run before initView,
 * because initView calls the manager right away for the first request. All requests, from first
 * load, refresh and retry alike, send the same building id and report to the one callback. On
 * success the callback swaps the adapter's contents for the new list, or shows the empty view.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.BuildEvaluatAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.newhouse.HouseEvaluationgModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.LogUtils;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;

/**
 * <Pre>
 *        楼盘评测 类
 * <Pre/>
 */

public class HouseEvaluatingActivity extends BaseActivity {
    private BuildEvaluatAdapter mBEAdpater;
    private StateLayout secondHandHouseLayout;
    private IRecyclerView mlvEvaluating;
    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;
    /**
     * Read once from the intent and reused for every request.
     */
    private String standardBuildId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_evaluating);

        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("楼盘评测");
        standardBuildId = getIntent().getStringExtra("HOUSE_ID");
        LogUtils.showTest("楼盘id ==== " + standardBuildId);

        secondHandHouseLayout = (StateLayout) findViewById(R.id.second_hand_house_layout);
        mlvEvaluating = (IRecyclerView) findViewById(R.id.mlv_evaluating);
        mlvEvaluating.setLayoutManager(new LinearLayoutManager(this));

        mBEAdpater = new BuildEvaluatAdapter(this);
        mBEAdpater.openLoadAnimation(new ScaleInAnimation());
        mlvEvaluating.setAdapter(mBEAdpater);

        secondHandHouseLayout.showProgressView("玩命加载中...");
        secondHandHouseLayout.setErrorAndEmptyAction(view -> {
            secondHandHouseLayout.showProgressView("重新加载...");
            homepgaeManages.getHouseEvaluation(standardBuildId);
        });
        // The first request goes out here and relies on the manager that initHttp created.
        homepgaeManages.getHouseEvaluation(standardBuildId);
        mlvEvaluating.setOnRefreshListener(() -> homepgaeManages.getHouseEvaluation(standardBuildId));
    }

    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String flag, Object object) {
                mlvEvaluating.setRefreshing(false);
                HouseEvaluationgModel item = (HouseEvaluationgModel) object;
                // A missing model, a null list or an empty list all show the empty view; otherwise
                // the adapter is cleared and refilled so that a refresh replaces the entries
                // rather than repeating them.
                if (item != null && item.getLoupanInfoList() != null && item.getLoupanInfoList().size() > 0) {
                    secondHandHouseLayout.showContentView();
                    mBEAdpater.clear();
                    mBEAdpater.addAll(item.getLoupanInfoList());
                } else {
                    secondHandHouseLayout.showEmptyView("暂无数据");
                }
            }

            @Override
            public void onFailure(String flag, Object object) {
                mlvEvaluating.setRefreshing(false);
                // The failure object's text is used both as the error view message and as a toast.
                secondHandHouseLayout.showErrorView(object.toString());
                toast(object + "");
            }

            @Override
            public void onProgress(String flag, int progress) {

            }
        };

        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        // Binds the manager to this activity and callback, which every getHouseEvaluation call
        // reports back to.
        homepgaeManages.initlize(this, requestCallback);
    }
}
