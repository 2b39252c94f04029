/*
 * Helpers for Robolectric tests whose HTTP replies arrive on background threads. find, which backs
 * waitForText and scrollToText, loops for up to ten seconds. Each round it advances the main
 * looper by 20 ms, scans every TextView under the decor view for a shown, non-input, exact match,
 * optionally scrolls, then sleeps 50 ms of real time. waitForGone runs the same loop until the
 * text disappears. The click helpers climb from a found TextView to its row or to its nearest
 * clickable ancestor, and freshProcess resets static singletons between tests by reflection.
 */
package com.talnelix.devices.activity.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** 测试用：等待界面出现文字（HTTP 在后台线程答复），收集界面文字，点文字所在的可点击行 */
public final class ScreenViews {

    /**
     * Only static helpers, so no instances.
     */
    private ScreenViews() {
    }

    /**
     * 像新进程一样开始：Robolectric 每个测试换一个 Application，但静态单例还留着前面测试的
     * 界面（EventBus 的订阅者）和 Application（UserUtils），这里把它们清掉
     */
    public static void freshProcess() throws ReflectiveOperationException {
        // With the field null, the next EventBus.getDefault() builds a new bus that has no
        // subscribers left over from earlier tests.
        clearStatic(org.greenrobot.eventbus.EventBus.class, "defaultInstance");
        clearStatic(com.talnelix.devices.util.UserUtils.class, "instance");
    }

    /**
     * getDeclaredField finds only fields declared on c itself, and set(null, ...) works only on a
     * static field.
     */
    private static void clearStatic(Class<?> c, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** 反复空转主线程直到界面（输入框以外）出现 text，返回显示它的 TextView */
    public static TextView waitForText(Activity activity, String text) throws InterruptedException {
        return find(activity, text, false);
    }

    /** 像手机上的用户一样往下翻（每个还能往下滚的列表或滚动区各翻一段），直到界面显示 text，返回显示它的 TextView */
    public static TextView scrollToText(Activity activity, String text) throws InterruptedException {
        return find(activity, text, true);
    }

    private static TextView find(Activity activity, String text, boolean scroll) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // idleFor advances the looper's clock and runs due tasks, including callbacks posted
            // from HTTP threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (TextView v : textViews(activity.getWindow().getDecorView())) {
                // isShown requires the view and every ancestor to be visible; EditText is skipped
                // so that typed text never counts as shown content.
                if (v.isShown() && !(v instanceof EditText) && text.equals(v.getText().toString())) {
                    return v;
                }
            }
            if (scroll) {
                // Scrolling happens after a failed scan, so the next round idles and then scans
                // the content that moved into view.
                scrollDown(activity.getWindow().getDecorView());
            }
            // Real time lets background threads reply; idleFor alone does not wait for them.
            Thread.sleep(50);
        }
        // The message lists every shown text, to explain the failure.
        throw new AssertionError("not shown: " + text + " in " + texts(activity));
    }

    private static void scrollDown(View v) {
        // List views move 200 px through scrollListBy; other views move only when
        // canScrollVertically(1) reports more content below. Recursion into children continues
        // either way, so nested scroll areas each move.
        if (v instanceof AbsListView && v.isShown()) {
            ((AbsListView) v).scrollListBy(200);
        } else if (v.isShown() && v.canScrollVertically(1)) {
            v.scrollBy(0, 200);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scrollDown(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** 反复空转主线程直到界面不再显示 text */
    public static void waitForGone(Activity activity, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The check runs before the deadline test, so it returns at once if the text is already
        // absent; texts here also includes input fields.
        while (texts(activity).contains(text)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("still shown: " + text);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50);
        }
    }

    /** 界面上显示着的全部文字 */
    public static List<String> texts(Activity activity) {
        List<String> list = new ArrayList<>();
        for (TextView v : textViews(activity.getWindow().getDecorView())) {
            if (v.isShown()) {
                list.add(v.getText().toString());
            }
        }
        return list;
    }

    /** 点 v 所在的列表行（id 为 0）或行里 id 的控件 */
    public static void clickRow(View v, int id) {
        // Precondition: v lies inside a RecyclerView. The loop stops at the row, the direct child
        // of the RecyclerView; id 0 clicks that row, and any other id clicks the matching child
        // inside it.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        (id == 0 ? v : v.findViewById(id)).performClick();
    }

    /** v 或它外层第一个可点的控件，如文字所在的筛选标签 */
    public static View clickable(View v) {
        // Precondition: v or one of its ancestors is clickable.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** 手指从列表顶部往下拉，松开（下拉刷新） */
    public static void pullDown(View list) {
        long now = SystemClock.uptimeMillis();
        // The finger goes down at (100,100), moves through y 120 to 400 in steps of 20 (15 moves),
        // and lifts at 400 after 500 ms of event time.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 400; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    /** 点 v 所在的网格/列表项 */
    public static void tapItem(View v) {
        while (!(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        AdapterView<?> parent = (AdapterView<?>) v.getParent();
        // The position comes from the adapter view itself, and the id is passed as 0.
        parent.performItemClick(v, parent.getPositionForView(v), 0);
    }

    /**
     * Pre-order walk, parents before children, so texts come out in tree order; input fields are
     * included.
     */
    private static List<TextView> textViews(View v) {
        List<TextView> list = new ArrayList<>();
        if (v instanceof TextView) {
            list.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                list.addAll(textViews(((ViewGroup) v).getChildAt(i)));
            }
        }
        return list;
    }
}
