/*
 * Tests the after-sales list against a local backend. setUp logs in over HTTP with an MD5 password
 * hash and stores the returned token and user id in AppConfig before any activity is built, so the
 * list request carries them. The first test polls the view tree until rows appear, checks their
 * order and text, and checks that clicking a row opens the schedule screen with that row's bean.
 * The second pulls to refresh and checks that the row count is unchanged once the refresh ends.
 * collect finds rows by walking the tree from the decor view.
 */
package com.talnelix.devices.activity.afterSales;

import static com.talnelix.devices.activity.home.ScreenViews.pullDown;
import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.i.recycler.IRecyclerView;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.my.AfterSalesListBean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class AfterSalesListActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        // 与登录界面成功后一样记下 token 与用户 id
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest("123456".getBytes("UTF-8"))));
        // The hash above uses %032x over a positive BigInteger, giving 32 lowercase hex digits
        // with leading zeros kept; a digest that starts with byte 0x0f prints as "0f…", not "f…".
        // execute blocks until the server answers.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(URLConstants.URL + "/login").post(new FormBody.Builder()
                .add("phone", "13900000001").add("password", md5).add("type", "1").build()).build()).execute();
        // The token is the "data" field of the JSON body; if it is missing, JSONException fails
        // setUp.
        AppConfig.getInstance().setToken(new JSONObject(response.body().string()).getString("data"));
        // The user id is set directly here rather than read from the login response.
        AppConfig.getInstance().setUserId("u1");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** 我的售后流程：只列出本人未删除的单子（新成交的在前），点一单进交易进度。 */
    @Test
    public void listsOwnCasesAndOpensSchedule() throws Exception {
        AfterSalesListActivity activity = Robolectric.buildActivity(AfterSalesListActivity.class).setup().get();
        List<View> rows = new ArrayList<>();
        // Polls every 50 ms for up to 5 s and stops once any row is found. On timeout the list is
        // still empty, and the size check below fails.
        for (long end = System.currentTimeMillis() + 5000; rows.isEmpty() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // Runs work posted to the main thread so the network callback can fill the list.
            ShadowLooper.idleMainLooper();
            collect(activity.getWindow().getDecorView(), rows);
        }
        // Exactly two rows are expected; a case from another user, or a deleted one, would change
        // the count.
        assertEquals(2, rows.size());
        // Rows are collected depth-first in child order, which is top to bottom, so index 0 is the
        // first row shown.
        assertEquals("江汉花园 精装三房 南北通透", ((TextView) rows.get(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("当前进度：贷款审批", ((TextView) rows.get(0).findViewById(R.id.tv_schedule)).getText().toString());
        assertEquals("3200元/月", ((TextView) rows.get(1).findViewById(R.id.tv_money)).getText().toString());
        // The click goes to item_layout, the view collect matched, not to the row's root.
        rows.get(0).findViewById(R.id.item_layout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransactionScheduleActivity.class.getName(), next.getComponent().getClassName());
        // The row's bean travels as a Serializable under "DATA", and its id must be that of the
        // first row.
        assertEquals("sh1", ((AfterSalesListBean) next.getSerializableExtra("DATA")).getShlistID());
    }

    /** 下拉刷新：答复到了之后仍是原来那两单，不会再接一遍 */
    @Test
    public void refreshingKeepsOneCopy() throws Exception {
        AfterSalesListActivity activity = Robolectric.buildActivity(AfterSalesListActivity.class).setup().get();
        waitForText(activity, "江汉花园 精装三房 南北通透");
        IRecyclerView list = activity.findViewById(R.id.irv_after_sales_list);
        // The count is taken before the refresh; if refreshed data were appended instead of
        // replacing the list, the count would grow.
        int rows = list.getAdapter().getItemCount();

        pullDown(list);
        // Right after the pull, the header must already show its refreshing text.
        assertTrue(texts(activity).contains("正在刷新..."));
        // The header going back to its idle text marks the end of the refresh.
        waitForText(activity, "下拉刷新");
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** 列表行：含 item_layout 的那一行的根视图 */
    private static void collect(View view, List<View> out) {
        // Matches by id at any depth and records the parent of each match, so a row with two
        // item_layout views would be added twice.
        if (view.getId() == R.id.item_layout) {
            out.add((View) view.getParent());
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, which keeps the rows in screen order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
