/*
 * Checks the all-photos screen without a backend. It passes two groups of two pictures each as the
 * ALL_ALBUM extra and waits for each group's "name(count)" title. It then clicks the second
 * picture of the second group and checks that the screen finishes with RESULT_OK and both indexes.
 */
package com.talnelix.devices.activity.home.secondhouse;

import static com.talnelix.devices.activity.home.ScreenViews.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.secondhouse.HousePicVo;
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 全部照片：按组列出（组名(张数)），点某组的一张图即带回组序号与图序号并关闭
 */
@RunWith(RobolectricTestRunner.class)
public class AllAlbumActivityTest {

    @Test
    public void tapPictureReturnsGroupAndIndex() throws Exception {
        ArrayList<SecondHouseBigImageModel> album = new ArrayList<>();
        album.add(new SecondHouseBigImageModel("客厅", Arrays.asList(pic("/a.png"), pic("/b.png"))));
        album.add(new SecondHouseBigImageModel("卧室", Arrays.asList(pic("/c.png"), pic("/d.png"))));
        Activity activity = Robolectric.buildActivity(AllAlbumActivity.class,
                new Intent().putExtra("ALL_ALBUM", album)).setup().get();
        waitForText(activity, "客厅(2)");
        // The title's parent is only the header; parents are climbed until one contains the
        // group's picture grid.
        View row = (View) waitForText(activity, "卧室(2)").getParent();
        while (row.findViewById(R.id.mgv_house_album) == null) {
            row = (View) row.getParent();
        }
        // findViewById searches the whole subtree, so this returns the second group's grid, the
        // one nearest to its title.
        AdapterView<?> grid = row.findViewById(R.id.mgv_house_album);
        // Position 1 and id 1 select the second picture in the second group, so both expected
        // indexes are 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("parent_index", -1));
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("child_index", -1));
    }

    /**
     * Builds a picture with only its URL set; the grid only needs something to show.
     */
    private static HousePicVo pic(String url) {
        HousePicVo pic = new HousePicVo();
        pic.setUrl(url);
        return pic;
    }
}
