/*
 * Lists the houses a live host recommends and opens the matching detail screen when one is tapped.
 * onCreate reads the room model from the arguments, sets up the HTTP manager and callback in
 * initHttp, then builds the state layout, list and adapter and starts the first load.
 * Pull-to-refresh and the retry action on the error or empty view both call loadDeatils again, and
 * every response lands in the one callback, which refills the adapter and switches the state
 * layout. Tapping a row picks a sale or rental detail screen by the house's deal type and passes
 * along the house id and the host's employee id.
 */
package com.talnelix.devices.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.app.BaseFragment;
import com.talnelix.devices.http.LiveInfoManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.live.model.LiveHostRecHouseModel;
import com.talnelix.devices.live.model.LiveRoomModel;
import com.talnelix.devices.live.ui.adapter.LiveHostRecHouseAdapter;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.animation.ScaleInAnimation;
import com.i.recycler.universaladapter.recyclerview.OnItemClickListener;

import java.util.List;

/**
 * Description:主播房源Fragment（推荐）
 */
public class HostHouseInfoFragment extends BaseFragment {
    private LiveRoomModel mRoomModel;
    private StateLayout mSlLoadingLayout;
    private IRecyclerView mIrvLiveHostRecHouse;

    private LiveHostRecHouseAdapter mAdpater;
    private OnHttpRequestCallback mRequestCallback;
    private LiveInfoManages mLiveInfoManager;
    private List<LiveHostRecHouseModel> mList; // 推荐房源数据集


    /**
     * Puts the room model in the arguments under the key that onCreate reads back.
     */
    public static HostHouseInfoFragment newInstance(LiveRoomModel model) {

        HostHouseInfoFragment fragment = new HostHouseInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("LIVE_ROOM_INFO", model);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentContentView(R.layout.fragment_host_house_info);
        mRoomModel = (LiveRoomModel) getArguments().getSerializable("LIVE_ROOM_INFO");
        // Returning here leaves the manager, views and listeners unset, so no load starts and no
        // clicks are wired.
        if (mRoomModel == null) {
            Toast.makeText(mContext, "房间信息异常，请尝试重新进入。", Toast.LENGTH_SHORT).show();
            return;
        }
        // The manager has to exist before the guarded first load below can fire.
        initHttp();
        mSlLoadingLayout = (StateLayout) findViewById(R.id.sl_loading_layout);
        mSlLoadingLayout.showProgressView("玩命加载中...");
        mIrvLiveHostRecHouse = (IRecyclerView) findViewById(R.id.irv_live_host_rec_house);
        mAdpater = new LiveHostRecHouseAdapter(getActivity());

        mIrvLiveHostRecHouse.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Rows use a scale-in animation when they are shown.
        mAdpater.openLoadAnimation(new ScaleInAnimation());
        mIrvLiveHostRecHouse.setAdapter(mAdpater);
        if (mLiveInfoManager != null) {
            loadDeatils();
        }


        // A pull-to-refresh reloads the list, and the callback turns the spinner off again.
        mIrvLiveHostRecHouse.setOnRefreshListener(() -> {
            loadDeatils();
        });
        mSlLoadingLayout.setErrorAndEmptyAction(v -> {
            mSlLoadingLayout.showProgressView("重新加载中...");
            loadDeatils();
        });

        mAdpater.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View convertView, Object object, int position) {
                // The click position is shifted by two before indexing the adapter, so list
                // position 2 maps to the first recommended house.
                LiveHostRecHouseModel model = (LiveHostRecHouseModel) mAdpater.get(position - 2);
                // A sale deal type opens the second-hand house screen, and any other deal type,
                // null included, opens the rental screen.
                if ("出售".equals(model.getDealtype()) || "出售".equals(model.getDealtype())) {
                    Intent intent = new Intent(mContext, SecondHandHouseInfoActivity.class);
                    intent.putExtra("HOUSE_ID", model.getHouseid());
                    intent.putExtra(NewHouseActivity.AGENT_EMPID, mRoomModel.getEmplId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, RentHouseDetailsActivity.class);
                    intent.putExtra("HOUSE_ID", model.getHouseid());
                    intent.putExtra(NewHouseActivity.AGENT_EMPID, mRoomModel.getEmplId());
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View convertView, Object object, int position) {
                return false;
            }
        });
    }


    /**
     * 加载主播推荐房源
     */
    private void loadDeatils() {
        // Requests the host's recommended houses by employee id, and the reply reaches the
        // callback built in initHttp. It does nothing until that method has created the manager.
        if (mLiveInfoManager != null) {
            mLiveInfoManager.getLiveRecHouseInfo(mRoomModel.getEmplId());
        }
    }


    private void initHttp() {

        // The callback is built only once, so repeated calls keep the same instance.
        if (mRequestCallback == null) {
            mRequestCallback = new OnHttpRequestCallback() {
                @Override
                public void onProgress(String flag, int progress) {

                }

                @Override
                public void onSuccess(String flag, Object object) {
                    // Every success is treated as the recommendation list, whatever its flag.
                    mIrvLiveHostRecHouse.setRefreshing(false);
                    mList = (List<LiveHostRecHouseModel>) object;
                    if (mList != null && mList.size() > 0) {
                        mSlLoadingLayout.showContentView();
                        // Clearing before adding makes each refresh replace the rows rather than
                        // append to them.
                        mAdpater.clear();
                        mAdpater.addAll(mList);
                    } else {
                        mSlLoadingLayout.showEmptyView("主播暂无推荐房源");
                    }
                }

                @Override
                public void onFailure(String flag, Object object) {
                    mIrvLiveHostRecHouse.setRefreshing(false);
                    // The failure object serves as the toast text and, cast to String, as the
                    // empty-view message.
                    toast(object.toString());
                    mSlLoadingLayout.showEmptyView((String) object);
                }
            };
        }

        if (mLiveInfoManager == null) {
            mLiveInfoManager = new LiveInfoManages();
        }
        // Binds the activity and callback to the manager each time this runs.
        mLiveInfoManager.initlize(getActivity(), mRequestCallback);
    }
}
