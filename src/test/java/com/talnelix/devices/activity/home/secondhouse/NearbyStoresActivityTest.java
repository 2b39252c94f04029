package com.talnelix.devices.activity.home.secondhouse;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * 附近门店：列出详情页传来的全部门店（名称与地址）
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyStoresActivityTest {

    @Test
    public void listsStoresFromDetails() throws Exception {
        ArrayList<SecondHandHouseDatails.GeoMdList> stores = new ArrayList<>();
        for (String name : new String[]{"江汉路店", "唐家墩店"}) {
            SecondHandHouseDatails.GeoMdList store = new SecondHandHouseDatails.GeoMdList();
            store.setGeoMdName(name);
            store.setGeoMdAddr(name + "地址");
            stores.add(store);
        }
        Activity activity = Robolectric.buildActivity(NearbyStoresActivity.class,
                new Intent().putExtra("Stores", stores)).setup().get();
        waitForText(activity, "江汉路店");
        waitForText(activity, "唐家墩店地址");
    }
}
