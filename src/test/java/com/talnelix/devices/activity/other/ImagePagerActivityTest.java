/*
 * Checks that ToolUtils.lookImage opens ImagePagerActivity on the tapped picture, skipping blank
 * entries, and that the page counter in the title follows the pager.
 */
package com.talnelix.devices.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnelix.devices.R;
import com.talnelix.devices.util.ToolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    /** 经纪人相册点第 2 张：空地址被剔除，页码显示 2/3，翻页后变 3/3。 */
    @Test
    public void showsTappedImageAndFollowsSwipes() {
        // A bare Activity only launches the pager; its shadow records the intent that lookImage
        // starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The list has three URLs mixed with "" and null. The test expects the pager to count only
        // the three, with the pager on item 1 and the title showing 2/3.
        ToolUtils.lookImage(Arrays.asList("http://img/a.jpg", "", "http://img/b.jpg", null, "http://img/c.jpg"), 1, host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        ImagePagerActivity activity = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        TextView indicator = activity.findViewById(R.id.tv_title_name);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals("2/3", indicator.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        // The counter is read right after setCurrentItem without idling, so it must update during
        // this call.
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
    }
}
