/*
 * Covers writing a building review and the picture grid in the editor. The first test logs in,
 * types text, and feeds one picked image back as if the picker had returned it. It then publishes
 * and waits for the editor to finish with RESULT_OK. Next it opens the review list and taps the
 * new review's picture. It downloads the large-image URL the list hands on and compares the bytes
 * with the file that was picked. The second test fills the grid with eight pictures and deletes
 * one. It checks that the adapter's insert and remove notifications add up to its new item count.
 */
package com.talnelix.devices.activity.home.newhouse;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnelix.backend.BackendServer;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.my.LoginActivityTest;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.http.URLConstants;
import com.talnelix.devices.mode.media.ExtraLargeImageInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 写点评：登录后写文字、选一张图，发布先传图（zhouliLogin/addBuildCommentImgs）再发点评（zhouliLogin/commentAdd），
 * 成功后带 RESULT_OK 关闭；再打开点评列表，新点评在最前，点它的图片看大图，大图地址取回的正是上传的图片
 */
@RunWith(RobolectricTestRunner.class)
public class NewHouseComentEditActiviyTest {

    @Before
    public void setUp() throws Exception {
        URLConstants.URL = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    @Test
    public void publishedReviewShowsInList() throws Exception {
        LoginActivityTest.passwordLogin("13900000001", "123456");
        Intent intent = new Intent().putExtra(NewHouseDetailsActivity.HOUSEID, "b101");
        Activity edit = Robolectric.buildActivity(NewHouseComentEditActiviy.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_edit_comment_content)).setText("户型方正，采光好");
        RecyclerView images = edit.findViewById(R.id.recycler);
        // With no pictures chosen, the first cell is the add cell, and clicking it starts the
        // picker; that started intent is what receiveResult answers below.
        images.getChildAt(0).performClick();
        File picture = File.createTempFile("comment", ".png");
        // The file's bytes matter only because the download at the end must return exactly these
        // bytes.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // Only the compress path is set, so the editor is expected to upload from that path.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The picker result is handled through posted main-looper work, so the grid's count is
        // stale until the looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(2, images.getAdapter().getItemCount()); // 选中的图和“添加”格

        edit.findViewById(R.id.tv_publish_comment).performClick();
        // Publishing is two network calls, image upload then the review post, so the test polls
        // until the activity finishes instead of asserting at once.
        LoginActivityTest.waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        Intent list = new Intent().putExtra(NewHouseDetailsActivity.HOUSEID, "b101");
        AppConfig.getInstance().setImageURL(URLConstants.URL + "/wh/img"); // initConfigs 给的武汉图片服务器
        Activity comments = Robolectric.buildActivity(MoreNewHouseListActivity.class, list).setup().get();
        View row = waitForText(comments, "户型方正，采光好");
        // The review text sits deep inside its row, so parents are climbed until one contains the
        // row's image list.
        while (row.findViewById(R.id.rv_image_comment) == null) {
            row = (View) row.getParent();
        }
        ((RecyclerView) row.findViewById(R.id.rv_image_comment)).getChildAt(0).findViewById(R.id.house_album_url).performClick();
        // The extra holds a list of large-image models; only the first entry is used because the
        // review carries one picture.
        List<ExtraLargeImageInfoModel> shown = (List<ExtraLargeImageInfoModel>) shadowOf(comments).getNextStartedActivity().getSerializableExtra("image_info");
        byte[] served = new OkHttpClient().newCall(new Request.Builder().url(shown.get(0).getImageUrl()).build()).execute().body().bytes();
        // Equal bytes show that the URL the list builds from the configured image host reaches the
        // exact file that was uploaded.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), served);
    }

    /** 选满 8 张后删一张：“添加”格回来，给列表的通知要和条目数对得上 */
    @Test
    public void deletingFromAFullGridNotifiesTheAddCell() throws Exception {
        Intent intent = new Intent().putExtra(NewHouseDetailsActivity.HOUSEID, "b101");
        // No login here; only the grid's local behaviour is exercised.
        NewHouseComentEditActiviy edit = Robolectric.buildActivity(NewHouseComentEditActiviy.class, intent).setup().get();
        RecyclerView images = edit.findViewById(R.id.recycler);
        ArrayList<LocalMedia> eight = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            LocalMedia media = new LocalMedia();
            media.setPath("/sdcard/DCIM/p" + i + ".png");
            eight.add(media);
        }
        edit.onActivityResult(112, Activity.RESULT_OK, PictureSelector.putIntentResult(eight)); // 图库选回 8 张
        ShadowLooper.idleMainLooper();
        // The counter starts from the adapter's current count and is changed only by range insert
        // and remove notifications.
        final int[] count = {images.getAdapter().getItemCount()};
        // onChanged is not overridden, so a full data-set refresh leaves the counter unchanged and
        // the final equality fails whenever the real count moved.
        images.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeRemoved(int start, int n) {
                count[0] -= n;
            }

            public void onItemRangeInserted(int start, int n) {
                count[0] += n;
            }
        });

        ((ViewGroup) images.getChildAt(0)).getChildAt(1).performClick(); // 第一张的 ×
        // The counter matches only if the notifications explain the whole change; for example, one
        // removal plus one inserted add cell leaves both sides equal.
        assertEquals(images.getAdapter().getItemCount(), count[0]);
    }
}
