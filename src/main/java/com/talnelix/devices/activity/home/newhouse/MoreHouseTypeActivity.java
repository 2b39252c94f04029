/*
 * Lists a building's house types in categories. The "BuildingHxMore" request returns the
 * categories. The first category fills the list, and setTopHouseType builds one radio button per
 * category in a horizontal row. Checking a button replaces the list with that category's items: a
 * button's id is its index, so checkedId maps straight to a position in houseTypeMode. The retry
 * action of the error view sends the same request again.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.MoreHouseTypeAdpater;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.newhouse.NewHouseTypeMode;
import com.talnelix.devices.mode.home.newhouse.NewHouseTypeModel;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.DisplayUtil;

import java.util.List;

public class MoreHouseTypeActivity extends BaseActivity {
    private MoreHouseTypeAdpater mMHTAdpater;
    private HorizontalScrollView mHsvTopHouseType;
    private StateLayout mHttpLoadState;
    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;
    private String mNewHouseBuildId;
    private ListView mPrlvMoreHouseTypeList;
    /**
     * These are the categories from the latest response. The radio group's listener looks them up
     * by button id.
     */
    private List<NewHouseTypeMode> houseTypeMode;
    private NewHouseTypeModel newHouseTypeModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_house_type);
        initHttp();
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("户型列表");
        mNewHouseBuildId = getIntent().getStringExtra("HOUSE_ID");
        mPrlvMoreHouseTypeList = (ListView) findViewById(R.id.prlv_more_house_type_list);
        mMHTAdpater = new MoreHouseTypeAdpater(this);
        mHsvTopHouseType = (HorizontalScrollView) findViewById(R.id.hsv_top_house_type);
        mPrlvMoreHouseTypeList.setAdapter(mMHTAdpater);
        mHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        mHttpLoadState.showProgressView("玩命加载中");
        mHttpLoadState.setErrorAndEmptyAction(view -> {
            mHttpLoadState.showProgressView("重新加载中...");
            // The retry sends exactly the request made at start.
            homepgaeManages.getNewHouseMoreDetails("BuildingHxMore", mNewHouseBuildId);
        });
        if (homepgaeManages != null) {
            homepgaeManages.getNewHouseMoreDetails("BuildingHxMore", mNewHouseBuildId);
        }
    }

    /**
     * Button ids run from 0 to n-1 in list order, so tapping the third button (id 2) loads
     * houseTypeMode.get(2).getHuxingList().
     */
    private void setTopHouseType(List<NewHouseTypeMode> houseTypeMode) {
        RadioGroup radioGroup = new RadioGroup(this);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);//水平排列
        radioGroup.setGravity(Gravity.CENTER_VERTICAL);
        radioGroup.removeAllViews();
        for (int i = 0; i < houseTypeMode.size(); i++) {
            RadioButton radioButton = new RadioButton(this);
            // The first button is checked before the listener is attached, so this initial check
            // never fires it; onSuccess fills the list with category 0 instead.
            if (i == 0) {
                radioButton.setChecked(true);
            }
            //取消默认RadioButton的选中标记按钮
            radioButton.setButtonDrawable(new BitmapDrawable());
            radioButton.setBackgroundResource(R.drawable.white_and_red_border_bg);
            radioButton.setTextColor(getResources().getColorStateList(R.color.text_gray_to_white));
            radioButton.setId(i);
            radioButton.setTextSize(14);
            radioButton.setPadding(
                    DisplayUtil.dip2px(this, 10), 0,
                    DisplayUtil.dip2px(this, 10), 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    DisplayUtil.dip2px(this, 30));
            layoutParams.setMargins(DisplayUtil.dip2px(this, 15), 0, 0, 0);
            radioButton.setLayoutParams(layoutParams);
            radioButton.setText(houseTypeMode.get(i).getHuxingTitle());
            radioGroup.addView(radioButton);
        }
        // The new group is added to the scroll view on each call.
        mHsvTopHouseType.addView(radioGroup);
        // The listener reads the houseTypeMode field rather than the parameter; onSuccess sets the
        // field to the same list before this call.
        radioGroup.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            // Clearing first means only the checked category's items are shown.
            mMHTAdpater.clearItem();
            mMHTAdpater.addAllItem(this.houseTypeMode.get(checkedId).getHuxingList());
        });
    }

    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String methodName, Object e) {
                switch (methodName) {
                    case "BuildingHxMore":
                        if (e != null) {
                            mHttpLoadState.showContentView();
                            newHouseTypeModel = (NewHouseTypeModel) e;
                            // Every category is read from this one response; the adapter also gets
                            // its city area value below.
                            houseTypeMode = newHouseTypeModel.getHuxing();
                            // The first category, when there is one, fills the list at start.
                            if (!houseTypeMode.isEmpty()) {
                                mMHTAdpater.addAllItem(houseTypeMode.get(0).getHuxingList());
                            }
                            mMHTAdpater.setCityMianji(newHouseTypeModel.getCityMianji());
                            setTopHouseType(houseTypeMode);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(String methodName, Object result) {
                // Failure shows only the error view, whose action retries, with no toast.
                mHttpLoadState.showErrorView(TextUtils.isEmpty(result.toString()) ? "" : result.toString());
            }

            @Override
            public void onProgress(String methodName, int progress) {

            }
        };
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        homepgaeManages.initlize(this, requestCallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHttpLoadState != null) {
            mHttpLoadState.onDestroy();
        }
    }
}
