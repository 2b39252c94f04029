/*
 * Shows a paged list of house-viewing records, with a state layout that switches between progress,
 * empty, error and content views. onCreate builds the request manager and its listener before the
 * views, and the first request is fired at the end of initView. Pull-to-refresh and the retry
 * action on the error or empty view repeat that request, while load-more asks the manager for the
 * following page. Results come back through the listener: each page is gathered into mList, then
 * copied into the adapter, which keeps accumulating pages until a first page clears it.
 */
package com.talnelix.devices.fragment.my;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.RecordRentHouseAdapter;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.home.renthouse.RecordRentHouseModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class RentHouseRecordFragment extends BaseFragment {

    private StateLayout mSlHttpLoadState;
    private IRecyclerView mPrvSeeHosueRecord;
    /**
     * Holds only the page currently being received; it is emptied at every page start, so the
     * adapter, not this list, holds everything on screen.
     */
    private List<RecordRentHouseModel> mList;
    private UserInfoManages userInfoManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private RecordRentHouseAdapter adapter;



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentContentView(R.layout.fragemnt_see_house_record);

        // initHttp has to run before initView, because the loadDeatils call at the end of initView
        // does nothing while userInfoManages is still null.
        initHttp();
        initView();
    }

    private void initView(){
        mPrvSeeHosueRecord = findViewById(R.id.prv_see_hosue_record);
        mSlHttpLoadState = findViewById(R.id.sl_http_load_state);

        mPrvSeeHosueRecord.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecordRentHouseAdapter(mContext);
        adapter.openLoadAnimation(new ScaleInAnimation());
        mPrvSeeHosueRecord.setAdapter(adapter);

        mSlHttpLoadState.showProgressView("玩命加载中...");

        // Tapping the error or empty view puts the progress view back and repeats the first-page
        // request.
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView("重新加载中...");
            loadDeatils();
        });
        mPrvSeeHosueRecord.setOnRefreshListener(() -> {
            loadDeatils();
        });
        // Load-more does not go through loadDeatils; it asks the manager for the page after the
        // last one received.
        mPrvSeeHosueRecord.setOnLoadMoreListener(view -> {
            mPrvSeeHosueRecord.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            userInfoManages.nextPage();
        });

        loadDeatils();
    }

    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object item) {
                    if (item != null) {
                        mList.add((RecordRentHouseModel) item);
                    }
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
                public void onGetPageFinish(boolean isFirstPage) {
                    mPrvSeeHosueRecord.setRefreshing(false);
                    if (adapter != null) {
                        if (isFirstPage)
                            adapter.clear();
                        if (mList != null)
                            adapter.addAll(mList);

                        if (adapter.getItemCount() == 0) {
                            mSlHttpLoadState.showEmptyView("暂无数据");
                        } else {
                            mSlHttpLoadState.showContentView();
                        }
                        // A full page means more may follow: with a page size of 10, receiving 10
                        // items keeps the footer in LOADING, while receiving 7 switches it to
                        // THE_END.
                        mPrvSeeHosueRecord.setLoadMoreStatus(
                                mList.size() >= userInfoManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFirstPage, String code, String msg) {
                    mPrvSeeHosueRecord.setRefreshing(false);
                    mPrvSeeHosueRecord.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    mSlHttpLoadState.showErrorView(msg);
                }

            };
        }
        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        userInfoManages.initlizePage(mContext, listInfoItemLoadListener);
    }


    private void loadDeatils() {
        // The string "1" is the only thing separating this request from the one in
        // SecondHouseRecordFragment, which sends "2" through the same call.
        if (userInfoManages != null) userInfoManages.lookHouseRecord("1");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The state layout gets its own teardown when the view goes away; the null check covers
        // the case where initView never ran.
        if (mSlHttpLoadState != null)
            mSlHttpLoadState.onDestroy();
    }
}
