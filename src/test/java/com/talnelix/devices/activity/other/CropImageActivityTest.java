/*
 * Follows an avatar change end to end after a password login. It writes a 400x300 PNG to the
 * cache, calls cropPic on the profile screen, completes the crop screen started by that call, and
 * checks the result is 200 pixels wide. It then opens the album from the head row, passes the
 * cropped file to PictureSelectionConfig.listener as if the picker had returned it, and waits
 * until AppConfig holds an uploaded head path for u1. A second login and a download through
 * ToolUtils.getPublicUrl confirm that the server stored that path and serves the same bytes.
 */
package com.talnelix.devices.activity.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.activity.my.PersonalInfoActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.util.ToolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 头像：个人信息页把选好的照片交给裁剪页，裁成 200x200 存下；选图回来后上传 user/updateImg，
 * 新头像记在本机，服务器的 user/userInfo 也返回它（再登录一次得到的仍是新头像），图片服务器上取回的正是裁好的图
 */
@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
        LoginActivityTest.passwordLogin("13900000001", "123456");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void cropThenUploadAvatar() throws Exception {
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "photo.png");
        File cropped = new File(dir, "head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank bitmap is enough, because the test checks only sizes and bytes.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Asks for head.jpg at 200x200. cropPic starts the crop screen, whose intent is read next.
        profile.cropPic(photo.getPath(), cropped.getPath(), 200, 200, 3);
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // Idling runs the crop screen's posted work before the complete button is pressed.
        ShadowLooper.idleMainLooper();
        crop.findViewById(R.id.btn_complete).performClick();
        // RESULT_OK together with the decoded width of 200 shows the crop was saved at the
        // requested size.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(200, BitmapFactory.decodeFile(cropped.getPath()).getWidth());

        // 点头像进相册，相册交回裁好的图
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The head row is clicked before the listener call below, so the picker has been opened
        // first.
        profile.findViewById(R.id.ll_personal_info_head).performClick();
        LocalMedia media = new LocalMedia();
        media.setCut(true);
        media.setCutPath(cropped.getPath());
        // The listener is called directly with one cut item whose cut path is the cropped file, in
        // place of a real pick.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // Only the prefix of the stored head path is fixed, so the check uses startsWith.
        LoginActivityTest.waitFor(() -> AppConfig.getInstance().getUserHeadUrl().startsWith("/upload/head/u1-"));
        String head = AppConfig.getInstance().getUserHeadUrl();
        assertTrue(head, head.startsWith("/upload/head/u1-"));

        // A fresh login reloads the user info from the server, so an equal head path shows the
        // server kept it and not just the local store.
        LoginActivityTest.passwordLogin("13900000001", "123456");
        assertEquals(head, AppConfig.getInstance().getUserHeadUrl());
        AppConfig.getInstance().setImageURL(URLConstants.URL + "/wh/img"); // initConfigs 给的武汉图片服务器
        // getPublicUrl turns the relative head path into a full URL on the image server set just
        // above.
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(ToolUtils.getPublicUrl(head)).build()).execute().body().bytes();
        // Byte-for-byte equality shows the uploaded file was the cropped file, unchanged.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), served);
    }
}
