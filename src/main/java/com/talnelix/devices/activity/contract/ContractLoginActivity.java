/*
 * Two-step contract lookup keyed by an ID-card number. Tapping login reads the number, disables
 * the button and sends the check request. The shared callback tells results apart by tag. A
 * passing check hides the input panel and loads the contract list for the same number. The list
 * result fills the adapter or shows the empty text. A failed check re-enables the button and
 * toasts the message. Any other failure shows the error view, and tapping it reloads the list
 * without repeating the check.
 */
package com.talnelix.devices.activity.contract;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.my.ContractListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.view.statelayout.StateLayout;

import java.util.List;

/**
 * 我的合同：输入签约身份证号验证（userDzht/checkSmsCode），通过后显示该身份证号的合同列表（userDzht/getDzhtContract）
 */
public class ContractLoginActivity extends BaseActivity {
    private View mLlContractLogin;
    private EditText mEtIdCard;
    private StateLayout mSlHttpLoadState;
    private ContractListAdapter mAdapter;
    private HomePageManages mManages;
    /**
     * Captured when login is tapped. Both the first list load and every retry reuse this value, so
     * they always query the number that passed the check.
     */
    private String mIdCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_login);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("我的合同");

        mLlContractLogin = findViewById(R.id.ll_contract_login);
        mEtIdCard = (EditText) findViewById(R.id.et_contract_id_card);
        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_contract_list);
        RecyclerView rvContract = findViewById(R.id.rv_contract_list);
        mAdapter = new ContractListAdapter(this);
        rvContract.setLayoutManager(new LinearLayoutManager(this));
        rvContract.setAdapter(mAdapter);

        // The button must be re-enabled on check failure; otherwise a user who typed a wrong
        // number could not try again.
        findViewById(R.id.tv_contract_login).setOnClickListener(v -> {
            mIdCard = getStr(mEtIdCard);
            if (TextUtils.isEmpty(mIdCard)) {
                toast("请输入身份证号");
                return;
            }
            // Disabling stops a second check being sent while one is pending. Only a failed check
            // turns the button back on.
            v.setEnabled(false);
            mManages.getContractLogin(mIdCard);
        });
        // A retry reloads only the list. The check is not sent again, because it has already
        // passed by the time the list view is visible.
        mSlHttpLoadState.setErrorAndEmptyAction(view -> loadContractList());
    }

    private void loadContractList() {
        // Progress is shown on every call, including retries, before the request goes out.
        mSlHttpLoadState.showProgressView(getResources().getString(R.string.txt_dead_load_test));
        mManages.getContractList(mIdCard);
    }

    private void initHttp() {
        mManages = new HomePageManages();
        mManages.initlize(this, new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String tag, Object data) {
                // Tags other than the two handled here are ignored.
                switch (tag) {
                    case "userDzht/checkSmsCode":
                        // 验证通过：隐藏输入，加载合同列表
                        mLlContractLogin.setVisibility(View.GONE);
                        loadContractList();
                        break;
                    case "userDzht/getDzhtContract":
                        // The list result arrives as a raw List. Null or empty shows the "no
                        // contracts" text.
                        List list = (List) data;
                        if (list != null && list.size() > 0) {
                            mAdapter.clear();
                            mAdapter.addAll(list);
                            mSlHttpLoadState.showContentView();
                        } else {
                            mSlHttpLoadState.showEmptyView("暂无合同");
                        }
                        break;
                }
            }

            @Override
            public void onProgress(String tag, int progress) {
            }

            @Override
            public void onFailure(String tag, Object data) {
                // Only a check failure goes back to the input step. Every other tag, in practice
                // the list request, shows the error view instead.
                if (TextUtils.equals(tag, "userDzht/checkSmsCode")) {
                    findViewById(R.id.tv_contract_login).setEnabled(true);
                    toast((String) data);
                } else {
                    mSlHttpLoadState.showErrorView((String) data);
                }
            }
        });
    }
}
