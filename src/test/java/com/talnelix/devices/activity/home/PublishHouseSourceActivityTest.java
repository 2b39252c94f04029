/*
 * Publishes an entrust against a local backend and checks the result the way a user would see it.
 * setUp points URLConstants.URL at the backend started with 0, logs in by password and opens the
 * publish screen. It answers the community and address pickers by handing each started intent back
 * with RESULT_OK and the extras a picker would return, then types the price and the name. One test
 * publishes and reads the new entry back from the MyEntrust list; the other enters a different
 * phone and expects a toast and no finish. tearDown stops the backend after every test.
 */
package com.talnelix.devices.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.activity.my.MyEntrustActivity;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 委托发布房源：选小区、填地址和售价后发布，“我的委托”里出现这条（详细地址带小区的区域和板块）；换了联系电话又没填验证码时不发布
 */
@RunWith(RobolectricTestRunner.class)
public class PublishHouseSourceActivityTest {

    private PublishHouseSourceActivity activity;

    @Before
    public void setUp() throws Exception {
        // Set before the login and the screen exist, so that their requests go to this backend.
        URLConstants.URL = BackendServer.start(0);
        LoginActivityTest.passwordLogin("13900000001", "123456");
        activity = Robolectric.buildActivity(PublishHouseSourceActivity.class).setup().get();
        activity.findViewById(R.id.ll_community_name).performClick();
        // receiveResult takes the intent the click just started, so the screen's result handler
        // sees its own request; the reply selects community c102 by id and name.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("id", "c102").putExtra("name", "唐家墩小区"));
        activity.findViewById(R.id.ll_address).performClick();
        // The three address parts come back separately, and the screen shows them joined with
        // spaces, which the publish test checks first.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("etAddress", "3栋").putExtra("etUnitNumber", "2单元").putExtra("etHouseNumber", "301"));
        ((EditText) activity.findViewById(R.id.et_money)).setText("120");
        ((EditText) activity.findViewById(R.id.et_name)).setText("王先生");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void publishedEntrustShowsInMyEntrust() throws Exception {
        assertEquals("3栋 2单元 301", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        activity.findViewById(R.id.tv_issue).performClick();
        // The screen finishes after a successful publish, so waiting for isFinishing waits for the
        // server's reply.
        LoginActivityTest.waitFor(activity::isFinishing);
        assertEquals("委托成功", ShadowToast.getTextOfLatestToast());

        MyEntrustActivity list = Robolectric.buildActivity(MyEntrustActivity.class).setup().get();
        View content = list.findViewById(android.R.id.content);
        // The list loads over HTTP, so the test polls until the price row appears before
        // asserting.
        LoginActivityTest.waitFor(() -> hasText(content, "120万"));
        assertTrue(hasText(content, "120万"));
        // Here the address parts are joined without spaces and put after the community's district
        // and area (江汉区, 唐家墩) and the community name.
        assertTrue(hasText(content, "详细地址：江汉区唐家墩唐家墩小区3栋2单元301"));
    }

    @Test
    public void otherPhoneWithoutCodeIsNotSent() {
        ((EditText) activity.findViewById(R.id.et_phone)).setText("13900000005");
        activity.findViewById(R.id.tv_issue).performClick();

        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // When the code check fails the screen stays open, so nothing has been submitted.
        assertFalse(activity.isFinishing());
    }

    /**
     * Depth-first search for a TextView whose whole text equals text; unlike ScreenViews it
     * ignores visibility and does not skip input fields.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
