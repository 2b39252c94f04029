/*
 * Makes an AppBarLayout stop a fling once the bar is already fully expanded or fully collapsed.
 * Both nested-scroll callbacks run the default behavior first and then check the offset. Scrolls
 * driven by touch are left unchanged.
 */
package com.talnelix.devices.activity.home.secondhouse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * <p>
 * description：处理快速滑动时 以及滚动时 N次伪回弹
 *
 *
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

	public FixAppBarLayoutBehavior() {
	}

	/**
	 * This constructor is needed when the behavior is set from XML through layout_behavior.
	 */
	public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
	                           int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

		super.onNestedScroll(coordinatorLayout, child, target,
				dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
		// After the child has scrolled, the leftover vertical distance decides whether the fling
		// is still pushing against a limit.
		stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target,
	                              int dx, int dy, int[] consumed, int type) {

		super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
		// Before the child scrolls, the full requested dy is checked.
		stopNestedScrollIfNeeded(dy, child, target, type);
	}

	private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
		// Only non-touch scrolling, which comes from a fling, is stopped.
		if (type == ViewCompat.TYPE_NON_TOUCH) {

			int curOffset = getTopAndBottomOffset();

			//这句话解析:dy<0表示手势向下滑，然后目标可见区域（也就是appbarLayout偏移量为0，此时Collapsing处于完整状态）
			//dy>0表示手势向上顶，然后目标不可见区域（也就是appbarLayout偏移量到达最大偏移时[-totalScrollRange]，此时toolbar处于完整状态），请注意此时偏移量是负（-）数。
			if (dy < 0 && curOffset == 0 || dy > 0 && curOffset == -child.getTotalScrollRange()) {
				// Example: with totalScrollRange 300, an upward fling (dy 12) at offset -300 is
				// stopped; the same fling at offset -150 keeps running.
				ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
			}
		}
	}

}
