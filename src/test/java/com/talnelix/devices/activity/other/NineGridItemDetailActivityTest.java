/*
 * Builds NineGridItemDetailActivity straight from a bundle that holds three ImageInfoBean pictures
 * under MEDIA_INFO and the zero-based start index under CURRENT_ITEM. It checks that the pager
 * opens on that picture and that the indicator counts from 1.
 */
package com.talnelix.devices.activity.other;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnelix.devices.R;
import com.talnelix.devices.xpopup.photoview.ImageInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NineGridItemDetailActivityTest {

    /** 动态的第 2 张图点开全屏：停在这一张、页码 2/3；翻到下一张页码 3/3。 */
    @Test
    public void opensTappedPictureAndCountsPages() {
        Bundle bundle = new Bundle();
        // The pictures travel as one serializable ArrayList; each bean gets a URL and null as its
        // second argument.
        bundle.putSerializable("MEDIA_INFO", new ArrayList<>(Arrays.asList(new ImageInfoBean("http://img/d1.jpg", null),
                new ImageInfoBean("http://img/d2.jpg", null), new ImageInfoBean("http://img/d3.jpg", null))));
        // Index 1 is the second picture, so the pager should be on item 1 and the indicator should
        // read 2/3.
        bundle.putInt("CURRENT_ITEM", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NineGridItemDetailActivity.class).putExtras(bundle);
        NineGridItemDetailActivity activity = Robolectric.buildActivity(NineGridItemDetailActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_nine_grid);
        TextView indicator = activity.findViewById(R.id.tv_nine_grid_indicator);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());

        // Moving to the last item must update the indicator immediately to 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
    }
}
