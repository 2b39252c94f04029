/*
 * Checks that the house-address form returns the building and room it was opened with. The unit
 * number must come back empty once the no-unit box is ticked and the title-bar action is tapped.
 */
package com.talnelix.devices.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talnelix.devices.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 房屋地址：回填上次的地址，勾选“无单元号”后返回的单元号为空
 */
@RunWith(RobolectricTestRunner.class)
public class AddHouseAddressActivityTest {

    @Test
    public void returnsAddressWithoutUnit() {
        // These extras are the previous address that the form fills in. A non-empty unit 2单元 is
        // passed so that the empty result shows the checkbox cleared it.
        Intent intent = new Intent().putExtra("dongzuoName", "3栋").putExtra("danyuanName", "2单元")
                .putExtra("fanghaoName", "301");
        AddHouseAddressActivity activity = Robolectric.buildActivity(AddHouseAddressActivity.class, intent).setup().get();
        activity.findViewById(R.id.ck_unit_number_select).performClick();
        activity.findViewById(R.id.tiv_title_bar_right).performClick();

        // The title-bar action must set RESULT_OK together with the three address extras.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("3栋", result.getStringExtra("etAddress"));
        assertEquals("", result.getStringExtra("etUnitNumber"));
        assertEquals("301", result.getStringExtra("etHouseNumber"));
    }
}
