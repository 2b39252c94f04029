/*
 * Opens PictureBrowsingActivity through ToolUtils.lookAgentStory with two story albums. It then
 * moves the pager across the boundary between the albums and checks the title. album builds a
 * SecondHouseBigImageModel from a name and URLs, giving every picture that same name.
 */
package com.talnelix.devices.activity.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.secondhouse.HousePicVo;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;
import com.talnelix.devices.util.ToolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪人故事的大图浏览（ToolUtils.lookAgentStory 打开）：滑到哪一组，标题就是那一组第一张的名字
 */
@RunWith(RobolectricTestRunner.class)
public class PictureBrowsingActivityTest {

    /**
     * Every picture carries its album's name, so the title check shows which album the pager is
     * in; it cannot tell whether the name comes from the album or from one of its pictures.
     */
    private static SecondHouseBigImageModel album(String name, String... urls) {
        List<HousePicVo> pictures = new ArrayList<>();
        for (String url : urls) {
            HousePicVo picture = new HousePicVo();
            picture.setPicName(name);
            picture.setUrl(url);
            pictures.add(picture);
        }
        // The count passed to the model is the list size, so it always matches the pictures given.
        return new SecondHouseBigImageModel(name, pictures, pictures.size());
    }

    @Test
    public void swipingStoriesShowsEachAlbumsName() {
        List<SecondHouseBigImageModel> stories = new ArrayList<>();
        // The first album takes pager positions 0 and 1, and the second album's single picture
        // takes position 2.
        stories.add(album("入行故事", "/upload/story/e101-1.png", "/upload/story/e101-2.png"));
        stories.add(album("成交故事", "/upload/story/e101-3.png"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The start arguments 0 and 0 open the first picture of the first album.
        ToolUtils.lookAgentStory(stories, 0, 0, host);

        Activity activity = Robolectric.buildActivity(PictureBrowsingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView title = activity.findViewById(R.id.tv_title_name);
        assertEquals("入行故事", title.getText().toString());
        ViewPager pager = activity.findViewById(R.id.pager);
        // Position 1 is still inside the first album, so the title must not change yet.
        pager.setCurrentItem(1);
        assertEquals("入行故事", title.getText().toString());
        // Position 2 crosses into the second album, so the title switches to that album's name.
        pager.setCurrentItem(2);
        assertEquals("成交故事", title.getText().toString());
    }
}
