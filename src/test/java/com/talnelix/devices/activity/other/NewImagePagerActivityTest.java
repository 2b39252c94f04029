/*
 * Builds two photo groups and opens NewImagePagerActivity through ToolUtils.lookNewHouseImageList
 * on a picture in the second group. It then checks the pager position across all groups, the
 * counter within the group and the group tabs. Clicking the first tab must move the pager to the
 * start of that group and select that tab. photos turns short names into BuildingPhotoAlbumModel
 * entries with full image URLs.
 */
package com.talnelix.devices.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.newhouse.BuildingPhotoAlbumModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseBigImageModel;
import com.talnelix.devices.util.ToolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewImagePagerActivityTest {

    /** 新房相册点“实景图”第 2 张：页码按组显示 2/3、该组标签选中；点“效果图”标签跳到该组第 1 张。 */
    @Test
    public void opensTappedImageInItsGroupAndTabsJumpBetweenGroups() {
        // The pager lays the groups end to end: positions 0 and 1 belong to the two-photo group,
        // and positions 2 to 4 belong to the three-photo group.
        ArrayList<NewHouseBigImageModel> albums = new ArrayList<>(Arrays.asList(
                new NewHouseBigImageModel("效果图(2)", photos("x1", "x2"), 2),
                new NewHouseBigImageModel("实景图(3)", photos("s1", "s2", "s3"), 3)));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With group 1 and picture 1 in it, the expected position is 2 (the size of group 0) plus
        // 1, which gives 3. The counter reads 2/3 inside the three-photo group.
        ToolUtils.lookNewHouseImageList(albums, 1, 1, host);
        NewImagePagerActivity activity = Robolectric.buildActivity(NewImagePagerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView indicator = activity.findViewById(R.id.tv_title_name);
        ViewPager pager = activity.findViewById(R.id.pager);
        ViewGroup tabs = activity.findViewById(R.id.rg_new_house_image_type);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());
        // The tab text is the group title exactly as passed to the model, count included.
        assertEquals("实景图(3)", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(tabs.getChildAt(1).isSelected());

        // The tab click moves the pager to position 0, the first photo of the two-photo group, so
        // the counter becomes 1/2.
        tabs.getChildAt(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/2", indicator.getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());
    }

    /**
     * Each name becomes a model whose URL is built from that name, so every photo in a test has a
     * distinct address.
     */
    private static List<BuildingPhotoAlbumModel> photos(String... urls) {
        List<BuildingPhotoAlbumModel> list = new ArrayList<>();
        for (String url : urls) {
            BuildingPhotoAlbumModel model = new BuildingPhotoAlbumModel();
            model.setUrl("http://img/" + url + ".jpg");
            list.add(model);
        }
        return list;
    }
}
