/*
 * Shows a searchable, filterable, paged list of agents and opens an agent's detail screen on tap.
 * The search box, the three drop-down tabs (area, filter tags and sort order) and pull-to-refresh
 * all write into one shared AgentFiltrateMode and then call loadDeatils, which passes that whole
 * accumulated query to HomePageManages.getAgentList. Results come back through the
 * OnListInfoItemLoadListener registered in initHttp. Its onGetPageStart, onGetItem and
 * onGetPageFinish callbacks rebuild mList and feed it into the adapter and the StateLayout.
 * initHttp must run before initView, because initView starts the first load.
 */
package com.talnelix.devices.activity.home.agent;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.AgentListAdpater;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.AllFiltrateModel;
import com.talnelix.devices.mode.home.agent.AgentFiltrateMode;
import com.talnelix.devices.mode.home.agent.AgentListModel;
import com.talnelix.devices.mode.other.FiltrateTitleModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.AreaSelectView;
import com.talnelix.devices.view.DropDownMenu;
import com.talnelix.devices.view.ListSelectView;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.ui.ExtEditText;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.universaladapter.recyclerview.OnItemClickListener;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Owns the drop-down tab bar, whose content view is the state layout wrapping the recycler list,
 * and the search field above it.
 */
public class AgentActivity extends BaseActivity {
    private DropDownMenu mfvFiltrate;
    private AreaSelectView mQuyu;
    private ListSelectView mShaixuan, mPaiXu;
    private View mContentView;
    /**
     * Created on the first onGetPageStart and reused afterwards; it only holds the items of the
     * page currently being delivered.
     */
    private List<AgentListModel> mList;
    private List<FiltrateTitleModel> mFiltrateTitleModels = new ArrayList<>();
    private List<View> popupViews = new ArrayList<>();
    private StateLayout mAgentStateLayout;
    private IRecyclerView lvAgentList;
    private ArrayList<LabelThreeSubModel> mRankList;
    private HomePageManages homepgaeManages;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private OnHttpRequestCallback requestCallback;
    private AgentListAdpater adapter;
    /**
     * Single query object shared by the search box, every filter tab and each reload, so a new
     * request always carries every earlier selection.
     */
    private AgentFiltrateMode mFiltrateMode = new AgentFiltrateMode();
    private ExtEditText etAgentName;
    private String keywords = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_title_filtrate_bar_agent);     //设置主布局
        // initHttp has to come first: loadDeatils silently does nothing while homepgaeManages is
        // null, so the initial load in initView would be lost.
        initHttp();                 //初始化Http
        initView();                 //初始化组件 & 设置事件监听 & 启动加载数据
    }

    private void initView() {
        //返回按钮
        setBackIcon();

        String stringExtra = getIntent().getStringExtra("KEYWORDS");
        etAgentName = findViewById(R.id.et_agent_name);
        // The text is set before the TextWatcher is attached, so it does not trigger a request;
        // the first load happens later in initView.
        if (!TextUtils.isEmpty(stringExtra)) {
            keywords = stringExtra;
            etAgentName.setText(stringExtra);
        }

        etAgentName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches reload, and an emptied field resets keywords to "" so the search
                // is cleared; each edit, keystroke by keystroke, sends a new request.
                if (!TextUtils.isEmpty(etAgentName.getText().toString())){
                    keywords = etAgentName.getText().toString();
                    loadDeatils();
                }else {
                    keywords = "";
                    loadDeatils();
                }
            }
        });

        //创建频道栏(导航栏(可筛选的标题栏))
        mFiltrateTitleModels.add(new FiltrateTitleModel("0", "区域"));
        mFiltrateTitleModels.add(new FiltrateTitleModel("1", "筛选"));
        // The tab ids "0", "1" and "2" are the values selectedListener switches on, so titles, ids
        // and the popupViews order must stay aligned.
        mFiltrateTitleModels.add(new FiltrateTitleModel("2", "0", "m", "m"));
        //创建排序列表
        mRankList = new ArrayList<>();
        mRankList.add(new LabelThreeSubModel("0", "默认"));
        mRankList.add(new LabelThreeSubModel("1", "成交量高到低"));
        mRankList.add(new LabelThreeSubModel("2", "带看量高到低"));


        //设置内容布局
        mContentView = LayoutInflater.from(this).inflate(R.layout.activity_agent, null);
        //创建下拉弹出的筛选视图
        mShaixuan = new ListSelectView(this);
        mPaiXu = new ListSelectView(this);
        mQuyu = new AreaSelectView(this);
        //给 区域 设置监听
        mQuyu.setOnFiltrateSelectedListener(selectedListener);
        //给 排序 设置监听
        mPaiXu.setOnFiltrateSelectedListener(selectedListener);
        //给 筛选 设置监听
        mShaixuan.setOnFiltrateSelectedListener(selectedListener);
        // Must be looked up before setFiltrateList, which toggles the tabs' clickability.
        mfvFiltrate = (DropDownMenu) findViewById(R.id.ddm_title_filtraate_layout);
        //关联某个Item对应的Pop和"ContentView(视图根布局)"
        popupViews.add(mQuyu);
        popupViews.add(mShaixuan);
        popupViews.add(mPaiXu);

        //1.获取筛选数据源
        setFiltrateList(AppConfig.getInstance().getmAllFiltrate());

        // The inflated mContentView becomes the menu's content, which is why the state layout and
        // list are found inside it rather than in the activity layout.
        mfvFiltrate.setDropDownMenu(mFiltrateTitleModels, popupViews, mContentView);
        mAgentStateLayout = (StateLayout) mContentView.findViewById(R.id.second_hand_house_layout);
        lvAgentList = (IRecyclerView) mContentView.findViewById(R.id.lv_second_hand_house_filtrate);

        adapter = new AgentListAdpater(this);
        lvAgentList.setLayoutManager(new LinearLayoutManager(this));
        lvAgentList.setAdapter(adapter);
        adapter.openLoadAnimation(new ScaleInAnimation());

        //启动加载数据
        mAgentStateLayout.showProgressView("玩命加载中...");
        //页面加载异常 点击监听
        mAgentStateLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAgentStateLayout.showProgressView("重新加载中...");
                loadDeatils();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                Intent intent = new Intent(AgentActivity.this, AgentOnlineShopsActivity.class);
                // The click position is treated as two ahead of the adapter index, so the item at
                // position 2 is read as adapter.get(0).
                intent.putExtra("AGENT_ID", adapter.get(position - 2).getEmplId());
                // The count is sent as a String by concatenating it with "".
                intent.putExtra("COMMENT_NUM", adapter.get(position - 2).getmPersonNumber() + "");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });

        //启动加载数据
        loadDeatils();

        lvAgentList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });
        //加载更多
        lvAgentList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // The footer shows loading before the next page is requested; onGetPageFinish or
                // onError later replaces this status.
                lvAgentList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                homepgaeManages.nextPage();

            }
        });

    }

    private void setFiltrateList(AllFiltrateModel mFiltrateModel) {
        // Without cached filter data the tabs are disabled and a fetch is started. Its callback
        // re-enters this method, which enables the tabs once AppConfig holds the data and
        // otherwise fetches again.
        if (mFiltrateModel == null || mFiltrateModel.getDisplayNameFrAppVoList() == null) {
            mfvFiltrate.setTabClickable(false);
            ToolUtils.getAllFiltrate(this, (o) -> {
                setFiltrateList(AppConfig.getInstance().getmAllFiltrate());
            });  //更新数据
            return;
        }
        mfvFiltrate.setTabClickable(true);
        List displayNameFrAppVoList = mFiltrateModel.getDisplayNameFrAppVoList();

        //默认只要第一个
        ArrayList labelSubModels = new ArrayList<>(displayNameFrAppVoList.subList(0, 1));
        //塞进 区域中
        mQuyu.setLabelList(labelSubModels);
        //塞进 筛选列表中
        mShaixuan.setLabelList(mFiltrateModel.getEmplbqConditionAppVoList());
        //塞进 排序中
        mPaiXu.setLabelList(mRankList);

    }

    private void initHttp() {

        //设置 加载动作监听接口
        if (listInfoItemLoadListener == null)
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object object) {
                    // Depends on onGetPageStart having already created mList for this page.
                    mList.add((AgentListModel) object);
                }

                @Override
                public void onGetPageStart() {
                    // Clearing instead of reallocating keeps the same list instance across pages.
                    if (mList == null)
                        mList = new ArrayList<>();
                    else
                        mList.clear();
                }

                @Override
                public void onGetPageFinish(boolean isHasData) {
                    lvAgentList.setRefreshing(false);
                    if (adapter != null) {
                        // When isHasData is true the adapter is emptied before the new page is
                        // added. Otherwise mList is appended after the items already shown, which
                        // is how load-more pages accumulate.
                        if (isHasData) {
                            adapter.clear();
                        }
                        if (mList != null) {
                            adapter.setZjcjdays(homepgaeManages.getZjcjdays());
                            adapter.addAll(mList);
                        }

                        //判断 列表是否有数据
                        if (adapter.getItemCount() == 0) {
                            mAgentStateLayout.showEmptyView("暂无数据");
                        } else {
                            mAgentStateLayout.showContentView();
                        }
                        // A full page means more may follow, so the footer stays in loading mode;
                        // for example, with a page size of 10, a page of 7 items switches it to
                        // THE_END.
                        lvAgentList.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isHasData, String arg1, String jsonString) {
                    lvAgentList.setRefreshing(false);
                    // Hiding the footer stops further load-more attempts until the next successful
                    // page.
                    lvAgentList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    // The raw jsonString from the error callback is shown as the error view's
                    // message.
                    mAgentStateLayout.showErrorView(jsonString);
                }

            };

        // This callback only shows toasts for HTTP results; list data arrives through
        // listInfoItemLoadListener instead.
        requestCallback = new OnHttpRequestCallback() {

            @Override
            public void onSuccess(String where, Object response) {
                toast(response + "");
            }

            @Override
            public void onFailure(String where, Object errorMsg) {
                toast(errorMsg + "");
            }

            @Override
            public void onProgress(String where, int progress) {
            }
        };

        // Both initialisations run on every call, even when the manager already exists.
        if (homepgaeManages == null)
            homepgaeManages = new HomePageManages();
        //加载页初始化
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
        //HTTP组件初始化
        homepgaeManages.initlize(this, requestCallback);

    }

    /**
     * 加载经纪人数据
     */
    private void loadDeatils() {
        if (null != homepgaeManages) {
            // Keywords are copied in at each load, so they combine with whatever filters are
            // already set in mFiltrateMode.
            mFiltrateMode.setKeywords(keywords);
            homepgaeManages.getAgentList(mFiltrateMode);   //加载经纪人数据
        }
    }

    /**
     * 当选中某一个过滤项 如 区域
     * 形参:1.选中的末端数据
     * 2.当前选中条目的名称
     */
    private OnFiltrateSelectedListener<LabelThreeSubModel, String> selectedListener = new OnFiltrateSelectedListener<LabelThreeSubModel, String>() {
        @Override
        public void onSelected(LabelThreeSubModel tempItem, String allSelectedItemParentName) {
            //获取当前tab选项的id
            String tabTopId = mfvFiltrate.getTabTopId();
            //变为int可以switch呀~
            int position;
            // Maps the active tab's id, taken from mFiltrateTitleModels, to a switch position; an
            // unknown id falls to -1 and only closes the menu and reloads.
            switch (tabTopId) {
                case "0":
                    position = 0;
                    break;
                case "1":
                    position = 1;
                    break;
                case "2":
                    position = 2;
                    break;
                default:
                    position = -1;
                    break;
            }
            switch (position) {
                case 0:
                    String[] split = new String[0];
                    // allSelectedItemParentName is read as "区域" followed by comma-separated parts:
                    // level one, level two, then a display name. "不限" in the first two parts
                    // becomes an empty filter value.
                    if (allSelectedItemParentName.contains("区域")) {
                        split = allSelectedItemParentName.replace("区域", "").split(",");
                        mFiltrateMode.setAreaName(TextUtils.equals(split[0], "不限") ? "" : split[0]);
                        mFiltrateMode.setDistrictName(TextUtils.equals(split[1], "不限") ? "" : split[1]);
                    }
                    //二级不限时:一级也不限显示"区域",否则显示一级名称;二级有选中时显示选中项名称
                    mfvFiltrate.setTabText(TextUtils.equals(split[1], "不限") ? (TextUtils.equals(split[0],"不限") ? "区域" : split[2]) : tempItem.getName());

                    break;
                case 1:
                    // Choosing "不限" clears the tag filter and restores the tab's default title.
                    if (TextUtils.equals(tempItem.getName(), "不限")) {//筛选 列表不限情况
                        mfvFiltrate.setTabText("筛选");
                        mFiltrateMode.setEmplbq("");
                    } else {
                        mFiltrateMode.setEmplbq(tempItem.getIdStr());
                        mfvFiltrate.setTabText(tempItem.getName());
                    }
                    break;
                case 2:  //排序
                    // The sort id is stored first, whatever its value. The tab text is then set to
                    // the id itself for "0" and to an empty string for any other option.
                    mFiltrateMode.setEmployeeSort(tempItem.getIdStr());
                    if (TextUtils.equals(tempItem.getIdStr(), "0")){//默认情况
                        mfvFiltrate.setTabText(tempItem.getIdStr());
                    }else {
                        mfvFiltrate.setTabText("");
                    }
                    break;
                default:
            }
            //点击完后的关闭页面效果
            mfvFiltrate.closeMenu();
            mAgentStateLayout.showProgressView("筛选中...");
            loadDeatils();
        }

        @Override
        public void onMultiple(ArrayList<LabelThreeSubModel> multipleItem) {
        }
    };



    // 在退出Activity时，调用StateLayout的onDestroy进行销毁操作
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The layout is only assigned in initView, so the null check covers a destroy that happens
        // before that point.
        if (null != mAgentStateLayout) {
            mAgentStateLayout.onDestroy();
        }
    }

}
