/*
 * Tests the personal-info screen after a password login. The nickname loads from the backend, an
 * edit is saved through the title bar's right button, and a new screen shows the saved value.
 * Another test covers the 12-character cap on the field. loadedNickName waits until the field is
 * non-empty, because the nickname arrives after setup has returned.
 */
package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 个人信息：载入昵称，改昵称保存后关闭，再打开显示新昵称
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        LoginActivityTest.passwordLogin("13900000001", "123456");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private static EditText loadedNickName(PersonalInfoActivity activity) throws InterruptedException {
        EditText nick = activity.findViewById(R.id.et_personal_nicke_name);
        // An empty field means the profile data has not been applied yet, so the wait ends on the
        // first text that appears.
        LoginActivityTest.waitFor(() -> nick.getText().length() > 0);
        return nick;
    }

    @Test
    public void savesNickName() throws Exception {
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        EditText nick = loadedNickName(activity);
        assertEquals("小王", nick.getText().toString());

        nick.setText("老王");
        // Saving closes the screen and updates AppConfig. The second screen then reloads the
        // nickname, which shows the backend kept it too.
        activity.findViewById(R.id.tiv_title_bar_right).performClick();
        LoginActivityTest.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("老王", AppConfig.getInstance().getNickName());

        PersonalInfoActivity again = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        assertEquals("老王", loadedNickName(again).getText().toString());
    }

    /** 昵称超过12个字时删去多出的字，停在12个字 */
    @Test
    public void longNickNameIsCutToTwelve() throws Exception {
        PersonalInfoActivity activity = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        EditText nick = loadedNickName(activity);
        // Thirteen characters are set in one call. The field drops the thirteenth and keeps the
        // first twelve.
        nick.setText("一二三四五六七八九十一二三");
        assertEquals("一二三四五六七八九十一二", nick.getText().toString());
    }
}
