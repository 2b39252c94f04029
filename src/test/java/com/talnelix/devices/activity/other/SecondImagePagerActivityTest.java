/*
 * Drives the second-hand house detail screen against the local backend and taps its first header
 * photo. It builds SecondImagePagerActivity from the started intent, then taps "全部图片" and inspects
 * the AllAlbumActivity intent it starts. ScreenViews.waitForText waits for the given text on a
 * screen and returns a view that the test then clicks. The backend is started before each test and
 * stopped after it.
 */
package com.talnelix.devices.activity.other;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalbeno.BannerView;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.AllAlbumActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 二手房详情点头部照片：大图页按组显示“组名(张数)”，“全部图片”带着相册打开全部照片
 */
@RunWith(RobolectricTestRunner.class)
public class SecondImagePagerActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend takes a free port, and URLConstants.URL is set before any screen is built so
        // that the screens load from it.
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void housePhotoShowsGroupsAndOpensAllAlbum() throws Exception {
        // HOUSE_ID s104 picks the house that the backend serves. Waiting for its title confirms
        // the details and the banner have loaded before the banner is read.
        Activity house = Robolectric.buildActivity(SecondHandHouseInfoActivity.class,
                new Intent().putExtra("HOUSE_ID", "s104")).setup().get();
        waitForText(house, "积玉桥江景苑 四房 一线江景");
        ((BannerView) house.findViewById(R.id.fhd_vp)).getViewPager().getChildAt(0).performClick();

        Activity pager = Robolectric.buildActivity(SecondImagePagerActivity.class,
                shadowOf(house).getNextStartedActivity()).setup().get();
        // The group label combines the group name with its photo count in parentheses; this house
        // has one interior photo.
        waitForText(pager, "室内图(1)");
        waitForText(pager, "全部图片").performClick();
        Intent all = shadowOf(pager).getNextStartedActivity();
        assertEquals(AllAlbumActivity.class.getName(), all.getComponent().getClassName());
        // ALL_ALBUM holds the album list as a serializable extra, hence the unchecked cast back to
        // the list type.
        List<SecondHouseBigImageModel> album = (List<SecondHouseBigImageModel>) all.getSerializableExtra("ALL_ALBUM");
        assertEquals("室内图", album.get(0).getmTitle());
        // The photo URL is expected exactly as the backend served it, as a relative path.
        assertEquals("/upload/esf/s104.png", album.get(0).getmImageList().get(0).getUrl());
    }
}
