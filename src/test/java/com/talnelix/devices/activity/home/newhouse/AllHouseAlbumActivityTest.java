/*
 * Builds the all-photos screen from an in-memory album list, with no backend involved. It checks
 * the group titles shown and what a tap on a photo starts. Two albums of two and three photos are
 * passed under ALL_ALBUM. Tapping the second photo of the second group must start the image pager
 * with both indexes at 1 and finish this screen. photos turns short names into photo models for
 * the albums.
 */
package com.talnelix.devices.activity.home.newhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.ScreenViews;
import com.talnelix.devices.activity.other.NewImagePagerActivity;
import com.talnelix.devices.mode.home.newhouse.BuildingPhotoAlbumModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseBigImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllHouseAlbumActivityTest {

    /** 楼盘全部图片：按组列出标题；点“实景图”的第 2 张，回到大图浏览的这一张，本页关闭。 */
    @Test
    public void listsGroupsAndTapReturnsToPagerAtPicture() {
        // The group labels carry their counts, 效果图(2) and 实景图(3), and these match the list sizes
        // and the trailing numbers passed to each model.
        ArrayList<NewHouseBigImageModel> albums = new ArrayList<>(Arrays.asList(
                new NewHouseBigImageModel("效果图(2)", photos("x1", "x2"), 2),
                new NewHouseBigImageModel("实景图(3)", photos("s1", "s2", "s3"), 3)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllHouseAlbumActivity.class).putExtra("ALL_ALBUM", albums);
        AllHouseAlbumActivity activity = Robolectric.buildActivity(AllHouseAlbumActivity.class, intent).setup().get();
        // Runs the work posted during setup, so that it has finished before the texts and the
        // child rows are read.
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenViews.texts(activity).containsAll(Arrays.asList("全部图片", "效果图(2)", "实景图(3)")));

        ListView groups = activity.findViewById(R.id.lv_all_house_album);
        // getChildAt(1) is the second group row, the 实景图 album, and its grid holds that album's
        // three photos.
        GridView grid = groups.getChildAt(1).findViewById(R.id.mgv_house_album);
        // Position 1 with id 1 is the second photo of that group, s2.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewImagePagerActivity.class.getName(), next.getComponent().getClassName());
        // Both indexes count from zero: parent 1 is the 实景图 group and child 1 is its second photo.
        assertEquals(1, next.getIntExtra("parent_index", -1));
        assertEquals(1, next.getIntExtra("child_index", -1));
        // Starting the pager is not enough; the tap must also finish this screen.
        assertTrue(activity.isFinishing());
    }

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
