/*
 * Shows the one-tap subscription form for users who are not logged in. onCreate inflates the
 * layout, then intiView sets the back icon and title and binds each form view to a field. The
 * fields cover subscription-type checkboxes, phone and code inputs, a get-code button, a protocol
 * checkbox and text, a submit button, and an upload hint with a progress bar.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.ui.ExtEditText;

/**
 * 一键订阅（未登录的）
 */
public class SubscriptionNoLoginActivity extends BaseActivity {

    /**
     * Every view field stays null until intiView has run during onCreate, so code that reads them
     * must run after that.
     */
    private TextView mTvUploadTaskNumHint;
    private ProgressBar mPbMediaUploading;
    private CheckBox mCbNotice;
    private CheckBox mCbDynamic;
    private ExtEditText mEtPhone;
    private ExtEditText mEtCode;
    private TextView mTvGetCode;
    private CheckBox mCbProtocol;
    private TextView mTvProtocol;
    private TextView mTvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_notlogin_layout);
        // Runs after setContentView so that findViewById can find the views of this layout.
        intiView();
    }

    private void intiView() {
        setBackIcon();
        setTitle("一键订阅");
        mTvUploadTaskNumHint = (TextView) findViewById(R.id.tv_upload_task_num_hint);
        mPbMediaUploading = (ProgressBar) findViewById(R.id.pb_media_uploading);
        mCbNotice = (CheckBox) findViewById(R.id.cb_notice);
        mCbDynamic = (CheckBox) findViewById(R.id.cb_dynamic);
        mEtPhone = (ExtEditText) findViewById(R.id.et_phone);
        mEtCode = (ExtEditText) findViewById(R.id.et_code);
        mTvGetCode = (TextView) findViewById(R.id.tv_get_code);
        mCbProtocol = (CheckBox) findViewById(R.id.cb_protocol);
        mTvProtocol = (TextView) findViewById(R.id.tv_protocol);
        mTvSubmit = (TextView) findViewById(R.id.tv_submit);
    }
}
