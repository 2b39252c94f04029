/*
 * Checks where ImageLayout places a point marker when setImgBg crops its background: the marker's
 * margins in the points layer are the model's coordinates shifted by the crop's origin.
 */
package com.talnelix.devices.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.newhouse.BuildingDongzuoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLayoutTest {

    @Test
    public void markerSitsAtItsPointInsideTheCrop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageLayout layout = new ImageLayout(activity);
        BuildingDongzuoModel model = new BuildingDongzuoModel();
        model.setPx(80);
        model.setPy(10);

        // The 96 px wide background is cropped to its rightmost 40 columns, from x 56.
        layout.setImgBg(40, 30, null, model);

        FrameLayout points = layout.findViewById(R.id.layouPoints);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) points.getChildAt(0).getLayoutParams();
        // Worked: px 80 minus the crop's start at x 56 gives 24, and py 10 stays 10 because the
        // crop removes no rows above it.
        assertEquals(24, params.leftMargin);
        assertEquals(10, params.topMargin);
    }
}
