/*
 * Lets the user add an exclusive agent by typing an agent ID and optionally choosing a company,
 * whose secret key goes with the request. Both network calls go through one UserInfoManages bound
 * to a single callback, which branches on the action name. The insert result shows a toast and
 * closes the screen, and the company-list result caches the list and opens the picker. The company
 * list is fetched on the first tap of the selector and reused after that. Picking a company sets
 * the shown name and secretKey, which submit sends along with the trimmed agent ID.
 */
package com.talnelix.devices.activity.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.http.UserInfoManages;
import com.talnelix.devices.mode.my.AgnetCompanyModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.view.TextImageView1;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.SysAlertDialog;

import java.util.List;

public class AddExclusiveAgentAvtivityActivity extends BaseActivity {
    private ExtEditText mEetInputAgentNumber;
    private TextImageView1 tivSelectCompany;
    private TextView tvCompanyName;
    private OnHttpRequestCallback requestCallback;

    private UserInfoManages userInfoManages;
    /**
     * Cached company list, null until the first non-null company-list response; a null response
     * leaves any earlier list in place.
     */
    private List<AgnetCompanyModel> list;
    /**
     * The picker that is currently open, or null; the dismiss listener clears it so the next tap
     * builds a new one.
     */
    private Dialog agentCompany = null;
    /**
     * Stays null until a company is picked; submit sends whatever it holds at that moment.
     */
    private String secretKey;
    private String mAgentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exclusive_agent);
        initHttp();
        intView();
    }


    private void intView() {
        setBackIcon();
        setTitle("添加专属经纪人");
        mEetInputAgentNumber = findViewById(R.id.eet_input_agent_number);
        tivSelectCompany = findViewById(R.id.tiv_select_company);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tivSelectCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a cached list the picker opens at once; otherwise a loading dialog shows,
                // and the company-list success branch opens the picker when the response arrives.
                if (list != null)
                    getCompany();
                else {
                    SysAlertDialog.showLoadingDialog(AddExclusiveAgentAvtivityActivity.this, "加载中...");
                    userInfoManages.getAgentCompany();
                }
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty and triggers the
                // prompt.
                mAgentId = mEetInputAgentNumber.getText().toString().trim();
                if (TextUtils.isEmpty(mAgentId)) {
                    toast("请输入经纪人ID");
                } else {
                    SysAlertDialog.showLoadingDialog(AddExclusiveAgentAvtivityActivity.this, "加载中...");
                    userInfoManages.addExclusiveAgent(mAgentId, secretKey);
                }
            }
        });
    }

    private void getCompany() {
        // A new picker is built only when none is open, so repeated taps do not stack dialogs; any
        // loading dialog still showing is closed first.
        if (agentCompany == null) {
            SysAlertDialog.cancelLoadingDialog();
            agentCompany = TestDialog.getAgentCompany(this, list, new SelectUtils() {
                @Override
                public void getData(Object o) {
                    AgnetCompanyModel model = (AgnetCompanyModel) o;
                    tvCompanyName.setText(model.getCompanyName());
                    secretKey = model.getSecretKey();
                }
            });
        }
        // Attached on every call, so dismissing the picker always resets the field.
        agentCompany.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                agentCompany = null;
            }
        });
    }

    private void initHttp() {
        if (requestCallback == null) {
            requestCallback = new OnHttpRequestCallback() {
                @Override
                public void onSuccess(String actionName, Object obj) {
                    // Every success closes the loading dialog before acting on the action name.
                    SysAlertDialog.cancelLoadingDialog();
                    switch (actionName) {
                        case "api/myagent/insert":
                            toast("添加成功，可在您的专属经纪人中查看");
                            finish();
                            break;
                        case "api/myagent/getCompanyList":
                            List<AgnetCompanyModel> companyList = (List<AgnetCompanyModel>) obj;
                            if (companyList != null) {
                                list = companyList;
                            }
                            // Opens the picker only when some list is available, whether it came
                            // from this response or an earlier one.
                            if (list != null)
                                getCompany();
                            break;
                    }
                }

                @Override
                public void onFailure(String actionName, Object obj) {
                    SysAlertDialog.cancelLoadingDialog();
                    // Expects a non-null failure payload, since its text is what the toast shows.
                    toast(obj.toString());
                }

                @Override
                public void onProgress(String actionName, int progress) {
                }
            };
        }

        if (userInfoManages == null) {
            userInfoManages = new UserInfoManages();
        }
        // Binds the callback to the manager; requests made before this point would have no
        // listener.
        userInfoManages.initlize(this, requestCallback);
    }
}
