/*
 * Collects a building number, unit number and house number and returns them to the caller as the
 * activity result. initView prefills the fields from the launching intent's dongzuoName,
 * danyuanName and fanghaoName extras, then wires two checkboxes. Each checkbox switches its field
 * between a fixed placeholder shown with focus disabled and an empty editable field. The title-bar
 * right button validates the three values and, if they pass, returns RESULT_OK with extras
 * etAddress, etUnitNumber and etHouseNumber. For a checked box that extra is an empty string, not
 * the placeholder.
 */
package com.talnelix.devices.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.util.ToastUtil;
import com.talnelix.devices.view.TextImageView;

/**
 * 这是输入房屋地址的界面
 */
public class AddHouseAddressActivity extends BaseActivity {

    /** 这是楼栋号 */
    private EditText etAddress;
    /** 这是单元号 */
    private EditText etUnitNumber;
    /**
     * Checked means the unit field holds the "无单元号" placeholder and cannot take focus.
     */
    private CheckBox ckUnitNumberSelect;
    /** 这是门牌号 */
    private EditText etHouseNumber;
    /**
     * Checked means the house field holds the "无门牌号" placeholder and cannot take focus.
     */
    private CheckBox ckHouseNumberSelect;

    /**
     * Title-bar right view labelled "完成"; its click runs the validation in onClick.
     */
    private TextImageView tivTitleBarRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_houde_address);
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("输入房屋地址");
        setRightTitle("完成");

        String dongzuoName = getIntent().getStringExtra("dongzuoName");
        String danyuanName = getIntent().getStringExtra("danyuanName");
        String fanghaoName = getIntent().getStringExtra("fanghaoName");

        tivTitleBarRight = findViewById(R.id.tiv_title_bar_right);
        tivTitleBarRight.setTextColor(getResources().getColor(R.color.djl_theme_content_color));
        tivTitleBarRight.setOnClickListener(onClick);

        etAddress = findViewById(R.id.et_address);
        etUnitNumber = findViewById(R.id.et_unit_number);
        ckUnitNumberSelect = findViewById(R.id.ck_unit_number_select);
        etHouseNumber = findViewById(R.id.et_house_number);
        ckHouseNumberSelect = findViewById(R.id.ck_house_number_select);

        // Prefill happens only when the building name is non-empty, so unit and house extras are
        // ignored if no building name was passed.
        if (!TextUtils.isEmpty(dongzuoName)) {
            etAddress.setText(dongzuoName);
            if (!TextUtils.isEmpty(danyuanName)) {
                etUnitNumber.setText(danyuanName);
            } else {
                etUnitNumber.setText("无单元号");
                // This runs before the listener below is attached, so the field's focus state is
                // set here as well.
                etUnitNumber.setFocusable(false);
                etUnitNumber.setFocusableInTouchMode(false);
                // Checking the box before the listener exists does not fire that listener, so the
                // placeholder text and focus state are set by hand in this branch.
                ckUnitNumberSelect.setChecked(true);

            }

            if (!TextUtils.isEmpty(fanghaoName)) {
                etHouseNumber.setText(fanghaoName);
            } else {
                etHouseNumber.setText("无门牌号");
                etHouseNumber.setFocusable(false);
                etHouseNumber.setFocusableInTouchMode(false);
                ckHouseNumberSelect.setChecked(true);
            }
        }

        // Checking shows the placeholder and blocks focus; unchecking empties the field, makes it
        // focusable again and moves focus into it.
        ckUnitNumberSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etUnitNumber.setText("无单元号");
                    etUnitNumber.setFocusable(false);
                    etUnitNumber.setFocusableInTouchMode(false);
                } else {
                    // Clearing the placeholder means that leaving the field untouched after
                    // unchecking fails the "请输入单元号" check instead of sending "无单元号".
                    etUnitNumber.setText("");
                    etUnitNumber.setFocusableInTouchMode(true);
                    etUnitNumber.setFocusable(true);
                    etUnitNumber.requestFocus();
                }

            }
        });
        ckHouseNumberSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etHouseNumber.setText("无门牌号");
                    etHouseNumber.setFocusable(false);
                    etHouseNumber.setFocusableInTouchMode(false);
                } else {
                    etHouseNumber.setText("");
                    etHouseNumber.setFocusableInTouchMode(true);
                    etHouseNumber.setFocusable(true);
                    etHouseNumber.requestFocus();
                }
            }
        });

    }

    private View.OnClickListener onClick = new View.OnClickListener() {
        Intent intent;

        @Override
        public void onClick(View view) {

            // Checks run in order: building present, building at most 10 characters after
            // trimming, then unit, then house; the first failure shows a toast and returns without
            // setting a result. For example, "  12栋  " trims to "12栋" (3 characters) and passes,
            // while an 11-character entry is rejected.
            if (view.getId() == R.id.tiv_title_bar_right) {
                String address = etAddress.getText().toString().trim();
                // Like the building number, unit and house numbers are trimmed, so input made
                // only of spaces fails the empty check.
                String unitNumber = etUnitNumber.getText().toString().trim();
                String houseNumber = etHouseNumber.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showToast(AddHouseAddressActivity.this, "请输入楼栋号");
                    return;
                }
                if (address.length() > 10) {
                    ToastUtil.showToast(AddHouseAddressActivity.this, "输入楼栋号过长，不能超过10个字");
                    return;
                }
                // The placeholder text in the field is discarded here, so the caller receives ""
                // for a unit marked as absent.
                if (ckUnitNumberSelect.isChecked()) {
                    unitNumber = "";
                } else {
                    if (TextUtils.isEmpty(unitNumber)) {
                        ToastUtil.showToast(AddHouseAddressActivity.this, "请输入单元号");
                        return;
                    }
                }
                if (ckHouseNumberSelect.isChecked()) {
                    houseNumber = "";
                } else {
                    if (TextUtils.isEmpty(houseNumber)) {
                        ToastUtil.showToast(AddHouseAddressActivity.this, "请输入门牌号");
                        return;
                    }
                }
                intent = new Intent();
                intent.putExtra("etAddress", address);
                intent.putExtra("etUnitNumber", unitNumber);
                intent.putExtra("etHouseNumber", houseNumber);
                // The caller reads the three values from these extras in its result handler.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

        }
    };
}
