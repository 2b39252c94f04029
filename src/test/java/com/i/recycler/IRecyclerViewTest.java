/*
 * Checks an IRecyclerView under Robolectric, filled with 30 records through
 * TakeLookAtRecordAdapter. Item clicks report positions offset by 2 from the data index, a long
 * downward drag calls the refresh listener exactly once, and reaching the end asks for more once
 * while loading but not after the footer shows THE_END. setUp lays the list out in a fixed-height
 * frame and idles the main looper so rows exist before each test.
 */
package com.i.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.i.recycler.universaladapter.recyclerview.OnItemClickListener;
import com.i.recycler.widget.LoadMoreFooterView;
import com.talnelix.devices.R;
import com.talnelix.devices.adapter.home.TakeLookAtRecordAdapter;
import com.talnelix.devices.mode.home.TakeLookAtRecordModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list behaviour the screens rely on, driven through the first commit's TakeLookAtRecordAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class IRecyclerViewTest {
    private Activity activity;
    private IRecyclerView list;
    private TakeLookAtRecordAdapter adapter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        list = new IRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new TakeLookAtRecordAdapter(activity);
        list.setAdapter(adapter);
        FrameLayout root = new FrameLayout(activity);
        // A fixed height limits how many rows are laid out at once.
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 800));
        activity.setContentView(root);
        List<TakeLookAtRecordModel> records = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            TakeLookAtRecordModel model = new TakeLookAtRecordModel();
            model.setDkName("客户" + i);
            records.add(model);
        }
        adapter.addAll(records);
        // Idling runs the pending layout so findViewHolderForAdapterPosition can find the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void itemClickReportsTheListPositionTwoAboveTheDataIndex() {
        final Object[] clicked = new Object[2];
        adapter.setOnItemClickListener(new OnItemClickListener<TakeLookAtRecordModel>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, TakeLookAtRecordModel item, int position) {
                clicked[0] = item;
                clicked[1] = position;
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, TakeLookAtRecordModel item, int position) {
                return false;
            }
        });

        // Adapter position 3 holds data index 1 because two rows sit ahead of the data; the
        // listener receives 3, and callers subtract 2 to reach the record.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();

        assertEquals(3, clicked[1]);
        assertSame(adapter.get(1), clicked[0]);
        assertEquals("客户1", adapter.get((Integer) clicked[1] - 2).getDkName());
    }

    @Test
    public void pullingDownFarEnoughRefreshes() {
        final int[] refreshes = {0};
        list.setOnRefreshListener(() -> refreshes[0]++);

        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Sends moves from y 40 to 640 in 30-pixel steps, 21 events in all, for a 630-pixel pull
        // from the down point at y 10.
        for (int y = 40; y <= 640; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 640, 0));

        assertEquals(1, refreshes[0]);
    }

    @Test
    public void reachingTheEndLoadsMoreUntilTheFooterSaysTheEnd() {
        final List<View> loads = new ArrayList<>();
        list.setOnLoadMoreListener(loads::add);
        list.setLoadMoreStatus(LoadMoreFooterView.Status.LOADING);

        // With the offset of 2 shown above, index getItemCount() + 2 lies past the last data row,
        // where the footer is.
        list.smoothScrollToPosition(adapter.getItemCount() + 2);
        // Five seconds of looper time let the smooth scroll finish and the load-more callback
        // fire.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(1, loads.size());
        // The listener receives the footer view itself.
        assertTrue(loads.get(0) instanceof LoadMoreFooterView);

        list.setLoadMoreStatus(LoadMoreFooterView.Status.THE_END);
        // Scrolling up and then back down again reaches the end a second time, and THE_END must
        // not turn that into another load.
        list.smoothScrollBy(0, -300);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        list.smoothScrollToPosition(adapter.getItemCount() + 2);
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(1, loads.size());
    }
}
