/*
 * Drives the screen that binds an exclusive agent and the screen that shows the bound agent,
 * against a local backend. setUp resets process state, starts the server, sets the city,
 * initialises the chat SDK and logs in, in that order, and then builds the add screen that each
 * test uses. submit types an agent id and waits for any toast. mine binds e101, expects the add
 * screen to finish, and opens the agent screen once the name shows. The tests cover picking a
 * company, the agent's details and chat launch, update and delete, and an unknown id.
 */
package com.talnelix.devices.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.app.InitRongIMHelper;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.ConversationActivity;

/**
 * 添加专属经纪人：选经纪公司，按 id 绑定后“我的专属经纪人”显示他（门店、近 90 天成交、近 30 天带看），我要咨询打开与他的
 * 单聊，更新后仍是他，删除后没有专属经纪人；不存在的 id 提示服务器的信息
 */
@RunWith(RobolectricTestRunner.class)
public class AddExclusiveAgentAvtivityActivityTest {

    /**
     * Built in setUp after the login, so every test starts with the add screen opened by a
     * logged-in user.
     */
    private AddExclusiveAgentAvtivityActivity activity;

    @Before
    public void setUp() throws Exception {
        // Called first, so the server, city, chat and login steps after it all start from its
        // reset state.
        ScreenViews.freshProcess();
        URLConstants.URL = BackendServer.start(0);
        AppConfig.getInstance().setCityId(RuntimeEnvironment.getApplication(), "420100");
        // The chat SDK is initialised before any screen is built, because the consult button later
        // starts ConversationActivity.
        InitRongIMHelper.getInstance().initRongSDK(RuntimeEnvironment.getApplication());
        LoginActivityTest.passwordLogin("13900000001", "123456");
        activity = Robolectric.buildActivity(AddExclusiveAgentAvtivityActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private void submit(String agentId) throws InterruptedException {
        // Clearing toasts first means the wait below ends on this submission's toast and not on
        // one left from earlier. Both a successful bind and a refusal show a toast, so the wait
        // also lasts until the server has replied.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.eet_input_agent_number)).setText(agentId);
        activity.findViewById(R.id.tv_submit).performClick();
        LoginActivityTest.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** 绑定 e101 后打开“我的专属经纪人”，等他显示出来 */
    private ExclusiveAgentAvtivity mine() throws InterruptedException {
        submit("e101");
        // A successful bind closes the add screen; an unknown id keeps it open, as
        // unknownAgentIsRefused checks.
        assertTrue(activity.isFinishing());
        ExclusiveAgentAvtivity mine = Robolectric.buildActivity(ExclusiveAgentAvtivity.class).setup().get();
        ScreenViews.waitForText(mine, "张明");
        return mine;
    }

    @Test
    public void companyIsPickedFromList() throws Exception {
        activity.findViewById(R.id.tiv_select_company).performClick();
        LoginActivityTest.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_agent_company) != null);
        ListView companies = ShadowDialog.getLatestDialog().findViewById(R.id.lv_agent_company);
        // The dialog must list two companies, and clicking position 0 must write 江城置业 into the
        // company field.
        assertEquals(2, companies.getAdapter().getCount());
        companies.performItemClick(companies.getAdapter().getView(0, null, companies), 0, 0);
        assertEquals("江城置业", ((TextView) activity.findViewById(R.id.tv_company_name)).getText().toString());
    }

    @Test
    public void boundAgentShowsAsMineAndConsultOpensChat() throws Exception {
        ExclusiveAgentAvtivity mine = mine();
        assertEquals("所属门店：江汉路店", ((TextView) mine.findViewById(R.id.tv_business_district)).getText().toString());
        assertEquals("个人成交：最近90天成交5套，最近30天带看120套",
                ((TextView) mine.findViewById(R.id.tv_performance)).getText().toString());

        mine.findViewById(R.id.tv_i_want_consult).performClick();
        LoginActivityTest.waitFor(() -> shadowOf(mine).peekNextStartedActivity() != null);
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), next.getComponent().getClassName());
        // The chat target is the agent id with a jjr_ prefix, so e101 gives jjr_e101.
        assertEquals("jjr_e101", next.getStringExtra("targetId"));
    }

    @Test
    public void updateKeepsAgentAndDeleteRemovesIt() throws Exception {
        ExclusiveAgentAvtivity mine = mine();
        ShadowToast.reset();
        mine.findViewById(R.id.tiv_update).performClick();
        // The loading dialog is captured right after the click, so the wait ends when the update
        // request returns. No toast and an unchanged name mean the same agent is kept.
        Dialog loading = ShadowDialog.getLatestDialog();
        LoginActivityTest.waitFor(() -> !loading.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("张明", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());

        mine.findViewById(R.id.tiv_title_bar_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoginActivityTest.waitFor(mine::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        ExclusiveAgentAvtivity again = Robolectric.buildActivity(ExclusiveAgentAvtivity.class).setup().get();
        ScreenViews.waitForText(again, "暂无专属经纪人");
    }

    @Test
    public void unknownAgentIsRefused() throws Exception {
        submit("e999");

        assertEquals("经纪人不存在", ShadowToast.getTextOfLatestToast());
        // A refused id leaves the add screen open so the number can be corrected.
        assertFalse(activity.isFinishing());
    }
}
