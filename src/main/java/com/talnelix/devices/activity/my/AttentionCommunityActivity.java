/*
 * Lists the communities the user follows, with paging, pull-to-refresh, unfollow and a header
 * showing the follow count. One UserInfoManages serves two roles: its paged loader feeds
 * listInfoItemLoadListener, which rebuilds the adapter page by page, and its plain request path
 * reports the unfollow result to requestCallback. A successful unfollow posts an EventEntity of
 * type 113 on EventBus, and this activity, registered from onCreate to onDestroy, receives it and
 * reloads the list. Type 116 only refreshes the header count. Tapping a row stores that
 * community's temporary city data before opening its details, and onResume clears it again.
 */
package com.talnelix.devices.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.comminity.CommunityDetailsActivity;
import com.talnelix.devices.adapter.my.AttentionCommunityAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.comminity.AttentionCommunityModel;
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

public class AttentionCommunityActivity extends BaseActivity {
    private TextView mTvTopAllNumber;
    private IRecyclerView mPrlvAttentionCommNewList;
    private StateLayout mSlAttentionStateLayout;

    /**
     * Buffer for the most recent page only; it is cleared at each page start while the adapter
     * keeps the full list.
     */
    private List<AttentionCommunityModel> mList;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private OnHttpRequestCallback requestCallback;
    private boolean m_bListViewRefreshing;
    private AttentionCommunityAdapter adapter;
    private UserInfoManages userInfoManages;
    /**
     * Id of the community whose unfollow request was last sent.
     */
    private String cancelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_house);
        // Registered before any request can finish, so the type 113 event posted after an unfollow
        // reaches this screen.
        EventBus.getDefault().register(this);

        initHttp();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return, clearing the temporary city data that a row
        // tap sets before opening details.
        AppConfig.getInstance().emptyTemporaryCityData();
    }

    private void initView() {
        setBackIcon();
        setTitle("我关注的小区");
        mTvTopAllNumber = findViewById(R.id.tv_top_all_number);
        mPrlvAttentionCommNewList = findViewById(R.id.prlv_attention_comm_new_list);
        mSlAttentionStateLayout = findViewById(R.id.sl_attention_state_layout);
        mSlAttentionStateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSlAttentionStateLayout.showProgressView("重新加载中...");
                loadDeatils();
            }
        });
        adapter = new AttentionCommunityAdapter(this);
        // The delete callback passes the community id as a String; the action name sent with it is
        // the one onSuccess matches.
        adapter.setSelectUtils(new SelectUtils() {
            @Override
            public void getData(Object o) {
                cancelId = (String) o;
                SysAlertDialog.showLoadingDialog(AttentionCommunityActivity.this, "加载中...");
                userInfoManages.addCanceAttentionNewHouse("zhouliLogin/xiaoquInsertDel", cancelId);
            }
        });
        mPrlvAttentionCommNewList.setAdapter(adapter);
        mPrlvAttentionCommNewList.setLayoutManager(new LinearLayoutManager(this));
        adapter.openLoadAnimation(new ScaleInAnimation());
        adapter.setMyItemOnClic(new SelectUtils() {
            @Override
            public void getData(Object o) {
                AttentionCommunityModel model = (AttentionCommunityModel) o;
                // City data is set before the details screen starts, so that screen can read it;
                // onResume here clears it on return.
                AppConfig.getInstance().setTemporaryCityData(model.getCode(), model.getDomain());
                Intent intent = new Intent(AttentionCommunityActivity.this, CommunityDetailsActivity.class);
                intent.putExtra("HOUSE_ID", model.getBuildId());
                startActivity(intent);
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
                // Marks the footer as loading, then asks the same manager for the following page
                // through the page listener.
                mPrlvAttentionCommNewList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                userInfoManages.nextPage();
            }
        });
        loadDeatils();
    }

    /**
     * Reads a comma-separated string from AppConfig and shows its fourth field. For example,
     * "1,2,3,5" shows 5 communities, while an empty string or fewer than four fields shows 0.
     * Java's split drops trailing empty fields, so "1,2,3," also shows 0.
     */
    private void setAttentionNum() {
        mTvTopAllNumber.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(AppConfig.getInstance().getAttentionNum())) {
            String[] split = AppConfig.getInstance().getAttentionNum().split(",");
            if (split.length >= 4) {
                mTvTopAllNumber.setText("您关注的小区共" + split[3] + "个");
            } else {
                mTvTopAllNumber.setText("您关注的小区共0个");
            }
        } else {
            mTvTopAllNumber.setText("您关注的小区共0个");
        }
    }


    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetPageStart() {
                    if (null == mList) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetItem(Object item) {
                    if (null != item) {
                        mList.add((AttentionCommunityModel) item);
                    }
                }

                @Override
                public void onGetPageFinish(boolean isFristPage) {
                    mPrlvAttentionCommNewList.setRefreshing(false);
                    if (adapter != null) {
                        if (isFristPage) {
                            adapter.clear();
                        }
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        if (adapter.getItemCount() == 0) {
                            mSlAttentionStateLayout.showEmptyView("暂无数据");
                        } else {
                            mSlAttentionStateLayout.showContentView();
                        }
                        setAttentionNum();
                        // A page of at least the page size keeps the footer loading for more; a
                        // shorter page marks the end.
                        mPrlvAttentionCommNewList.setLoadMoreStatus(mList.size() >= userInfoManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFristPage, String errorNo, String strMsg) {
                    // The message appears twice, once as a toast and once in the error view, whose
                    // retry action reloads the list.
                    toast(strMsg);
                    m_bListViewRefreshing = false;
                    mPrlvAttentionCommNewList.setRefreshing(false);
                    mPrlvAttentionCommNewList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    mSlAttentionStateLayout.showErrorView(strMsg);
                }

            };
        }

        // Built on every initHttp call, unlike the page listener, which is built only while it is
        // still null.
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String actionName, Object obj) {
                SysAlertDialog.cancelLoadingDialog();
                switch (actionName) {
                    case "zhouliLogin/xiaoquInsertDel":
                        toast("取消成功");
                        // Type 113 reaches every registered subscriber, this activity included,
                        // whose handler then reloads the list.
                        EventEntity entity = new EventEntity(113);
                        EventBus.getDefault().post(entity);
                        break;
                }
            }

            @Override
            public void onFailure(String actionName, Object jb) {
                SysAlertDialog.cancelLoadingDialog();
                // Concatenation with "" means a null payload shows as the text "null" instead of
                // throwing.
                toast(jb + "");
            }

            @Override
            public void onProgress(String actionName, int progress) {
            }
        };

        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        // Both callbacks are bound to the same manager, so unfollow results and page results share
        // one instance.
        userInfoManages.initlize(this, requestCallback);
        userInfoManages.initlizePage(this, listInfoItemLoadListener);
    }

    private void loadDeatils() {
        if (userInfoManages != null) {
            userInfoManages.getAttentionHouse("api/follow/community/listPage");
        }
    }

    /**
     * Delivered on the main thread, so the handlers can touch views directly; type 113 reloads the
     * whole list and 116 only updates the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventEntity entity) {
        if (entity.getType() == 113) {
            loadDeatils();
        }
        if (entity.getType() == 116) {
            setAttentionNum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from delivering events to a destroyed activity; the
        // state layout is then told to tear down as well.
        EventBus.getDefault().unregister(this);
        if (mSlAttentionStateLayout != null) {
            mSlAttentionStateLayout.onDestroy();
        }
    }
}
