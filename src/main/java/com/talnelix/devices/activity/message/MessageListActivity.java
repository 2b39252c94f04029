/*
 * Shows a paged list of messages of the kind given by the launching Intent's TYPE extra, fetched
 * through one HomePageManages instance. onCreate runs initHttp before initView, so the manager and
 * page listener already exist when initView ends with the first loadDeatils call; otherwise that
 * call would silently do nothing. Each page flows through the listener: onGetPageStart resets
 * mList, onGetItem appends items, and onGetPageFinish moves mList into the adapter and picks the
 * state view and footer status. The first load, pull-to-refresh and the state layout's retry
 * action all go through loadDeatils, while load-more asks the same manager for nextPage.
 */
package com.talnelix.devices.activity.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.message.MessageListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.message.MessageListModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnLoadMoreListener;
import com.i.recycler.OnRefreshListener;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    /**
     * Intent extra keys read in initView; TYPE falls back to 0 when absent, and TITLE falls back
     * to a fixed heading when missing or empty.
     */
    public static final String TYPE = "TYPE";
    public static final String TITLE = "TITLE";
    private int type;
    private StateLayout secondHandHouseLayout;
    private IRecyclerView lvSecondHandHouseFiltrate;
    private MessageListAdapter adapter;

    private boolean m_bListViewRefreshing;

    /**
     * Holds only the items of the most recent page, because onGetPageStart clears it; the adapter
     * keeps the accumulated rows.
     */
    private List<MessageListModel> mList;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private HomePageManages homepgaeManages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        type = getIntent().getIntExtra(TYPE, 0);
        String title = getIntent().getStringExtra(TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        } else {
            setTitle("同小区在售");
        }

        secondHandHouseLayout = findViewById(R.id.second_hand_house_layout);
        lvSecondHandHouseFiltrate = findViewById(R.id.lv_second_hand_house_filtrate);
        // The same type value goes to the adapter and to every getMessageList request, so rows and
        // request stay consistent.
        adapter = new MessageListAdapter(this, type);
        adapter.openLoadAnimation(new ScaleInAnimation());
        lvSecondHandHouseFiltrate.setLayoutManager(new LinearLayoutManager(this));
        lvSecondHandHouseFiltrate.setAdapter(adapter);
        // The progress view is shown before the first request; onGetPageFinish or onError later
        // replaces it with content, empty or error.
        secondHandHouseLayout.showProgressView("玩命加载中...");
        // Retry from the empty or error view shows progress again and repeats the same list
        // request.
        secondHandHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondHandHouseLayout.showProgressView("玩命加载中...");
                loadDeatils();
            }
        });

        lvSecondHandHouseFiltrate.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });
        lvSecondHandHouseFiltrate.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(View loadMoreView) {
                // The footer shows loading before the next page is asked for; if the manager is
                // absent nothing is requested and the footer stays in that state.
                lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
                if (homepgaeManages != null) {
                    homepgaeManages.nextPage();
                }
            }
        });
        loadDeatils();
    }


    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetPageStart() {
                    // Created lazily on the first page, then reused and cleared, so each page
                    // starts from an empty buffer.
                    if (null == mList) {
                        mList = new ArrayList<>();
                    } else {
                        mList.clear();
                    }
                }

                @Override
                public void onGetItem(Object item) {
                    if (null != item) {
                        // Null items are skipped; every other item must be a MessageListModel or
                        // the cast throws.
                        mList.add((MessageListModel) item);
                    }
                }

                @Override
                public void onGetPageFinish(boolean isFristPage) {
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    if (adapter != null) {
                        // A first page replaces the adapter's rows, and any later page is appended
                        // after them.
                        if (isFristPage) {
                            adapter.clear();
                        }
                        if (mList != null) {
                            adapter.addAll(mList);
                        }
                        if (adapter.getItemCount() == 0) {
                            secondHandHouseLayout.showEmptyView("暂无数据");
                        } else {
                            secondHandHouseLayout.showContentView();
                        }
                        // A full page suggests more may exist: with a page size of 10, a page of
                        // 10 items keeps the footer loading, and a page of 7 marks the end.
                        lvSecondHandHouseFiltrate.setLoadMoreStatus(mList.size() >= homepgaeManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                    }
                }

                @Override
                public void onError(boolean isFristPage, String errorNo, String strMsg) {
                    // Stops the refresh spinner, hides the footer and shows the message in the
                    // error view, whose retry action reloads the list.
                    m_bListViewRefreshing = false;
                    lvSecondHandHouseFiltrate.setRefreshing(false);
                    lvSecondHandHouseFiltrate.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                    secondHandHouseLayout.showErrorView(strMsg);
                }

            };
        }
        // The manager is created once and bound to this activity and the page listener before any
        // request is made.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlizePage(this, listInfoItemLoadListener);
    }

    private void loadDeatils() {
        if (homepgaeManages != null) {
            homepgaeManages.getMessageList(type);
        }
    }
}
