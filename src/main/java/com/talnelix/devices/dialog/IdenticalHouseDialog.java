/*
 * Shows a full-screen dialog listing second-hand houses similar to a given house, loaded over
 * HTTP. getTest() builds a new dialog with its list, state layout and dismiss area on each call,
 * wires the callback from initHttp(), shows the window and then sends the request for the house
 * id. The callback fills the adapter and switches the state layout between content, empty and
 * error text. A lazily created shared instance is reset to null when its current dialog is
 * dismissed, so the next getInstance() starts fresh.
 */
package com.talnelix.devices.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.SecondHandHouseListAdapter;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.i.recycler.IRecyclerView;
import com.i.recycler.widget.LoadMoreFooterView;

import java.util.List;

public class IdenticalHouseDialog {
    /**
     * Shared object returned by getInstance(); the dismiss listener in getTest() sets it back to
     * null.
     */
    private static IdenticalHouseDialog instance;
    private Dialog dialog;
    private LinearLayout llStance;
    private IRecyclerView irvMyList;
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private SecondHandHouseListAdapter adapter;
    private StateLayout secondHandHouseLayout;
    private List<SecondHandHouseListModel> mList;
    private Activity activity;

    /**
     * Creates the object on first use, or again after a dismiss has cleared the previous one.
     */
    public static IdenticalHouseDialog getInstance() {
        if (instance == null) {
            instance = new IdenticalHouseDialog();
        }
        return instance;
    }

    /**
     * Cancelling a dialog also dismisses it, so the dismiss listener runs and may clear the shared
     * instance; this does nothing before getTest() has built a dialog.
     */
    public void cancle() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * Builds and shows a new dialog on every call, replacing the stored dialog, then requests
     * listings similar to houseId; results arrive through the callback created in initHttp().
     */
    public void getTest(Activity activity, String houseId) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the shared instance only when the dismissed dialog is still the current
                // one and this object is still shared, so an older dialog closing after a newer
                // getTest() call leaves the newer state alone.
                if (d == dialog && instance == IdenticalHouseDialog.this) {
                    instance = null;
                }
            }
        });
        // The callback reads adapter, irvMyList and secondHandHouseLayout only when a response
        // arrives, so creating it before those fields are set works because the request is sent
        // after they are.
        initHttp();
        adapter = new SecondHandHouseListAdapter(activity);
        adapter.setType(2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_identical_house, null);
        llStance = (LinearLayout) view.findViewById(R.id.ll_stance);
        secondHandHouseLayout = (StateLayout) view.findViewById(R.id.second_hand_house_layout);
        irvMyList = (IRecyclerView) view.findViewById(R.id.irv_my_list);

        // Pull-to-refresh is off; each request loads the whole list, and retries go through the
        // state layout's action.
        irvMyList.setRefreshEnabled(false);
        irvMyList.setLayoutManager(new LinearLayoutManager(activity));
        irvMyList.setAdapter(adapter);

        secondHandHouseLayout.showProgressView("玩命加载中...");
        // Tapping the error or empty view repeats the request for the same houseId captured from
        // this call.
        secondHandHouseLayout.setErrorAndEmptyAction(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                secondHandHouseLayout.showProgressView("重新加载...");
                homepgaeManages.getSecondHandHouseSimilarityList(houseId);
            }
        });

        // Tapping the ll_stance area dismisses the dialog, which runs the dismiss listener above.
        llStance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        // Removing the decor padding lets the MATCH_PARENT size below fill the window edge to
        // edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.AnimBottom); // 添加动画
        // A zero color is fully transparent, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();
        window.setAttributes(lp);
        // The request is sent last, after the views and adapter that the callback updates exist.
        homepgaeManages.getSecondHandHouseSimilarityList(houseId);
    }

    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String tag, Object result) {

                // The result is cast unchecked to a listing list; clearing before adding replaces
                // earlier results instead of appending to them.
                mList = (List<SecondHandHouseListModel>) result;
                adapter.clear();
                adapter.addAll(mList);
                // Each response is treated as the complete list, so the load-more footer goes
                // straight to its end state.
                irvMyList.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
                if (adapter.getItemCount() == 0) {
                    secondHandHouseLayout.showEmptyView("暂无数据");
                } else {
                    secondHandHouseLayout.showContentView();
                }
            }

            @Override
            public void onFailure(String tag, Object error) {
                // The error's text is shown in the empty view, or an empty message when that text
                // is empty.
                secondHandHouseLayout.showEmptyView(TextUtils.isEmpty(error.toString()) ? "" : error.toString());
            }

            @Override
            public void onProgress(String tag, int progress) {
            }
        };

        // The manager is created once per object but re-initialized on each call with the current
        // activity and the new callback.
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(activity, requestCallback);
    }
}
