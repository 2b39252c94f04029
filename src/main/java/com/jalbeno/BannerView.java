/*
 * Carousel built from a ViewPager above a row of indicator dots. When looping with more than one
 * item, the pager adapter reports LOOP_TIMES copies of the data and reduces every page number
 * modulo the data size. A main-thread Handler posts mLoopRunnable, which advances one page and
 * reposts itself while mRunning is set and looping is possible. Touches, detach and pause remove
 * that task, while release and reattach post it again. Nothing is shown until setPages installs an
 * adapter.
 */
package com.jalbeno;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalbeno.holder.BannerHolderCreator;
import com.jalbeno.holder.BannerViewHolder;
import com.jalbeno.transformer.ScaleYTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：页面由 BannerHolderCreator 给出的 BannerViewHolder 创建和绑定，下方是圆点指示器。
 * 可循环时 start() 之后每 3 秒自动翻到下一页；可循环或打开全部滑动效果时，两侧露出相邻页并按 ScaleYTransformer 缩放。
 * 页码回调（点击、翻页）给出的都是数据下标。
 */
public class BannerView extends LinearLayout {
    private static final int DELAY_MS = 3000;
    /** 循环时的总页数倍数，起始页放在中间，左右都能滑很久 */
    private static final int LOOP_TIMES = 1000;

    /**
     * 页面点击
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorContainer;
    private final List<ImageView> mIndicators = new ArrayList<>();
    /**
     * Caller listeners receive data indexes instead of pager page numbers.
     */
    private final List<ViewPager.OnPageChangeListener> mPageChangeListeners = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Never null, because setPages replaces null with an empty list.
     */
    private List<?> mDatas = new ArrayList<>();
    private BannerHolderCreator<? extends BannerViewHolder> mCreator;
    private BannerPageClickListener mBannerPageClickListener;
    private OnTouchListener mOnTouch;
    /**
     * Looping is on by default; setCanLoop rebuilds the pages if they already exist.
     */
    private boolean mCanLoop = true;
    private boolean mAllPictureEffect;
    /**
     * Set by start() and cleared by pause(); the touch and attach handlers repost the loop only
     * while it is true.
     */
    private boolean mRunning;
    /**
     * 0 means the built-in dots from indicatorDrawable are used.
     */
    private int mIndicatorNormalRes;
    private int mIndicatorSelectedRes;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick, so pause() or data shrinking to one item ends the chain at
            // the next run.
            if (mRunning && isLooping()) {
                // With 5 items the pager has 5000 pages and starts at 2500, leaving about 2500
                // forward steps of 3 s each.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, DELAY_MS);
            }
        }
    };

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        // With clipToPadding off, the side padding set in applyEffect shows parts of the
        // neighbouring pages.
        mViewPager.setClipToPadding(false);
        // Height 0 with weight 1 gives the pager all the height left after the 20dp indicator row.
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(20)));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With no data the modulo would divide by zero, so nothing is forwarded.
                if (mDatas.isEmpty()) {
                    return;
                }
                for (ViewPager.OnPageChangeListener l : mPageChangeListeners) {
                    // Example: with 3 items, pager page 1501 is reported as 1501 % 3 = 1.
                    l.onPageScrolled(position % mDatas.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mDatas.isEmpty()) {
                    return;
                }
                int real = position % mDatas.size();
                updateIndicators(real);
                for (ViewPager.OnPageChangeListener l : mPageChangeListeners) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State changes carry no position, so they are forwarded even with no data.
                for (ViewPager.OnPageChangeListener l : mPageChangeListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * 设置数据和页面创建器，回到第一页
     */
    public void setPages(List<?> datas, BannerHolderCreator<? extends BannerViewHolder> creator) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        mCreator = creator;
        // Padding and transformer follow the flags as they are at this call; changing the
        // sliding-effect flag later takes effect only at the next setPages.
        applyEffect();
        mViewPager.setAdapter(new BannerPagerAdapter());
        // Keeps three pages on each side alive, so the neighbours visible through the padding are
        // already built.
        mViewPager.setOffscreenPageLimit(3);
        if (isLooping()) {
            // Starts in the middle at a page that shows item 0; e.g. 3 items give page 1500, and
            // 1500 % 3 = 0.
            int middle = mDatas.size() * LOOP_TIMES / 2;
            mViewPager.setCurrentItem(middle - middle % mDatas.size(), false);
        }
        // Dots are rebuilt after the current item is set, so the selected dot matches the page
        // shown.
        buildIndicators();
    }

    /**
     * 开始自动轮播（仅可循环且多于一页时）
     */
    public void start() {
        // Removing first keeps repeated start() calls from stacking several timer chains.
        mHandler.removeCallbacks(mLoopRunnable);
        mRunning = true;
        if (isLooping()) {
            mHandler.postDelayed(mLoopRunnable, DELAY_MS);
        }
    }

    /**
     * 停止自动轮播
     */
    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    public void onDestroy() {
        pause();
        // Clears every pending message on this handler, not only the loop task.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * false 时只能手动滑动，首尾不相连，也不自动轮播
     */
    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        // Before setPages there is nothing to rebuild; afterwards the adapter, page count and
        // start page are rebuilt for the new mode.
        if (mViewPager.getAdapter() != null) {
            setPages(mDatas, mCreator);
        }
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * @param normalRes   未选中圆点
     * @param selectedRes 选中圆点
     */
    public void setIndicatorRes(int normalRes, int selectedRes) {
        mIndicatorNormalRes = normalRes;
        mIndicatorSelectedRes = selectedRes;
        // Dots are recreated at once, so the new drawables apply to the current selection.
        buildIndicators();
    }

    /**
     * 不循环时也露出两侧相邻页并做缩放效果
     */
    public void setAllPiciureEffectOfSliding(boolean effect) {
        // Read only by applyEffect, so it takes effect from the next setPages.
        mAllPictureEffect = effect;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        mBannerPageClickListener = listener;
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListeners.add(listener);
    }

    /**
     * 先于轮播自身收到触摸事件，返回 true 则事件到此为止
     */
    public void setOnTouch(OnTouchListener listener) {
        mOnTouch = listener;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the listener consumes an event, the autoplay pause and resume below are skipped as
        // well.
        if (mOnTouch != null && mOnTouch.onTouch(this, ev)) {
            return true;
        }
        // 手指按住时暂停自动轮播，松开后继续
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(mLoopRunnable);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resuming restarts the full 3 s wait instead of continuing the old countdown.
                if (mRunning && isLooping()) {
                    mHandler.removeCallbacks(mLoopRunnable);
                    mHandler.postDelayed(mLoopRunnable, DELAY_MS);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mRunning stays set, so onAttachedToWindow can resume the loop.
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning && isLooping()) {
            mHandler.removeCallbacks(mLoopRunnable);
            mHandler.postDelayed(mLoopRunnable, DELAY_MS);
        }
    }

    private boolean isLooping() {
        // A single item never loops: it gets no copies and no autoplay.
        return mCanLoop && mDatas.size() > 1;
    }

    private void applyEffect() {
        if (mCanLoop || mAllPictureEffect) {
            int padding = dp(20);
            mViewPager.setPadding(padding, 0, padding, 0);
            final ScaleYTransformer transformer = new ScaleYTransformer();
            // 有左右内边距时 ViewPager 给当前页的 position 偏了 paddingLeft / 页宽，这里扣掉，让当前页保持原大小
            mViewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(@NonNull View page, float position) {
                    int clientWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
                    // Example: a 1080 px pager with 60 px padding on each side gives a client
                    // width of 960 and an offset of 60/960 = 0.0625, so the centred page reaches
                    // the transformer as 0.
                    float offset = clientWidth > 0 ? (float) mViewPager.getPaddingLeft() / clientWidth : 0f;
                    transformer.transformPage(page, position - offset);
                }
            });
        } else {
            mViewPager.setPadding(0, 0, 0, 0);
            // Plain full-width pages: no padding and no transformer.
            mViewPager.setPageTransformer(false, null);
        }
    }

    private void buildIndicators() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        int margin = dp(3);
        // One dot per data item, not per pager page.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
        // Selects the dot for the pager's current page, or index 0 when there is no data and
        // therefore no dots.
        updateIndicators(mDatas.isEmpty() ? 0 : mViewPager.getCurrentItem() % mDatas.size());
    }

    private void updateIndicators(int selected) {
        for (int i = 0; i < mIndicators.size(); i++) {
            mIndicators.get(i).setImageDrawable(indicatorDrawable(i == selected));
        }
    }

    private Drawable indicatorDrawable(boolean selected) {
        int res = selected ? mIndicatorSelectedRes : mIndicatorNormalRes;
        // A caller-provided resource wins; otherwise a 6dp circle is drawn, opaque white when
        // selected and half-transparent white otherwise.
        if (res != 0) {
            return ContextCompat.getDrawable(getContext(), res);
        }
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setSize(dp(6), dp(6));
        dot.setColor(selected ? 0xffffffff : 0x80ffffff);
        return dot;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 3dp at density 2.75 is 8.25, plus 0.5 truncates to 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Example: 4 items report 4000 pages when looping, otherwise 4.
            return isLooping() ? mDatas.size() * LOOP_TIMES : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Reduces the page number to a data index; with no data the count is 0, so no page is
            // instantiated.
            final int real = position % mDatas.size();
            // Each instantiated page gets a new holder and view; destroyItem only removes the view
            // again.
            BannerViewHolder holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, mDatas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBannerPageClickListener != null) {
                        // Reports the data index captured when the page was built.
                        mBannerPageClickListener.onPageClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
