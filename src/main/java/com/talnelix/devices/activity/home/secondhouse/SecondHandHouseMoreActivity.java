/*
 * Shows the recommended listings screen: onCreate first builds HomePageManages with a callback
 * that toasts any success or failure result, then sets the back icon and title and looks up the
 * list view.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.os.Bundle;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.i.recycler.IRecyclerView;

import java.util.List;

/**
 * 作用：推荐房源
 */
public class SecondHandHouseMoreActivity extends BaseActivity {

    private IRecyclerView myListView;
    private List<SecondHandHouseListModel> mList;
    private boolean m_bListViewRefreshing;
    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_hand_house_more);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("推荐房源");
        myListView = (IRecyclerView) findViewById(R.id.my_list_view);
    }

    /**
     * Creates the manager only if it is absent and registers this activity's callback, so requests
     * made through it can report results as toasts.
     */
    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String url, Object listener) {
                toast("" + listener);
            }

            @Override
            public void onProgress(String url, int progress) {
            }

            @Override
            public void onFailure(String url, Object listener) {
                toast("" + listener);
            }
        };
        if (homepgaeManages == null)
            homepgaeManages = new HomePageManages();
        homepgaeManages.initlize(SecondHandHouseMoreActivity.this, requestCallback);
    }
}
