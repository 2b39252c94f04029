/*
 * Shows the layout details of a second-hand house: it reads a serialized HouseHxtMeVo from the
 * intent extra LIST, loads its picture into ivImg and turns each child entry into one text line in
 * the list. initView does all the work: it binds views and close handlers first, then leaves early
 * when the extra is absent.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.PublicInfoListAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.mode.home.PublicInfoListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;
import com.talnelix.devices.util.SystemBarTintManager;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.ui.MyListView;
import com.talnelix.utils.StatusBarUtil;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 户型格局
 */
public class HouseTypeActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView textTitle;
    /**
     * Stays null until initView reads the intent; anything after the null check may assume it is
     * set.
     */
    private SecondHandHouseDatails.HouseHxtMeVo data;
    /**
     * Extra key callers use to pass the HouseHxtMeVo to this screen.
     */
    public static final String LIST = "LIST";
    private MyListView mlvHouseTypeList;
    private ScrollView svHouseType;
    private GlideImageView ivImg;
    private View ivZw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_type);
        initView();
    }

    private void initView() {
        // Alpha 0 makes the status bar colour fully transparent, and light mode asks for dark
        // status bar icons.
        StatusBarUtil.setColor(this, Color.argb(0, 255, 255, 255), 0);
        StatusBarUtil.setLightMode(this);
        data = (SecondHandHouseDatails.HouseHxtMeVo) getIntent().getSerializableExtra(LIST);
        ivImg = (GlideImageView) findViewById(R.id.iv_img);
        mlvHouseTypeList = (MyListView) findViewById(R.id.mlv_house_type_list);
        ivZw = findViewById(R.id.iv_zw);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        textTitle = (TextView) findViewById(R.id.text_title);
        svHouseType = (ScrollView) findViewById(R.id.sv_house_type);
        textTitle.setText("户型格局");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // From API 19 the spacer view ivZw is set to the status bar height. Its parent must be a
        // LinearLayout, because the params cast otherwise throws ClassCastException.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivZw.getLayoutParams();
            layoutParams.height = tintManager.getConfig().getStatusBarHeight(); //获取通知栏的高度

            ivZw.setLayoutParams(layoutParams);
        }
        // A tap on the status-bar spacer closes the screen, just like the back icon.
        ivZw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no extra there is nothing to show, so the screen closes. The return stops the data
        // dereferences below from running.
        if (data == null) {
            finish();
            return;
        }
        // The host-relative picture path goes through ToolUtils.getUrl. default_house_image is the
        // error image, and default_load_image is passed along with the URL.
        ivImg.error(R.drawable.default_house_image)
                .load(ToolUtils.getUrl(data.getHousePic()), R.drawable.default_load_image);
        List<PublicInfoListModel> list = new ArrayList<>();
        List<SecondHandHouseDatails.HouseHxtMeVo.HouseHxtMeChildVo> infoList = data.getInfoList();
        // A null child list leaves the list empty rather than failing.
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                SecondHandHouseDatails.HouseHxtMeVo.HouseHxtMeChildVo childVo = infoList.get(i);
                PublicInfoListModel model = new PublicInfoListModel();
                // Builds "name：area<square_meter>/postion/winStyles"; for example, name "A", area
                // 20, postion "S" and winStyles "W" give "A：20<square_meter>/S/W". Null fields are
                // written as the text "null".
                model.setTest(childVo.getHouseName() + "：" +
                        childVo.getArea() + getResources().getString(R.string.square_meter) + "/"
                        + childVo.getPostion() + "/"
                        + childVo.getWinStyles());
                list.add(model);
            }
        }
        PublicInfoListAdapter publicInfoListAdapter = new PublicInfoListAdapter(this, 3);
        publicInfoListAdapter.setModelList(list);
        // The list is made non-focusable before the adapter is attached, so it does not take
        // focus.
        mlvHouseTypeList.setFocusable(false);
        mlvHouseTypeList.setAdapter(publicInfoListAdapter);
    }
}
