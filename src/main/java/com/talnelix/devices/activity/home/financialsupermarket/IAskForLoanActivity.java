/*
 * Offers four loan categories as tappable rows, and each row opens its own application activity
 * with request code 10. When a child finishes with result code 10, this activity passes the same
 * result code back with its launching intent and closes. A completed application therefore takes
 * the user past the chooser to the screen that opened it.
 */
package com.talnelix.devices.activity.home.financialsupermarket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;

/**
 * 描述:我要贷款
 */

public class IAskForLoanActivity extends BaseActivity {
    private LinearLayout llIHaveHouse;
    private LinearLayout llIHaveCar;
    private LinearLayout llINotHaveHouseAndCar;
    private LinearLayout llIHaveShortcut;
    private ImageView ivIHaveHouse;
    private ImageView ivIHaveCar;
    private ImageView ivINotHaveHouseAndCar;
    private ImageView ivIHaveShortcut;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_ask_for_loan);
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("我要贷款");
        llIHaveHouse = (LinearLayout) findViewById(R.id.ll_i_have_house);
        ivIHaveHouse = (ImageView) findViewById(R.id.iv_i_have_house);
        llIHaveCar = (LinearLayout) findViewById(R.id.ll_i_have_car);
        ivIHaveCar = (ImageView) findViewById(R.id.iv_i_have_car);
        llINotHaveHouseAndCar = (LinearLayout) findViewById(R.id.ll_i_not_have_house_and_car);
        ivINotHaveHouseAndCar = (ImageView) findViewById(R.id.iv_i_not_have_house_and_car);
        llIHaveShortcut = (LinearLayout) findViewById(R.id.ll_i_have_shortcut);
        ivIHaveShortcut = (ImageView) findViewById(R.id.iv_i_have_shortcut);

        llIHaveCar.setOnClickListener(clickListener);
        llIHaveHouse.setOnClickListener(clickListener);
        llINotHaveHouseAndCar.setOnClickListener(clickListener);
        llIHaveShortcut.setOnClickListener(clickListener);
    }
    /**
     * This is set as a field initializer, so it already exists when initView attaches it during
     * onCreate; all four rows share this listener and the view id picks the target activity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent;
            // Ids other than the four rows fall through the switch and start nothing.
            switch (v.getId()){
                case R.id.ll_i_have_house:
                     intent = new Intent(IAskForLoanActivity.this, AskForLoanHouseActivity.class);
                    startActivityForResult(intent, 10);
                    break;
                case R.id.ll_i_have_car:
                     intent = new Intent(IAskForLoanActivity.this, AskForLoanCarActivity.class);
                    startActivityForResult(intent, 10);
                    break;
                case R.id.ll_i_not_have_house_and_car:
                     intent = new Intent(IAskForLoanActivity.this, AskForLoanNoHouseAdnCarActivity.class);
                    startActivityForResult(intent, 10);
                    break;
                case R.id.ll_i_have_shortcut:
                    intent = new Intent(IAskForLoanActivity.this, AskForLoanShortcutActivity.class);
                    startActivityForResult(intent, 10);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 closes the chooser; any other result, including a cancel from the
        // back button, leaves the user here to pick another category.
        if(resultCode == 10){
            // getIntent() is the intent that started this activity, so it is returned as the
            // result data instead of anything the child sent back in data.
            setResult(10,getIntent());
            finish();
        }
    }
}
