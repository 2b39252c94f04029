/*
 * Lists live rooms in a two-column grid, and a radio group switches between rooms that are live
 * now (type 1) and recorded replays (type 2). Requests go through LiveInfoManages, which reports
 * each page back through one listener. onGetPageStart resets the page buffer mList, onGetItem
 * appends each LiveRoomModel, and onGetPageFinish copies the buffer into the adapter and sets the
 * empty, content and load-more states. Pull-to-refresh, tab changes and the error/empty retry all
 * call loadDeatils with the current type, while scrolling to the end asks the manager for its next
 * page.
 */
package com.talnelix.devices.live.ui;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.LiveRoomPlayBackAdpater;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.LiveInfoManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 直播、回放<P>
 */
public class LivePlayBackActivity extends BaseActivity {

    private IRecyclerView mGrdLivePlaybackList;
    private RadioGroup mRgLive;
    private RadioButton mRbLive;
    private RadioButton mRbLivePlayBack;
    private LiveRoomPlayBackAdpater mLiveRoomPlayBackAdpater;
    private LiveInfoManages mLiveInfoManager;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private List<LiveRoomModel> mList;
    /**
     * Current list kind, 1 for live and 2 for replay. It is read when reloading and when choosing
     * the empty-view text, so it must be updated before loadDeatils runs.
     */
    private int type =1;
    /**
     * loading
     */
    private StateLayout mSlLoadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback);
        // initHttp must run first: initView ends with loadDeatils, which does nothing while
        // mLiveInfoManager is still null, so swapping these two lines would leave the first load
        // unsent.
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("直播列表");
        mGrdLivePlaybackList = findViewById(R.id.grd_live_playback_list);
        mRgLive = (RadioGroup) findViewById(R.id.rg_live);
        mRbLive = (RadioButton) findViewById(R.id.rb_live);
        mRbLivePlayBack = (RadioButton) findViewById(R.id.rb_live_play_back);
        mSlLoadingLayout = findViewById(R.id.sl_loading_layout);
        mSlLoadingLayout.showProgressView("玩命加载中...");

        mLiveRoomPlayBackAdpater = new LiveRoomPlayBackAdpater(this);
        mGrdLivePlaybackList.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        mGrdLivePlaybackList.setAdapter(mLiveRoomPlayBackAdpater);
        mGrdLivePlaybackList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
        mGrdLivePlaybackList.setOnRefreshListener(() -> loadDeatils(type));
        mGrdLivePlaybackList.setOnLoadMoreListener(view -> {
            mGrdLivePlaybackList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            // The next page comes back through the same listener, so onGetPageStart clears mList
            // first and only the new page's items are appended to the adapter.
            mLiveInfoManager.nextPage();
        });

        //出错或无数据时点击重新加载
        mSlLoadingLayout.setErrorAndEmptyAction(view -> {
            mSlLoadingLayout.showProgressView("重新加载中...");
            loadDeatils(type);
        });
        mRgLive.setOnCheckedChangeListener( (group, checkedId) -> {

            switch (checkedId) {
                case R.id.rb_live:
                    type =1;
                    // Clearing the adapter before the new request keeps the previous tab's rooms
                    // from showing while the other list loads.
                    mLiveRoomPlayBackAdpater.clear();
                    mSlLoadingLayout.showProgressView("玩命加载中...");
                    loadDeatils(type);
                    break;
                case R.id.rb_live_play_back:
                    type = 2;
                    mLiveRoomPlayBackAdpater.clear();
                    mSlLoadingLayout.showProgressView("玩命加载中...");
                    loadDeatils(type);
                    break;
            }

        });

        loadDeatils(type);
    }

    private void loadDeatils(int type) {
        //type 1 直播中， 2 录播
        if (mLiveInfoManager != null) {
            // The manager takes the type as a string, so 1 is sent as "1" and 2 as "2".
            mLiveInfoManager.getLivePlayBackList(""+type);
        }
    }

    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {

                @Override
                public void onGetItem(Object o) {
                    // Relies on onGetPageStart having created mList before any item arrives.
                    mList.add((LiveRoomModel) o);
                }

                @Override
                public void onGetPageStart() {
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean isClearData) {
                    mGrdLivePlaybackList.setRefreshing(false);
                    if (mLiveRoomPlayBackAdpater != null) {
                        // When the manager reports isClearData, the adapter is emptied first, so
                        // this page replaces the shown rooms instead of being appended below them.
                        if (isClearData) {
                            mLiveRoomPlayBackAdpater.clear();
                        }
                        if (mList != null) {
                            mLiveRoomPlayBackAdpater.addAll(mList);
                        }

                        if (mLiveRoomPlayBackAdpater.getItemCount() == 0) {
                            mSlLoadingLayout.showEmptyView(type == 1?"暂无直播数据":"暂无回放数据");
                        } else {
                            mSlLoadingLayout.showContentView();
                        }
                        // A full page suggests more rooms may exist. With a page size of 10, a
                        // page of 10 items keeps the footer loading, while a page of 7 marks the
                        // end.
                        mGrdLivePlaybackList.setLoadMoreStatus((mList.size() >= mLiveInfoManager.getPageSize())
                                ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }

                }

                @Override
                public void onError(boolean isGetPage, String errorCode, String errorMsg) {
                    mGrdLivePlaybackList.setRefreshing(false);
                    // A failure stops the refresh spinner, hides the footer and shows the error
                    // view, and tapping that view retries through loadDeatils with the current
                    // type.
                    mGrdLivePlaybackList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);

                    mSlLoadingLayout.showErrorView(errorMsg);
                }
            };
        }

        if (mLiveInfoManager == null) {
            mLiveInfoManager = new LiveInfoManages();
        }
        // Registers the listener with the manager; both are created only while still null, so
        // repeated calls reuse them.
        mLiveInfoManager.initlizePage(this, listInfoItemLoadListener);
    }

}
