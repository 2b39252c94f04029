/*
 * Checks the width that TagImageSpan.getSize reports for the two-character tag "在售" when measured
 * with a paint of text size 12; the test expects 100.
 */
package com.talnelix.devices.adapter.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TagImageSpanTest {

    @Test
    public void shortTagReservesTheWholeBackground() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Paint paint = new Paint();
        paint.setTextSize(12);

        // Start 0 and end 2 cover the whole tag text, and the font metrics argument is null.
        assertEquals(100, new TagImageSpan(12, activity).getSize(paint, "在售", 0, 2, null));
    }
}
