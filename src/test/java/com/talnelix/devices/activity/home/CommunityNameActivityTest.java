/*
 * Checks the community-name search. With the current city set to 420100 in AppConfig, typing a
 * name fragment fills the list with matches from that city only. Tapping a match returns its id
 * and name as the activity result.
 */
package com.talnelix.devices.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 小区名称：输入名称只列出所选城市里匹配的小区，点一项带回 id 和名称
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityNameActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // The city id is stored before the activity is built, because the search is limited to the
        // current city.
        AppConfig.getInstance().setCityId(RuntimeEnvironment.getApplication(), "420100");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void picksMatchingCommunity() throws Exception {
        CommunityNameActivity activity = Robolectric.buildActivity(CommunityNameActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("花园");
        ListView list = activity.findViewById(R.id.my_list_view);
        // Typing starts the search. waitFor polls until the adapter has items, and then exactly
        // one match must be listed.
        LoginActivityTest.waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());

        // Clicking the first item must finish with RESULT_OK and put the community's id and name
        // in the result intent.
        shadowOf(list).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("c101", result.getStringExtra("id"));
        assertEquals("江汉花园", result.getStringExtra("name"));
    }
}
