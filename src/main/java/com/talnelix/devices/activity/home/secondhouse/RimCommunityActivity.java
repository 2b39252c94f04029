/*
 * Shows communities near a given one. initHttp builds the response callback and the
 * HomePageManages instance, then initView fills the RecyclerView with placeholders and sends the
 * recommendation request. A successful reply replaces the placeholders with the nearby list, and a
 * failure shows a toast.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.CommunityListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.comminity.CommunityListModel;
import com.talnelix.devices.mode.home.comminity.CommunityRecommendModel;
import com.i.recycler.animation.ScaleInAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边小区
 */
public class RimCommunityActivity extends BaseActivity {

    private boolean m_bListViewRefreshing;
    private RecyclerView myListView;
    private CommunityListAdapter adapter;
    private List<CommunityListModel> mList;
    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rim_community);
        // initHttp has to run first, because initView sends the request through homepgaeManages
        // and would meet a null manager otherwise.
        initHttp();
        initView();
    }




    private void initView() {
        setBackIcon();
        setTitle("周边小区");
        myListView = (RecyclerView) findViewById(R.id.my_list_view);
        adapter = new CommunityListAdapter(this);
        myListView.setLayoutManager(new LinearLayoutManager(this));

        // Rows scale in as they are added.
        adapter.openLoadAnimation(new ScaleInAnimation());
        myListView.setAdapter(adapter);
        mList = new ArrayList<>();
        // Ten empty CommunityListModel placeholders fill the list until the nearby communities
        // arrive.
        for (int i = 0; i < 10; i++) {
            CommunityListModel model = new CommunityListModel();
            mList.add(model);
        }
        adapter.addAll(mList);
        // 周边小区是小区详情推荐（xiaoquDetailTuijian）里的 xiaoquNearbyList；小区 id 与小区详情页一样在 "HOUSE_ID"
        homepgaeManages.getCommunityRecommend(getIntent().getStringExtra("HOUSE_ID"), null, null);
    }

    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String action, Object res) {
                // Clearing first drops the ten placeholders, so only the returned communities
                // stay.
                adapter.clear();
                // The reply is cast straight to CommunityRecommendModel; action is not checked,
                // since this screen makes only this one request.
                adapter.addAll(((CommunityRecommendModel) res).getXiaoquNearbyList());
            }

            @Override
            public void onFailure(String action, Object res) {
                // Concatenating with "" makes a null res show as "null" rather than throw.
                toast(res + "");
            }

            @Override
            public void onProgress(String action, int progress) {

            }
        };
        // The manager is only created when absent; onCreate calls initHttp once, so this builds it
        // once per activity.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        // Binding the manager to this activity and callback has to happen before initView sends
        // the request.
        homepgaeManages.initlize(this, requestCallback);
    }

}
