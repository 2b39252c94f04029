/*
 * Shows the user's followed second-hand houses as a paged, pull-to-refresh list and lets each
 * entry be unfollowed. onCreate subscribes to EventBus, then initHttp wires the page listener and
 * the request callback into one UserInfoManages instance, then initView binds the views and starts
 * the first load. Each page arrives as onGetPageStart, one onGetItem per entry, then
 * onGetPageFinish, which moves the buffered items into the adapter. A successful unfollow posts
 * event 113, which this activity receives in order to reload the list.
 */
package com.talnelix.devices.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.my.AttentionSecondHouseAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.secondhouse.AttentionSecondHouseModel;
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

/**
 * 我的关注二手房
 */

public class AttentionSecondHouseActivity extends BaseActivity {


    /**
     * Read from the "message_type" extra in initView and passed to the adapter; when true it stops
     * onResume from clearing the temporary city data.
     */
    private boolean mMessageType;

    private TextView mTvTopAllNumber;

    private IRecyclerView mPrlvAttentionCommNewList;
    private List<AttentionSecondHouseModel> mList;
    private AttentionSecondHouseAdapter adapter;
    private StateLayout mSlAttentionStateLayout;

    private UserInfoManages userInfoManages;
    private OnHttpRequestCallback requestCallback;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * Id of the entry last chosen for unfollowing, taken from the adapter callback and sent with
     * the delete request.
     */
    private String cancelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_house);
        // Registered before the first load so that events 113 and 116 reach onEventBus; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // initHttp must run before initView, because initView's callbacks and its final
        // loadDeatils call use userInfoManages, which initHttp creates.
        initHttp();
        initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在消息列表返回时不清空
        if (!mMessageType) {
            AppConfig.getInstance().emptyTemporaryCityData();
        }
    }

    private void initView() {
        setBackIcon();
        setTitle("我关注的二手房");
        Intent intent = getIntent();
        mMessageType = intent.getBooleanExtra("message_type", false);
        mTvTopAllNumber = (TextView) findViewById(R.id.tv_top_all_number);
        mPrlvAttentionCommNewList = (IRecyclerView) findViewById(R.id.prlv_attention_comm_new_list);
        mSlAttentionStateLayout = (StateLayout) findViewById(R.id.sl_attention_state_layout);
        adapter = new AttentionSecondHouseAdapter(this, mMessageType);

        // The adapter hands back the id of the entry to unfollow as a String; the loading dialog
        // stays up until requestCallback's onSuccess or onFailure cancels it.
        adapter.setSelectUtils(new SelectUtils() {
            @Override
            public void getData(Object obj) {
                cancelId = (String) obj;
                SysAlertDialog.showLoadingDialog(AttentionSecondHouseActivity.this, "加载中...");
                userInfoManages.getAttentionSecondHandHouse("api/house/houseEsfDelete", cancelId);
            }
        });
        mPrlvAttentionCommNewList.setAdapter(adapter);
        adapter.openLoadAnimation(new ScaleInAnimation());
        mPrlvAttentionCommNewList.setLayoutManager(new LinearLayoutManager(this));
        mSlAttentionStateLayout.showProgressView("玩命加载中...");
        // One action serves both the error view and the empty view, so tapping either one shows
        // the progress view and requests the list again.
        mSlAttentionStateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // The footer is set to LOADING here; onGetPageFinish or onError later settles it
                // as LOADING, THE_END or GONE.
                mPrlvAttentionCommNewList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                userInfoManages.nextPage();
            }
        });

        loadDeatils();
    }

    /**
     * 显示关注套数
     */
    private void setAttentionNum() {
        mTvTopAllNumber.setVisibility(View.VISIBLE);
        // The stored count is a comma-separated string. Only its first field is shown, and only
        // when there are at least four fields: "5,2,0,1" shows 5, while "5,2" or an empty value
        // shows 0.
        if (!TextUtils.isEmpty(AppConfig.getInstance().getAttentionNum())) {
            String[] array = AppConfig.getInstance().getAttentionNum().split(",");
            if (array.length >= 4) {
                mTvTopAllNumber.setText("您关注的二手房共" + array[0] + "套");
            } else {
                mTvTopAllNumber.setText("您关注的二手房共0套");
            }
        } else {
            mTvTopAllNumber.setText("您关注的二手房共0套");
        }
    }


    /**
     * 初始化
     */
    private void initHttp() {
        // The page listener is created once and reused if initHttp runs again, whereas
        // requestCallback below is rebuilt on every call.
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {

                @Override
                public void onGetItem(Object obj) {
                    // Relies on onGetPageStart having run for this page, since that is where mList
                    // is created.
                    mList.add((AttentionSecondHouseModel) obj);
                }

                @Override
                public void onGetPageStart() {
                    // mList buffers a single page: it is created for the first page and emptied at
                    // the start of every later one.
                    if (mList == null) {
                        mList = new ArrayList<AttentionSecondHouseModel>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean isAlbum_Comment) {
                    mPrlvAttentionCommNewList.setRefreshing(false);
                    if (adapter != null) {
                        // When the flag is true, the adapter is emptied first so the page replaces
                        // the shown list; otherwise the page is appended.
                        if (isAlbum_Comment) adapter.clear();
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        if (adapter.getItemCount() == 0) {
                            mSlAttentionStateLayout.showEmptyView("暂无数据");
                        } else
                            mSlAttentionStateLayout.showContentView();
                        // The count label is refreshed after every finished page. The footer state
                        // then follows from the page size: with a page size of 10, a page of 10
                        // items keeps it at LOADING so that scrolling fetches more, while 7 items
                        // set THE_END.
                        setAttentionNum();
                        //判断 一次获取实际的条目数大于服务器的请求条目数，就继续加载更多
                        mPrlvAttentionCommNewList.setLoadMoreStatus(mList.size() >= userInfoManages.getPageSize() ?
                                LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean firstPage, String url, String msg) {
                    toast(msg);
                    mPrlvAttentionCommNewList.setRefreshing(false);
                    // A failed later page only hides the footer and keeps the items already shown.
                    // A failed first page swaps in the error view, whose action reloads the list.
                    if (!firstPage) {
                        mPrlvAttentionCommNewList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    } else {
                        mSlAttentionStateLayout.showErrorView(msg);
                    }
                }
            };
        }


        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String apiPath, Object obj) {
                SysAlertDialog.cancelLoadingDialog();
                // Only the delete path is handled. On success it posts event 113, which onEventBus
                // turns into a new list request.
                switch (apiPath) {
                    case "api/house/houseEsfDelete":
                        toast("取消成功");
                        EventEntity entity = new EventEntity(113);
                        EventBus.getDefault().post(entity);
                        break;
                }
            }

            @Override
            public void onFailure(String apiPath, Object obj) {
                SysAlertDialog.cancelLoadingDialog();
                // The failure payload is turned into text by string concatenation before it is
                // shown.
                toast(obj + "");
            }

            @Override
            public void onProgress(String apiPath, int progress) {

            }
        };
        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        // Both registrations bind this activity to the same manager: initlize covers single
        // requests such as the delete, and initlizePage covers the paged list.
        userInfoManages.initlize(this, requestCallback);
        userInfoManages.initlizePage(this, listInfoItemLoadListener);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 网络请求
     */
    private void loadDeatils() {
        // Does nothing if the manager does not exist. Results come back through
        // listInfoItemLoadListener rather than as a return value.
        if (userInfoManages != null) {
            userInfoManages.getAttentionHouse("api/follow/esf/listPage");
        }
    }

    /**
     * 事件通知
     *
     * @param entity
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventEntity entity) {
        // Type 113 follows a successful unfollow and reloads the list; type 116 only refreshes the
        // count label.
        if (entity.getType() == 113) {
            loadDeatils();
        }

        if (entity.getType() == 116) {
            setAttentionNum();
        }
    }


}
