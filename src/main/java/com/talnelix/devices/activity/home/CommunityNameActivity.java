/*
 * Takes a community name from the user, suggesting matching names from the server while they type.
 * Each text change calls requestCommunityName, and the m_bListViewRefreshing flag with
 * requestedName keeps one request in flight at a time. When a response or failure arrives,
 * requestLatestIfChanged clears the flag and checks the current text. If it differs from what was
 * sent, the response is dropped and the new text is requested; otherwise the adapter is refilled.
 * Tapping a suggestion returns extras id and name, while the confirm button returns only the typed
 * name. initHttp runs before initView so the manager exists before any text can change.
 */
package com.talnelix.devices.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.CommunityNameListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.comminity.CommunityNameListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseListModel;
import com.talnelix.ui.ExtEditText;

import java.util.List;

public class CommunityNameActivity extends BaseActivity {

    private ListView myListView;

    /**
     * True from the moment a request is sent until its success or failure callback runs.
     */
    private boolean m_bListViewRefreshing;
    /**
     * Text sent with the latest request; compared with the field when the response arrives.
     */
    private String requestedName;
    private HomePageManages homepgaeManages;
    private OnHttpRequestCallback requestCallback;
    private List<SecondHandHouseListModel> mList;
    private CommunityNameListAdapter adapter;

    private ExtEditText etName;
    private TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_name_layout);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("小区名称");
        myListView = findViewById(R.id.my_list_view);
        etName = findViewById(R.id.et_name);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(onClick);
        adapter = new CommunityNameListAdapter(CommunityNameActivity.this);
        myListView.setAdapter(adapter);
        // Returns the row's getRrjuId as "id" and getBuildName as "name".
        myListView.setOnItemClickListener((adapterView, view, i, l) -> {
            CommunityNameListModel listModel = (CommunityNameListModel) adapterView.getAdapter().getItem(i);
            Intent intent = new Intent();
            intent.putExtra("id", listModel.getRrjuId());
            intent.putExtra("name", listModel.getBuildName());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String name = etName.getText().toString();
                // Clearing the field sends no request, so the list keeps its last results.
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                // Only one request is in flight at a time; once it answers, the latest text is
                // requested again if it has changed.
                if (m_bListViewRefreshing) {
                    return;
                }
                requestCommunityName(name);
            }
        });
    }

    private void requestCommunityName(String name) {
        m_bListViewRefreshing = true;
        requestedName = name;
        homepgaeManages.getCommunityName(name);
    }

    /**
     * Returns true when the text has changed since the request, meaning the response is stale.
     * Example: "阳光" was sent and the field now reads "阳光花园", so "阳光花园" is requested and true is
     * returned. If the field was cleared, true is returned but no request is made.
     */
    private boolean requestLatestIfChanged() {
        m_bListViewRefreshing = false;
        String name = etName.getText().toString();
        if (name.equals(requestedName)) {
            return false;
        }
        if (!TextUtils.isEmpty(name)) {
            requestCommunityName(name);
        }
        return true;
    }

    private View.OnClickListener onClick = new View.OnClickListener() {
        Intent intent;

        @Override
        public void onClick(View view) {

            if (view.getId() == R.id.tv_confirm) {
                // Not trimmed, so a name made only of spaces passes the empty check.
                String string = etName.getText().toString();
                if (TextUtils.isEmpty(string)) {
                    toast("请输入小区名称");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", string);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    };

    /**
     * 初始化Http请求
     */
    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String requestCode, Object result) {
                // A stale result is discarded so it cannot overwrite suggestions for newer text.
                if (requestLatestIfChanged()) {
                    return;
                }
                List<CommunityNameListModel> data = (List<CommunityNameListModel>) result;
                adapter.clearItem();
                adapter.addAllItem(data);
            }

            @Override
            public void onFailure(String requestCode, Object result) {
                // Clears the in-flight flag so typing can trigger requests again, and re-requests
                // if the text changed; the toast shows either way.
                requestLatestIfChanged();
                toast("" + result);
            }

            @Override
            public void onProgress(String requestCode, int currentLength) {

            }
        };
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(CommunityNameActivity.this, requestCallback);
    }
}
