/*
 * Checks that turning a RotateRelativeLayout to 90 degrees and straight back to 0 leaves its child
 * measured in the unturned 200 by 100 frame.
 */
package com.talnelix.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RotateRelativeLayoutTest {

    @Test
    public void turningBackDuringFadeKeepsOriginalFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RotateRelativeLayout layout = new RotateRelativeLayout(activity);
        View child = new View(activity);
        layout.addView(child, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);

        layout.setOrientation(90);
        // The second call comes before the first has had any main-thread time.
        layout.setOrientation(0);
        // Advancing the main looper two seconds lets any delayed work of both calls run before
        // measuring.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));

        assertEquals(200, child.getMeasuredWidth());
    }
}
