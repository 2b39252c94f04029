/*
 * Lists the user's followed rental houses with pull-to-refresh and paging, and lets each one be
 * unfollowed. initHttp connects a UserInfoManages instance to a page listener that rebuilds mList
 * for each page and hands it to the adapter, and to a request callback for the unfollow call.
 * initView builds the screen and triggers the first load. A successful unfollow posts EventBus
 * event 113, which this activity receives in order to reload, while event 116 only redraws the
 * follow count. The message_type extra is read into mMessageType and passed to the adapter, which
 * is its only use here.
 */
package com.talnelix.devices.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.my.AttentionRentHouseListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.renthouse.AttentionRentHouseModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.SysAlertDialog;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AttentionRentHouseActivity extends BaseActivity{
    private IRecyclerView mPrlvAttentionCommNewList;
    private AttentionRentHouseListAdapter adapter;
    private StateLayout mSlAttentionStateLayout;
    private TextView mTvTopAllNumber;
    /**
     * Holds the current page only. onGetPageStart creates or empties it and onGetPageFinish reads
     * it, so it is null until the first page starts.
     */
    private List<AttentionRentHouseModel> mList;
    private boolean m_bListViewRefreshing;
    private boolean mMessageType;//是否为选择房源并返回结果
    private OnHttpRequestCallback requestCallback;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private UserInfoManages userInfoManages;
    private String cancelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_house);
        EventBus.getDefault().register(this);
        // Order matters: loadDeatils at the end of initView needs the userInfoManages that
        // initHttp creates.
        initHttp();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The temporary city data is cleared on every resume, whatever message_type says.
        AppConfig.getInstance().emptyTemporaryCityData();
    }

    private void initView(){
        setBackIcon();
        setTitle("我关注的租房");
        mMessageType = getIntent().getBooleanExtra("message_type",false);
        mTvTopAllNumber = findViewById(R.id.tv_top_all_number);
        mPrlvAttentionCommNewList = findViewById(R.id.prlv_attention_comm_new_list);
        mPrlvAttentionCommNewList.setLayoutManager(new LinearLayoutManager(this));
        mSlAttentionStateLayout = findViewById(R.id.sl_attention_state_layout);
        // The picking flag goes into the adapter's constructor; this activity sets no row-tap
        // action of its own.
        adapter = new AttentionRentHouseListAdapter(this,mMessageType);
        // Unfollow: the adapter supplies the house id as a String, and the delete path is also the
        // tag matched in onSuccess.
        adapter.setSelectUtils(new SelectUtils() {
            @Override
            public void getData(Object obj) {
                cancelId = (String)obj;
                SysAlertDialog.showLoadingDialog(AttentionRentHouseActivity.this,"加载中...");
                userInfoManages.getAttentionRentHouse("api/house/houseRentDelete",cancelId);
            }
        });
        mPrlvAttentionCommNewList.setAdapter(adapter);
        adapter.openLoadAnimation(new ScaleInAnimation());
        mSlAttentionStateLayout.showProgressView("玩命加载中...");
        // Tapping the error or empty view shows progress again and reloads.
        mSlAttentionStateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlAttentionStateLayout.showProgressView("重新加载中...");
                loadDeatils();
            }
        });
        mSlAttentionStateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlAttentionStateLayout.showProgressView("重新加载中...");
                loadDeatils();
            }
        });
        mPrlvAttentionCommNewList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });
        mPrlvAttentionCommNewList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                mPrlvAttentionCommNewList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                // The next page is delivered through the same listener as the first.
                userInfoManages.nextPage();
            }
        });
        loadDeatils();
    }

    /**
     * 显示关注的租房数量
     */
    private void setAttentionNum(){
        mTvTopAllNumber.setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(AppConfig.getInstance().getAttentionNum())){
            String num = AppConfig.getInstance().getAttentionNum();
            // Uses the same comma-separated counts from AppConfig. This screen shows the third
            // field when there are at least four, so "2,5,3,1" shows 3, while fewer fields or no
            // value shows 0.
            String[] strings = num.split(",");
            if(strings.length >= 4){
                mTvTopAllNumber.setText("您关注的租房共"+strings[2]+"套");
            }else{
                mTvTopAllNumber.setText("您关注的租房共0套");
            }
        }else{
            mTvTopAllNumber.setText("您关注的租房共0套");
        }
    }

    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object obj) {
                    // Casts each delivered item to AttentionRentHouseModel, which relies on
                    // onGetPageStart having already created mList.
                    mList.add((AttentionRentHouseModel) obj);
                }

                @Override
                public void onGetPageStart() {
                    if(mList == null){
                        mList = new ArrayList<>();
                    }else{
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean forceClear) {
                    m_bListViewRefreshing = false;
                    mPrlvAttentionCommNewList.setRefreshing(false);
                    if (adapter != null) {
                        // forceClear empties the adapter first; without it, the page is added
                        // after the rows already shown.
                        if (forceClear)
                            adapter.clear();
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        // The empty view appears only when the adapter holds no rows at all after
                        // this page.
                        if(adapter.getItemCount() == 0){
                            mSlAttentionStateLayout.showEmptyView("暂无数据");
                        }else{
                            mSlAttentionStateLayout.showContentView();
                        }
                        setAttentionNum();
                        // A page of at least getPageSize items leaves loading on so another page
                        // can be fetched; with a page size of 20, a page of 12 items ends the
                        // list.
                        mPrlvAttentionCommNewList.setLoadMoreStatus(mList.size() >= userInfoManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean forceClear, String tag, String errormsg) {
                    m_bListViewRefreshing = false;
                    mPrlvAttentionCommNewList.setRefreshing(false);
                    // On error the footer shows its end state, and the error view with its retry
                    // tap replaces the list.
                    mPrlvAttentionCommNewList.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                    toast(errormsg);
                    mSlAttentionStateLayout.showErrorView(errormsg);
                }
            };
        }

        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onProgress(String tag, int progress) {
            }

            @Override
            public void onSuccess(String tag, Object result) {
                SysAlertDialog.cancelLoadingDialog();
                // Only the delete tag triggers the toast and event 113; the reload that follows
                // runs through onEventBus.
                switch(tag){
                    case "api/house/houseRentDelete":
                        toast("取消成功");
                        EventEntity eventEntity113 = new EventEntity(113);
                        EventBus.getDefault().post(eventEntity113);
                        break;
                }
            }

            @Override
            public void onFailure(String tag, Object arglist) {
                SysAlertDialog.cancelLoadingDialog();
                // Concatenation turns a null arglist into the text "null".
                toast(""+arglist);
            }
        };

        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        userInfoManages.initlize(this, requestCallback);
        userInfoManages.initlizePage(this, listInfoItemLoadListener);
    }

    /**
     * 获取关注的房源列表
     */
    private void loadDeatils() {
        if (userInfoManages != null) {
            // Sends the same getAttentionHouse call with the rent list path; results arrive in
            // listInfoItemLoadListener.
            userInfoManages.getAttentionHouse("api/follow/rent/listPage");
        }
    }

    /**
     * Delivered on the main thread: 113 reloads the whole list, and 116 redraws only the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventEntity eventEntity) {
        if(eventEntity.getType() == 113){
            loadDeatils();
        }
        if(eventEntity.getType() == 116){
            setAttentionNum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so no further events reach this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
        if(mSlAttentionStateLayout!=null){
            mSlAttentionStateLayout.onDestroy();
        }
    }

}
