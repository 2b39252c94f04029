/*
 * Shows every album image of a building in a ListView. The ALL_ALBUM intent extra is read as a
 * list of NewHouseBigImageModel and handed to AllNewHouseAibumAdapter after the adapter is
 * attached. mPageName is set before setContentView.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.os.Bundle;
import android.widget.ListView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.AllNewHouseAibumAdapter;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.mode.home.newhouse.NewHouseBigImageModel;

import java.util.List;

/**
 * 楼盘全部图片：ALL_ALBUM 为按分类分组的相册，点击图片回到大图浏览（NewImagePagerActivity）
 */
public class AllHouseAlbumActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageName = "全部图片";
        setContentView(R.layout.activity_all_house_album);
        initView();
    }

    private void initView() {
        setBackIcon();
        setTitle("全部图片");

        ListView lvAlbum = (ListView) findViewById(R.id.lv_all_house_album);
        AllNewHouseAibumAdapter adapter = new AllNewHouseAibumAdapter(this);
        lvAlbum.setAdapter(adapter);
        // This is an unchecked cast, so the caller must have put a serializable list of
        // NewHouseBigImageModel. What happens on a missing extra depends on addAllItem.
        adapter.addAllItem((List<NewHouseBigImageModel>) getIntent().getSerializableExtra("ALL_ALBUM"));
    }
}
