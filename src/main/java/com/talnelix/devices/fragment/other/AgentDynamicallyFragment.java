/*
 * Lists an agent's dynamic posts for the agent ID handed in through newInstance, loading pages on
 * demand through HomePageManages. onCreate reads the ID, sets up the manager and listener, then
 * builds the list and fires the first request. Pull-to-refresh is turned off, so only load-more
 * fetches further pages. The listener gathers each page into mList and appends it to the adapter;
 * there is no empty or error view, and only the load-more footer reflects the outcome.
 */
package com.talnelix.devices.fragment.other;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.agentplaza.AgentPlazaAdapter;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.mode.agentplaza.MyDetailsModel;
import com.i.recycler.IRecyclerView;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class AgentDynamicallyFragment extends BaseFragment {

    private String mAgentID;
    private IRecyclerView mIrvPlazaList;
    private HomePageManages userInfoManages;
    private AgentPlazaAdapter adapter;
    private List<MyDetailsModel> mList;
    private OnListInfoItemLoadListener listInfoItemLoadListener;
    private int type = 2;//用于判断属于 代理人动态还是 圈子动态

    /**
     * The agent ID is stored in the arguments bundle under AGENT_ID so onCreate can read it back,
     * including when the fragment is recreated by the system.
     */
    public static AgentDynamicallyFragment newInstance(String agentID) {
        AgentDynamicallyFragment fragmentOne = new AgentDynamicallyFragment();

        Bundle bundle = new Bundle();
        bundle.putString("AGENT_ID", agentID);
        fragmentOne.setArguments(bundle);
        return fragmentOne;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentContentView(R.layout.fragment_agment_details);
        // Expects the arguments set by newInstance; the ID is passed unchanged to every request
        // this screen makes.
        mAgentID = getArguments().getString("AGENT_ID");

        // initHttp must come first so that loadDeatils at the end of initView finds a manager to
        // call.
        initHttp();
        initView();
    }

    private void initView() {
        mIrvPlazaList = findViewById(R.id.irv_agent_details_list);
        adapter = new AgentPlazaAdapter(getActivity(), type);
        mIrvPlazaList.setLayoutManager(new LinearLayoutManager(mContext));
        mIrvPlazaList.setAdapter(adapter);

        mIrvPlazaList.setLoadMoreEnabled(true);
        // Refresh is off, so the first page comes only from loadDeatils below and later pages only
        // from load-more.
        mIrvPlazaList.setRefreshEnabled(false);
        mIrvPlazaList.setOnLoadMoreListener(view -> {
            mIrvPlazaList.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            userInfoManages.nextPage();
        });
        loadDeatils();
    }


    private void loadDeatils() {
        if (userInfoManages != null) {
            userInfoManages.getAgentDetailsDy(mAgentID);
        }
    }

    public void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object item) {
                    // Every item, null included, is cast and appended; onGetPageStart must already
                    // have created mList.
                    mList.add((MyDetailsModel) item);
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
                    mIrvPlazaList.setRefreshing(false);
                    if (adapter != null) {
                        if (isFirstPage)
                            adapter.clear();
                        if (mList != null)
                            adapter.addAll(mList);

                        if (adapter.getItemCount() == 0) {
                            mIrvPlazaList.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                        } else {
                            mIrvPlazaList.setLoadMoreStatus(
                                    mList.size() >= userInfoManages.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                        }
                    }
                }

                @Override
                public void onError(boolean isFirstPage, String code, String msg) {
                    // An error only hides the footer; the rows already shown stay, and nothing on
                    // this screen offers a retry.
                    mIrvPlazaList.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                }
            };
        }
        if (userInfoManages == null) {
            userInfoManages = new HomePageManages();
        }
        // The hosting activity, not mContext, is given to the manager as its context.
        userInfoManages.initlizePage(getActivity(), listInfoItemLoadListener);
    }
}
