/*
 * Shows the live host's dynamic posts in a pull-to-refresh list inside a state layout. onCreate
 * reads the room model from the arguments under "LIVE_ROOM_INFO", builds the HTTP manager and
 * callback in initHttp, then wires the views in initView, which starts the first load. The first
 * load, pull-to-refresh and the retry on the error or empty view all go through loadDeatils, which
 * asks the manager for the host's posts by employee id. The shared callback takes the result,
 * replaces the adapter contents and switches the state layout between content, empty and error
 * text.
 */
package com.talnelix.devices.live.ui.fragment;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.agentplaza.AgentPlazaAdapter;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.http.DynamicManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.mode.agentplaza.MyDetailsModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.SysAlertDialog;
import com.i.recycler.IRecyclerView;
import com.i.recycler.OnRefreshListener;

import java.util.List;

/**
 * Description:经纪人动态
 */
public class HostDynamicallyFragment extends BaseFragment {

    private LiveRoomModel mRoomModel;
    private StateLayout mPlazaStateLayout;
    private IRecyclerView mIrvPlazaList;// 广场
    private AgentPlazaAdapter adapter;
    /**
     * Passed to the adapter as its display type and never changed here.
     */
    private int type = 1;
    private List<MyDetailsModel> mList; // 动态数据集

    private OnHttpRequestCallback requestCallback;
    private DynamicManages userInfoManages;

    /**
     * Stores the room model in the arguments bundle so onCreate can read it back, including when
     * the system recreates the fragment.
     */
    public static HostDynamicallyFragment newInstance(LiveRoomModel model) {

        HostDynamicallyFragment fragment = new HostDynamicallyFragment();
        Bundle args = new Bundle();
        args.putSerializable("LIVE_ROOM_INFO", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentContentView(R.layout.fragment_host_dynamically);

        mRoomModel = (LiveRoomModel) getArguments().getSerializable("LIVE_ROOM_INFO");
        // Without a room model neither the callback nor the views are set up, so after the toast
        // the fragment keeps its bare layout.
        if (mRoomModel == null) {
            Toast.makeText(mContext, "房间信息异常，请尝试重新进入。", Toast.LENGTH_SHORT).show();
            return;
        }
        // initHttp has to run before initView, because initView ends with a load that does nothing
        // while the manager is still null.
        initHttp();

        initView();
    }

    private void initView() {
        mPlazaStateLayout = (StateLayout) findViewById(R.id.plaza_state_layout); // 广场加载显示控制
        mIrvPlazaList = (IRecyclerView) findViewById(R.id.irv_plaza_list); // 广场显示
        adapter = new AgentPlazaAdapter(getActivity(), type);

        mPlazaStateLayout.showProgressView("玩命加载中...");
        mIrvPlazaList.setLayoutManager(new LinearLayoutManager(mContext));
        mIrvPlazaList.setAdapter(adapter);
        // Tapping the error or empty view shows the progress view again and repeats the same
        // request.
        mPlazaStateLayout.setErrorAndEmptyAction(v -> {
            mPlazaStateLayout.showProgressView("重新加载中...");
            loadDeatils();
        });
        mIrvPlazaList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDeatils();
            }
        });

        loadDeatils();
    }

    private void loadDeatils() {
        // Does nothing until initHttp has created the manager; the reply reaches the callback
        // built there.
        if (userInfoManages != null) {
            userInfoManages.getAgentLiveDynamic(mRoomModel.getEmplId());
        }
    }

    public void initHttp() {
        requestCallback = new OnHttpRequestCallback() {

            @Override
            public void onProgress(String flag, int progress) {

            }

            @Override
            public void onSuccess(String flag, Object object) {
                // Results are matched by request flag, and a success for any other flag is
                // ignored.
                switch (flag) {
                    // 获取动态数据
                    case "live/getLiveDynamicInfo":
                        // The refresh spinner stops first, so it ends whether the list comes back
                        // full or empty.
                        mIrvPlazaList.setRefreshing(false);
                        mList = (List<MyDetailsModel>) object;
                        if (mList != null && mList.size() > 0) {
                            // Clearing before adding makes each refresh replace the rows instead
                            // of appending to them.
                            adapter.clear();
                            adapter.addAll(mList);
                            mPlazaStateLayout.showContentView();
                        } else {
                            mPlazaStateLayout.showEmptyView("暂无数据");
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String flag, Object object) {
                SysAlertDialog.cancelLoadingDialog();
                mIrvPlazaList.setRefreshing(false);
                // The failure object is used as the text for both the empty view and the toast.
                mPlazaStateLayout.showEmptyView((String) object);
                toast(object + "");
            }
        };

        // The manager is created once and reused, but the callback is bound to it again through
        // initlize on every call.
        if (userInfoManages == null) {
            userInfoManages = new DynamicManages();
        }

        userInfoManages.initlize(getActivity(), requestCallback);
    }

}
