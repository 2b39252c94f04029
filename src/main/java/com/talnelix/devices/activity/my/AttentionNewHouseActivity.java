/*
 * Shows the user's followed new-house buildings as a paged, pull-to-refresh list where each row
 * can be unfollowed or opened. initHttp connects one UserInfoManages instance to two callbacks: a
 * page listener that gathers each page into mList and hands it to the adapter, and a request
 * callback for the unfollow call. initView then builds the list and starts the first load. A
 * successful unfollow posts EventBus event 113, which this activity also receives and answers by
 * reloading, while event 116 only redraws the follow count. When launched with the boolean extra
 * message_type, a tapped row goes back to the caller as a result instead of opening its details
 * page.
 */
package com.talnelix.devices.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.adapter.my.AttentionNewHouseListAdapter;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.EventEntity;
import com.talnelix.devices.mode.home.newhouse.AttentionNewHouseListModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.ToolUtils;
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

public class AttentionNewHouseActivity extends BaseActivity{
    private IRecyclerView mPrlvAttentionCommNewList;
    private AttentionNewHouseListAdapter adapter;
    private StateLayout mSlAttentionStateLayout;
    private TextView mTvTopAllNumber;
    /**
     * Holds only the items of the page being delivered: onGetPageStart empties it, and
     * onGetPageFinish copies it into the adapter.
     */
    private List<AttentionNewHouseListModel> mList;
    private boolean m_bListViewRefreshing;
    private boolean mMessageType;//是否为选择房源并返回结果
    private OnHttpRequestCallback requestCallback;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    /**
     * Every request on this screen goes through this object. It is set up once in initHttp and
     * reports back through requestCallback and listInfoItemLoadListener.
     */
    private UserInfoManages userInfoManages;
    /**
     * Id of the building whose unfollow request was last sent, as handed over by the adapter's
     * cancel action.
     */
    private String cancelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_house);
        // Registered before any load starts so that the 113 event posted after an unfollow reaches
        // onEventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // initHttp must run before initView, because initView ends by calling loadDeatils, which
        // does nothing while userInfoManages is still null.
        initHttp();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In browsing mode, the temporary city set just before a details page opened is dropped
        // when the user returns here; in picking mode it is kept. mMessageType is already set
        // here, since onCreate runs initView before the first onResume.
        if (!mMessageType) {
            AppConfig.getInstance().emptyTemporaryCityData();
        }
    }

    private void initView(){
        setBackIcon();
        setTitle("我关注的新房");
        mMessageType = getIntent().getBooleanExtra("message_type",false);
        mTvTopAllNumber = findViewById(R.id.tv_top_all_number);
        mPrlvAttentionCommNewList = findViewById(R.id.prlv_attention_comm_new_list);
        mSlAttentionStateLayout = findViewById(R.id.sl_attention_state_layout);
        adapter = new AttentionNewHouseListAdapter(this);
        // Cancel action from a row: the adapter passes the building id as a String. The loading
        // dialog stays up until onSuccess or onFailure in requestCallback dismisses it, and the
        // path doubles as the tag those callbacks switch on.
        adapter.setSelectUtils(new SelectUtils() {
            @Override
            public void getData(Object obj) {
                cancelId = (String) obj;
                SysAlertDialog.showLoadingDialog(AttentionNewHouseActivity.this, "加载中...");
                userInfoManages.addCanceAttentionNewHouse("zhouliLogin/buildingInsertDel", cancelId);
            }
        });
        adapter.openLoadAnimation(new ScaleInAnimation());
        mPrlvAttentionCommNewList.setLayoutManager(new LinearLayoutManager(this));
        mPrlvAttentionCommNewList.setAdapter(adapter);
        // The progress view stays until a page or an error arrives; tapping the error or empty
        // view shows progress again and retries the load.
        mSlAttentionStateLayout.showProgressView("玩命加载中...");
        mSlAttentionStateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSlAttentionStateLayout.showProgressView("重新加载中...");
                loadDeatils();
            }
        });
        mList = new ArrayList<>();
        adapter.setMySelectUtils(new SelectUtils() {
            @Override
            public void getData(Object obj) {
                AttentionNewHouseListModel buildingModel = (AttentionNewHouseListModel)obj;
                if(mMessageType){
                    // Picking mode reuses the launching Intent as the result, so any extras the
                    // caller put in travel back along with the house fields set below.
                    Intent intent = getIntent();
                    intent.putExtra("HOUSE_ID", buildingModel.getBuildId());
                    intent.putExtra("HOUSE_IMAGE",ToolUtils.getUrl(buildingModel.getUrl()));
                    intent.putExtra("HOUST_TITLe",buildingModel.getBuildName());
                    intent.putExtra("HOUSE_PROPERTY",buildingModel.getAdreess1());
                    // When ToolUtils.getMoney accepts the sale price, it is sent as that price
                    // followed by the per-square-meter unit string; otherwise a fixed placeholder
                    // text is sent.
                    intent.putExtra("HOUSE_PRICE",ToolUtils.getMoney(buildingModel.getZzsaleprice()) ? buildingModel.getZzsaleprice()+"元/"+getResources().getString(R.string.square_meter):"价格待定");
                    intent.putExtra("HOUSE_TYPE",buildingModel.getBulidType());
                    intent.putExtra("HOUSE_CODE",buildingModel.getCode());
                    intent.putExtra("HOUSE_DOMAIN",buildingModel.getDomain());
                    setResult(RESULT_OK,intent);
                    finish();
                }else{
                    // Stores the building's code and domain as the temporary city before its
                    // details open; onResume clears it once this screen is back in front.
                    AppConfig.getInstance().setTemporaryCityData(buildingModel.getCode(),buildingModel.getDomain());
                    Intent intent = new Intent(AttentionNewHouseActivity.this, NewHouseDetailsActivity.class);
                    intent.putExtra(NewHouseActivity.HOUSE_ID, buildingModel.getBuildId());
                    startActivity(intent);
                }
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
                // The footer shows loading while nextPage fetches the following page, whose items
                // arrive through onGetPageFinish.
                mPrlvAttentionCommNewList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                userInfoManages.nextPage();
            }
        });
        loadDeatils();
    }

    /**
     * 显示关注的新房数量
     */
    private void setAttentionNum(){
        mTvTopAllNumber.setVisibility(View.VISIBLE);
        // AppConfig keeps the follow counts as one comma-separated string. This screen needs at
        // least four fields and shows the second, so "2,5,3,1" shows 5, while "5,3" or an empty
        // value shows 0.
        if(!TextUtils.isEmpty(AppConfig.getInstance().getAttentionNum())){
            String num = AppConfig.getInstance().getAttentionNum();
            String[] strings = num.split(",");
            if(strings.length >= 4){
                mTvTopAllNumber.setText("您关注的新房共"+strings[1]+"个");
            }else{
                mTvTopAllNumber.setText("您关注的新房共0个");
            }
        }else{
            mTvTopAllNumber.setText("您关注的新房共0个");
        }
    }

    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object obj) {
                    // Null items are skipped; any other item must be an
                    // AttentionNewHouseListModel, or the cast throws.
                    if (obj != null) {
                        mList.add((AttentionNewHouseListModel) obj);
                    }
                }

                @Override
                public void onGetPageStart() {
                    // Begins a page: mList is created on first use and emptied after that, so it
                    // never carries items over from an earlier page.
                    if (mList == null) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetPageFinish(boolean forceClear) {
                    mPrlvAttentionCommNewList.setRefreshing(false);
                    if (adapter != null) {
                        // With forceClear the adapter first drops what it showed before; otherwise
                        // this page's items are added to the rows already listed.
                        if (forceClear) {
                            adapter.clear();
                        }
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        // The empty or content view follows the adapter's total rather than this
                        // page's size, so a short last page still shows the content view.
                        if (adapter.getItemCount() == 0) {
                            mSlAttentionStateLayout.showEmptyView("暂无数据");
                        } else {
                            mSlAttentionStateLayout.showContentView();
                        }
                        setAttentionNum();
                        // A full page means more items may follow. With a page size of 10, a page
                        // of 10 items keeps the footer loading, while a page of 7 marks the end.
                        mPrlvAttentionCommNewList.setLoadMoreStatus(mList.size() >= userInfoManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean forceClear, String tag, String errormsg) {
                    toast(errormsg);
                    m_bListViewRefreshing = false;
                    mPrlvAttentionCommNewList.setRefreshing(false);
                    // Hides the load-more footer and puts up the error view, whose tap retries
                    // through loadDeatils.
                    mPrlvAttentionCommNewList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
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
                // Only the unfollow tag has a success action: a toast plus event 113, which
                // reloads this list through onEventBus.
                switch (tag) {
                    case "zhouliLogin/buildingInsertDel":
                        toast("取消成功");
                        EventEntity eventEntity113 = new EventEntity(113);
                        EventBus.getDefault().post(eventEntity113);
                        break;
                }
            }

            @Override
            public void onFailure(String tag, Object arglist) {
                SysAlertDialog.cancelLoadingDialog();
                // String concatenation turns a null arglist into the text "null" instead of
                // throwing.
                toast("" + arglist);
            }
        };
        // Any existing instance is kept; initlize and initlizePage attach the two callbacks to it.
        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        userInfoManages.initlize(this, requestCallback);
        userInfoManages.initlizePage(this, listInfoItemLoadListener);
    }

    /**
     * 获取关注的新房列表
     */
    private void loadDeatils() {
        if (userInfoManages != null) {
            // Requests the followed-building list; pages come back through
            // listInfoItemLoadListener.
            userInfoManages.getAttentionHouse("api/follow/build/listPage");
        }
    }

    /**
     * Runs on the main thread, so both branches may touch views directly.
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
        EventBus.getDefault().unregister(this);
        if(mSlAttentionStateLayout!=null){
            mSlAttentionStateLayout.onDestroy();
        }
    }
}
