/*
 * Shows a paged list of house records built on the same manager-and-listener pattern as the rental
 * record screen, but sending "2" to the request and using a second-hand house adapter. onCreate
 * prepares the manager and its listener first, then initView wires the list, the state layout and
 * the refresh, retry and load-more actions, and finally fires the first request. Each page is
 * collected into mList by the listener and then pushed into the adapter, which grows page by page
 * until a first page resets it.
 */
package com.talnelix.devices.fragment.my;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.RecordSecondHandHouseAdapter;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.home.renthouse.RecordRentHouseModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SecondHouseRecordFragment extends BaseFragment {

    private StateLayout mSlHttpLoadState;
    private IRecyclerView mPrvSeeHosueRecord;
    /**
     * Only the current page lives here; it is cleared at each page start and its contents are
     * copied into the adapter when the page finishes.
     */
    private List<RecordRentHouseModel> mList;
    private UserInfoManages userInfoManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private RecordSecondHandHouseAdapter adapter;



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

        // Order matters: loadDeatils at the end of initView checks userInfoManages, which initHttp
        // creates.
        initHttp();
        initView();
    }

    private void initView(){
        mPrvSeeHosueRecord = findViewById(R.id.prv_see_hosue_record);
        mSlHttpLoadState = findViewById(R.id.sl_http_load_state);

        mPrvSeeHosueRecord.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecordSecondHandHouseAdapter(mContext);
        mPrvSeeHosueRecord.setAdapter(adapter);
        adapter.openLoadAnimation(new ScaleInAnimation());

        mSlHttpLoadState.showProgressView("玩命加载中...");

        // The retry action shows the progress view again and repeats the first-page request, so
        // errors and empty results can be recovered from without leaving the screen.
        mSlHttpLoadState.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSlHttpLoadState.showProgressView("重新加载中...");
                loadDeatils();
            }
        });
        // A pull-to-refresh reloads from the first page, and onGetPageFinish then clears the
        // adapter.
        mPrvSeeHosueRecord.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });

        // Load-more sets the footer to LOADING itself before asking the manager for the following
        // page, and onGetPageFinish or onError later replaces that status.
        mPrvSeeHosueRecord.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View view) {
                mPrvSeeHosueRecord.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                userInfoManages.nextPage();
            }
        });

        loadDeatils();
    }

    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object item) {
                    // The add depends on onGetPageStart having created mList; null items are
                    // skipped. Items are cast to RecordRentHouseModel, the same type the rental
                    // screen uses.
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
                        // With a page size of 20, a page of 20 leaves load-more in LOADING and a
                        // page of 12 marks THE_END.
                        mPrvSeeHosueRecord.setLoadMoreStatus(mList.size() >= userInfoManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFirstPage, String code, String msg) {
                    mPrvSeeHosueRecord.setRefreshing(false);
                    // Unlike the rental record screen, an error hides the load-more footer with
                    // GONE instead of showing THE_END.
                    mPrvSeeHosueRecord.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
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
        // "2" is passed where the rental record screen passes "1"; otherwise both screens send the
        // same request.
        if (userInfoManages != null) userInfoManages.lookHouseRecord("2");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never built; otherwise the state layout gets its
        // own teardown here.
        if (mSlHttpLoadState != null)
            mSlHttpLoadState.onDestroy();
    }
}
