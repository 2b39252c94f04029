/*
 * Lists the user's online houses in a paged, refreshable view and lets them edit the owner
 * description of a chosen house through a dialog. One UserInfoManages serves two channels: a page
 * listener for the list, and a request callback for the description update. A successful update
 * dismisses the dialog and reloads the list. The activity stays registered on the default EventBus
 * between onCreate and onDestroy, so a matching event also triggers a reload.
 */
package com.talnelix.devices.activity.my;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.my.MyPopUpOnlineHouseAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.my.MyPopUpOnlineHouseModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.SysAlertDialog;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的弹窗线上房源
 */
public class MyPopUpOnlineHouseActivity extends BaseActivity {
    private StateLayout mSlAttentionStateLayout;
    private IRecyclerView mPrlvAttentionCommNewList;
    private MyPopUpOnlineHouseAdapter adapter;
    /**
     * Buffer for the page being received: it is created or cleared by onGetPageStart and copied
     * into the adapter by onGetPageFinish.
     */
    private List<MyPopUpOnlineHouseModel> mList;
    private UserInfoManages userInfoManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private OnHttpRequestCallback requestCallback;
    /**
     * Keeps the last edit dialog so the success callback can dismiss it after the update returns.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_op_up_online_house);
        // Registration here is paired with unregister in onDestroy; without it, onEventBus would
        // never receive events.
        EventBus.getDefault().register(this);
        initHttp();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        //设置标题
        setBackIcon();
        setTitle("我的线上房源");
        mPrlvAttentionCommNewList = findViewById(R.id.prlv_attention_comm_new_list);
        mSlAttentionStateLayout = findViewById(R.id.sl_attention_state_layout);
        //适配器
        adapter = new MyPopUpOnlineHouseAdapter(this);
        // Tapping a row opens the edit dialog prefilled with that house's current owner
        // description.
        adapter.setSelectUtils(new SelectUtils() {
            @Override
            public void getData(Object o) {
                MyPopUpOnlineHouseModel popUpOnlineHouseModel = (MyPopUpOnlineHouseModel) o;
                // houseId is read before the dialog opens, so the confirm callback sends the id of
                // the row that was tapped.
                String houseId = popUpOnlineHouseModel.getHouseid();
                dialog = TestDialog.getPopUpOnlineHouse(MyPopUpOnlineHouseActivity.this, popUpOnlineHouseModel.getOwnerDesc(), new SelectUtils() {
                    @Override
                    public void getData(Object o) {
                        String ownerDesc = (String) o;
                        // The loading dialog shown here is closed in both onSuccess and onFailure
                        // of requestCallback.
                        SysAlertDialog.showLoadingDialog(MyPopUpOnlineHouseActivity.this, "加载中...");
                        userInfoManages.getTheOwnerOfRecommendation(houseId, ownerDesc);
                    }
                });


            }
        });

        mPrlvAttentionCommNewList.setAdapter(adapter);
        adapter.openLoadAnimation(new ScaleInAnimation());
        mPrlvAttentionCommNewList.setLayoutManager(new LinearLayoutManager(this));

        mSlAttentionStateLayout.showProgressView("玩命加载中...");
        // The error and empty views share this retry action, which restarts from the first page.
        mSlAttentionStateLayout.setErrorAndEmptyAction(v -> {
            mSlAttentionStateLayout.showProgressView("重新加载中...");
            loadDeatils();
        });

        mPrlvAttentionCommNewList.setOnRefreshListener(() -> loadDeatils());
        // Load-more asks the manager for the next page; the result arrives through onGetPageFinish
        // with its own b flag.
        mPrlvAttentionCommNewList.setOnLoadMoreListener(loadMoreView -> {
            mPrlvAttentionCommNewList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            userInfoManages.nextPage();
        });
        loadDeatils();
    }

    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object o) {
                    mList.add((MyPopUpOnlineHouseModel) o);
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
                public void onGetPageFinish(boolean b) {
                    mPrlvAttentionCommNewList.setRefreshing(false);
                    if (adapter != null) {
                        // When b is true, the adapter is cleared so this page replaces the list;
                        // otherwise its items are appended.
                        if (b) {
                            adapter.clear();//清除集合
                        }
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        // The empty view is chosen from the adapter's total, not just this page,
                        // so an empty later page still leaves earlier rows visible.
                        if (adapter.getItemCount() == 0) {
                            mSlAttentionStateLayout.showEmptyView("暂无数据");
                        } else {
                            mSlAttentionStateLayout.showContentView();
                        }
                        // If getPageSize() returns 10, a page of 10 items leaves the footer
                        // loading for more, while 6 items shows the end marker.
                        mPrlvAttentionCommNewList.setLoadMoreStatus(mList.size() >= userInfoManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean b, String s, String s1) {
                    mPrlvAttentionCommNewList.setRefreshing(false);
                    mPrlvAttentionCommNewList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    // The message from the third argument is both toasted and shown in the error
                    // view.
                    toast(s1);
                    mSlAttentionStateLayout.showErrorView(s1);
                }
            };
        }

        // Handles the non-list requests made through the manager; the loading dialog is cancelled
        // whatever the outcome.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                SysAlertDialog.cancelLoadingDialog();
                // Only the owner-description update tag is acted on; any other successful tag just
                // closes the loading dialog.
                switch (tag) {
                    case "user/updateOwnerDesc":
                        toast("成功");
                        // dialog is null until a row has been tapped, hence the check before
                        // dismissing.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Reloading fetches the list again so the edited description appears.
                        loadDeatils();
                        break;
                }
            }

            @Override
            public void onFailure(String tag, Object t) {
                SysAlertDialog.cancelLoadingDialog();

                // Concatenating with an empty string lets the failure object of any type,
                // including null, be shown as text.
                toast(t + "");
            }

            @Override
            public void onProgress(String tag, int percent) {
            }
        };

        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        // Both registrations must happen before loadDeatils runs in initView, or the results have
        // no receiver.
        userInfoManages.initlize(this, requestCallback);
        userInfoManages.initlizePage(this, listInfoItemLoadListener);
    }

    /**
     * 获取数据
     */
    private void loadDeatils() {
        if (userInfoManages != null) {
            userInfoManages.getMyPopUpOnlineHouse();
        }
    }

    /**
     * Events are delivered on the main thread, so the handler may touch views and start a reload
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventEntity entity) {
        switch (entity.getType()) {
            // Only entities of type 113 trigger a reload; other types are ignored.
            case 113:
                loadDeatils();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the default EventBus from holding and calling this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
