/*
 * Lists the houses linked to an agent, whose ID comes from newInstance, and opens a detail screen
 * when a row is tapped. onCreate builds the manager and listener, sets up the list, fires the
 * first request, then attaches load-more and the click handler. Pages arrive through the listener
 * into mList and are appended to the adapter, with the load-more footer showing whether a further
 * page is expected. Tapped rows go either to a sale-house or a rental-house detail screen, and
 * both receive the house ID and this agent's ID.
 */
package com.talnelix.devices.fragment.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnListInfoItemLoadListener;
import com.talnelix.devices.live.model.LiveHostRecHouseModel;
import com.talnelix.devices.live.ui.adapter.LiveHostRecHouseAdapter;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.universaladapter.recyclerview.OnItemClickListener;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public class AgentHouseInfoFragment extends BaseFragment {

    private String mAgentID;
    private IRecyclerView mIrvLiveHostRecHouse;
    private List<LiveHostRecHouseModel> mList;
    private HomePageManages mLiveInfoManager;
    private LiveHostRecHouseAdapter mAdpater;
    private OnListInfoItemLoadListener listInfoItemLoadListener;

    /**
     * The agent ID rides in the arguments bundle under AGENT_ID so it survives recreation and can
     * be read in onCreate.
     */
    public static AgentHouseInfoFragment newInstance(String agentID) {
        AgentHouseInfoFragment fragmentOne = new AgentHouseInfoFragment();

        Bundle bundle = new Bundle();
        bundle.putString("AGENT_ID", agentID);
        fragmentOne.setArguments(bundle);
        return fragmentOne;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentContentView(R.layout.fragment_agment_details);
        mAgentID = getArguments().getString("AGENT_ID");

        // The manager must exist before the first request a few lines below; both the guard here
        // and the one in loadDeatils skip the request if it is missing.
        initHttp();
        mIrvLiveHostRecHouse = findViewById(R.id.irv_agent_details_list);

        mAdpater = new LiveHostRecHouseAdapter(getActivity());
        mIrvLiveHostRecHouse.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdpater.openLoadAnimation(new ScaleInAnimation());
        mIrvLiveHostRecHouse.setAdapter(mAdpater);
        // The first page is requested before load-more is attached; refresh is disabled, so
        // load-more is the only way to get further pages.
        if (mLiveInfoManager != null) loadDeatils();
        mIrvLiveHostRecHouse.setLoadMoreEnabled(true);
        mIrvLiveHostRecHouse.setRefreshEnabled(false);
        mIrvLiveHostRecHouse.setOnLoadMoreListener(view -> {
            mIrvLiveHostRecHouse.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);
            mLiveInfoManager.nextPage();
        });

        mAdpater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The clicked position is shifted down by 2 to get the adapter index, and the row
                // is read back from the adapter rather than from the item argument.
                LiveHostRecHouseModel key = (LiveHostRecHouseModel) mAdpater.get(position - 2);

                // A dealtype equal to the sale value "出售" opens the second-hand detail screen; any
                // other value, null included, opens the rental detail screen. Both get HOUSE_ID
                // and this fragment's agent ID under NewHouseActivity.AGENT_EMPID.
                if ("出售".equals(key.getDealtype())
                        || "出售".equals(key.getDealtype())) {
                    Intent intent = new Intent(mContext, SecondHandHouseInfoActivity.class);
                    intent.putExtra("HOUSE_ID", key.getHouseid());
                    intent.putExtra(NewHouseActivity.AGENT_EMPID, mAgentID);
                    startActivity(intent);
                } else {//租房
                    Intent intent = new Intent(mContext, RentHouseDetailsActivity.class);
                    intent.putExtra("HOUSE_ID", key.getHouseid());
                    intent.putExtra(NewHouseActivity.AGENT_EMPID, mAgentID);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                // Long presses are left unconsumed.
                return false;
            }
        });
    }


    private void loadDeatils() {
        if (mLiveInfoManager != null) {
            mLiveInfoManager.getAgentDetailsHouse(mAgentID);
        }
    }

    private void initHttp() {
        if (listInfoItemLoadListener == null) {
            listInfoItemLoadListener = new OnListInfoItemLoadListener() {
                @Override
                public void onGetItem(Object item) {
                    // Items are appended without a null check and rely on onGetPageStart having
                    // created mList.
                    mList.add((LiveHostRecHouseModel) item);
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
                    mIrvLiveHostRecHouse.setRefreshing(false);
                    if (mAdpater != null) {
                        if (isFirstPage)
                            mAdpater.clear();
                        if (mList != null)
                            mAdpater.addAll(mList);

                        if (mAdpater.getItemCount() == 0) {
                            mIrvLiveHostRecHouse.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                        } else {
                            mIrvLiveHostRecHouse.setLoadMoreStatus(
                                    mList.size() >= mLiveInfoManager.getPageSize() ? LoadMoreFooterView.Status.LOADING : LoadMoreFooterView.Status.THE_END);
                        }
                    }
                }

                @Override
                public void onError(boolean isFirstPage, String code, String msg) {
                    mIrvLiveHostRecHouse.setRefreshing(false);
                    mIrvLiveHostRecHouse.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                }
            };
        }
        if (mLiveInfoManager == null) {
            mLiveInfoManager = new HomePageManages();
        }
        // The activity is handed to the manager as its context, together with the shared listener.
        mLiveInfoManager.initlizePage(getActivity(), listInfoItemLoadListener);
    }
}
