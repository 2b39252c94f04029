package com.talnelix.devices.activity.home.agent;

import static com.talnelix.devices.activity.home.ScreenViews.texts;
import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.http.URLConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

/**
 * 经纪人网店：api/employee/detail 填姓名、电话、评分与评价人数、成交与带看数；分享店铺把名片存成图片发给好友
 */
@RunWith(RobolectricTestRunner.class)
public class AgentOnlineShopsActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void shopShowsAgentProfile() throws Exception {
        Intent intent = new Intent().putExtra("AGENT_ID", "e103").putExtra("COMMENT_NUM", "0");
        Activity activity = Robolectric.buildActivity(AgentOnlineShopsActivity.class, intent).setup().get();
        waitForText(activity, "王强");
        assertTrue(texts(activity).contains("13800000103"));
        assertTrue(texts(activity).toString(), texts(activity).contains("58"));
        assertTrue(texts(activity).contains("210"));
        assertTrue(texts(activity).contains("4.9分/88人评价"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 要真画出名片，才看得出存下的图片上有没有内容
    public void sharedShopPictureShowsTheCard() throws Exception {
        Intent intent = new Intent().putExtra("AGENT_ID", "e103").putExtra("COMMENT_NUM", "0");
        Activity activity = Robolectric.buildActivity(AgentOnlineShopsActivity.class, intent).setup().get();
        waitForText(activity, "王强");
        activity.findViewById(R.id.tv_share_shops).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ht_tv_img_share_friend).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        byte[] jpg = Files.readAllBytes(new File(dir, "makemone.jpg").toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
        int dark = 0;
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                if (Color.red(picture.getPixel(x, y)) < 0x80) {
                    dark++;
                }
            }
        }
        assertTrue("the shared picture is blank", dark > 0);
    }
}
