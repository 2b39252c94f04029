/*
 * Fetches the unread-message list and shows it in a RecyclerView, with a StateLayout switching
 * between progress, content, empty and error views. loadDetails posts to the unread endpoint with
 * a token parameter map. On a 200 status it parses the "data" field with Gson into
 * UnreadMessagesModel items and hands them to the adapter. Tapping the empty or error view shows
 * the reload text and runs the same request again.
 */
package com.talnelix.devices.activity.agentplaza;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talnelix.devices.R;
import com.talnelix.devices.adapter.agentplaza.UnreadMessagesAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.agentplaza.UnreadMessagesModel;
import com.talnelix.devices.util.MyHttpUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.net.HttpResponseHandler;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * 未读消息：别人对我的动态的点赞和评论（c6Dynamic/getUnreadList），点击进入动态详情。
 * 极光通知被点开时由 MyReceiver 打开。
 */
public class UnreadMessagesActivity extends BaseActivity {
    /**
     * Wraps the list and shows exactly one of progress, content, empty or error, driven by the
     * request callbacks below.
     */
    private StateLayout mSlHttpLoadState;
    private UnreadMessagesAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unread_messages);
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("消息");

        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_unread_messages);
        RecyclerView rvMessages = findViewById(R.id.rv_unread_messages);
        mAdapter = new UnreadMessagesAdapter(this);
        rvMessages.setLayoutManager(new LinearLayoutManager(this));
        rvMessages.setAdapter(mAdapter);

        // The retry action is registered before the first request, so an error from that first
        // load can already be tapped to reload.
        mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_dead_load_test));
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_reload_test));
            loadDetails();
        });
        loadDetails();
    }

    private void loadDetails() {
        // The URL is the base, then the endpoint path, then the query suffix from
        // ToolUtils.getUrlAddToParameter(). The posted parameters are an empty map that setToken
        // fills, and the activity is passed last.
        DJLOKHttpClient.asyncPost(URLConstants.URL + "/" + URLConstants.POST_UNREAD_MESSAGE + ToolUtils.getUrlAddToParameter(), new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response) {
                // 登录失效时退出登录并提示重新登录
                MyHttpUtils.setVerificationLogin(UnreadMessagesActivity.this, response);
                // setVerificationLogin has already run for every response. Any status other than
                // 200 shows the server's msg as the error and skips parsing.
                if (response.optInt("status") != 200) {
                    mSlHttpLoadState.showErrorView(response.optString("msg"));
                    return;
                }
                // If "data" is absent, optString yields an empty string, which Gson parses to
                // null. That null falls through to the empty view.
                List<UnreadMessagesModel> list = new Gson().fromJson(response.optString("data"), new TypeToken<List<UnreadMessagesModel>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    // Clearing first means a retry replaces the rows instead of appending
                    // duplicates.
                    mAdapter.clear();
                    mAdapter.addAll(list);
                    mSlHttpLoadState.showContentView();
                } else {
                    mSlHttpLoadState.showEmptyView("暂无未读消息");
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport or HTTP failures reach this handler rather than onSuccess, and their
                // message becomes the error text.
                mSlHttpLoadState.showErrorView(msg);
            }

            @Override
            public void onProgress(int progress) {
            }
        }, MyHttpUtils.setToken(new HashMap<>()), this);
    }
}
