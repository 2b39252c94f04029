package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 添加专属经纪人：按 id 绑定后“我的专属经纪人”显示他；不存在的 id 提示服务器的信息
 */
@RunWith(RobolectricTestRunner.class)
public class AddExclusiveAgentAvtivityActivityTest {

    private AddExclusiveAgentAvtivityActivity activity;

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        AppConfig.getInstance().setCityId(RuntimeEnvironment.getApplication(), "420100");
        LoginActivityTest.passwordLogin("13900000001", "123456");
        activity = Robolectric.buildActivity(AddExclusiveAgentAvtivityActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void submit(String agentId) throws InterruptedException {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.eet_input_agent_number)).setText(agentId);
        activity.findViewById(R.id.tv_submit).performClick();
        LoginActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void boundAgentShowsAsMine() throws Exception {
        submit("e101");
        assertTrue(activity.isFinishing());

        ExclusiveAgentAvtivity mine = Robolectric.buildActivity(ExclusiveAgentAvtivity.class).setup().get();
        TextView name = mine.findViewById(R.id.tv_name);
        LoginActivityTest.waitFor(() -> name.getText().length() > 0);
        assertEquals("张明", name.getText().toString());
    }

    @Test
    public void unknownAgentIsRefused() throws Exception {
        submit("e999");

        assertEquals("经纪人不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
