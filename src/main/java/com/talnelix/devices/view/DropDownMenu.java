/*
 * Builds a filter menu as a vertical stack: a tab row, a one-pixel divider, and a frame holding
 * the page content, a dim mask and the popup panels. setDropDownMenu creates one tab per title
 * model and adds the popup views in the same order, so a tab's position is also its panel's child
 * index. switchMenu and closeMenu keep mCurrentTabPosition in step with which panel and mask are
 * shown. They redraw the affected tabs through updateTab and report every tab's state to the
 * listener.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.mode.other.FiltrateTitleModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.util.SelectTypeUtils;
import com.talnelix.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选菜单：顶部一排标签，点击标签在内容上方弹出对应的筛选面板（popupViews 与标签按下标对应），
 * 再次点击或点遮罩收起。标签 id 取 FiltrateTitleModel 的 mTitleType，getTabTopId 返回最近打开的标签 id，
 * setTabText 改的也是这个标签。
 * setConcealLayout(true) 时隐藏自带的标签栏，由页面自己的标签栏调用 setTabClick 打开面板，
 * 标签状态通过 setTabSelectUtils（打开时 type 0，收起时 type 1，数据为每个标签的 LabelThreeSubModel：
 * name 为标签文字，idStr 为图标，isSelect 为打开或已筛选）和 setTabSingleShowClickListener（单个标签文字改变）回传。
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_SELECTED = Color.parseColor("#d61719");
    private static final int TEXT_UNSELECTED = Color.parseColor("#111111");
    private static final String ICON_DOWN = "▼";
    private static final String ICON_UP = "▲";

    private LinearLayout mTabMenuView;      //标签栏
    private View mUnderLine;                //标签栏下划线
    private FrameLayout mContainerView;     //内容、遮罩、弹出面板
    private FrameLayout mPopupMenuViews;    //弹出面板
    private View mMaskView;                 //遮罩

    /**
     * These are parallel lists indexed by tab position. mTabTexts starts as the titles and changes
     * only through setTabTextAt.
     */
    private List<FiltrateTitleModel> mTitleModels = new ArrayList<>();
    private List<String> mTabTexts = new ArrayList<>();
    private int mCurrentTabPosition = -1;   //打开的标签，-1 为收起
    /**
     * closeMenu does not clear this, so after a close, getTabTopId and setTabText still refer to
     * the tab that was just closed.
     */
    private int mLastTabPosition = -1;      //最近打开的标签
    private boolean mConcealLayout = false;

    private SelectTypeUtils mTabSelectUtils;
    private SelectTypeUtils mTabSingleShowClickListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTabMenuView = new LinearLayout(context);
        mTabMenuView.setOrientation(HORIZONTAL);
        mTabMenuView.setBackgroundColor(Color.WHITE);
        addView(mTabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mUnderLine = new View(context);
        mUnderLine.setBackgroundColor(Color.parseColor("#e5e5e5"));
        addView(mUnderLine, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        mContainerView = new FrameLayout(context);
        addView(mContainerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * 隐藏自带的标签栏（页面有自己的标签栏时）
     */
    public void setConcealLayout(boolean conceal) {
        mConcealLayout = conceal;
        mTabMenuView.setVisibility(conceal ? GONE : VISIBLE);
        mUnderLine.setVisibility(conceal ? GONE : VISIBLE);
    }

    public void setDropDownMenu(List<FiltrateTitleModel> titles, List<View> popupViews, View contentView) {
        // Copying the list means later changes to the caller's list cannot shift the tab indexes.
        mTitleModels = new ArrayList<>(titles);
        mTabTexts = new ArrayList<>();
        // Both positions are reset so that no open state survives from an earlier call. The old
        // mask and panels are discarded when the container is cleared below.
        mCurrentTabPosition = -1;
        mLastTabPosition = -1;
        mTabMenuView.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            mTabTexts.add(titles.get(i).getmTitleName());
            addTab(i);
        }
        setConcealLayout(mConcealLayout);

        mContainerView.removeAllViews();
        // A view can have only one parent, so the view is detached from its old one first; addView
        // would otherwise throw.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // Index 0 places the content under the mask and popup frame added after it, so those draw
        // on top.
        mContainerView.addView(contentView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mMaskView = new View(getContext());
        mMaskView.setBackgroundColor(Color.parseColor("#88888888"));
        mMaskView.setOnClickListener(v -> closeMenu());
        mMaskView.setVisibility(GONE);
        mContainerView.addView(mMaskView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        mPopupMenuViews = new FrameLayout(getContext());
        mPopupMenuViews.setVisibility(GONE);
        mContainerView.addView(mPopupMenuViews, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // popupViews.get(i) becomes the panel for tab i. With fewer views than titles, the later
        // tabs open the mask with no panel visible.
        for (View popupView : popupViews) {
            if (popupView.getParent() instanceof ViewGroup) {
                ((ViewGroup) popupView.getParent()).removeView(popupView);
            }
            popupView.setVisibility(GONE);
            mPopupMenuViews.addView(popupView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * 带预设筛选值的菜单：presets 依次对应前面的标签，其余的都归最后一个标签（多于一个时显示“标题(多选)”），
     * 预设数量少于标签数时不预设，“不限”保留标题
     */
    public void setDropDownMenu(List<FiltrateTitleModel> titles, List<LabelThreeSubModel> presets,
                                List<View> popupViews, View contentView) {
        setDropDownMenu(titles, popupViews, contentView);
        // With fewer presets than tabs nothing is preset, but the menu is already fully built by
        // the call above.
        if (presets == null || presets.size() < titles.size()) {
            return;
        }
        int last = titles.size() - 1;
        // Each tab except the last takes the preset at its own index. An empty name or "不限" keeps
        // the title. Every setTabTextAt call also notifies the single-tab listener.
        for (int i = 0; i < last; i++) {
            String name = presets.get(i).getName();
            if (!TextUtils.isEmpty(name) && !TextUtils.equals(name, "不限")) {
                setTabTextAt(i, name);
            }
        }
        // Every preset from index last onward belongs to the last tab. Example: 3 titles and 4
        // presets give last = 2 and rest = 2, so the tab shows its title plus "(多选)". With exactly
        // 3 presets, rest is 1 and the third preset's name is used.
        int rest = presets.size() - last;
        if (rest > 1) {
            setTabTextAt(last, titles.get(last).getmTitleName() + "(多选)");
        } else if (!TextUtils.isEmpty(presets.get(last).getName())
                && !TextUtils.equals(presets.get(last).getName(), "不限")) {
            setTabTextAt(last, presets.get(last).getName());
        }
    }

    private int dp(float dp) {
        return DisplayUtil.dip2px(getContext(), dp);
    }

    /**
     * Each tab is a row holding a text view and then an icon view. updateTab finds them by child
     * index 0 and 1, so that order must stay.
     */
    private void addTab(int position) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(HORIZONTAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, dp(12), 0, dp(12));
        TextView text = new TextView(getContext());
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        TextView icon = new TextView(getContext());
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        icon.setTypeface(DJLUtils.getFontFace(getContext()));
        icon.setPadding(dp(2), 0, 0, 0);
        tab.addView(text);
        tab.addView(icon);
        tab.setOnClickListener(v -> switchMenu(position));
        mTabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        updateTab(position);
    }

    /** 标签文字为 "0" 或空时只显示图标 */
    private static boolean isIconOnly(String text) {
        return TextUtils.isEmpty(text) || TextUtils.equals(text, "0");
    }

    /** 标签被打开，或者文字已不是原标题（有筛选条件）时为选中 */
    private boolean isTabSelect(int position) {
        // Because the comparison is against the title, a preset equal to the title text does not
        // make the tab selected.
        return position == mCurrentTabPosition
                || !TextUtils.equals(mTabTexts.get(position), mTitleModels.get(position).getmTitleName());
    }

    /** 标题模型里的图标，打开时取选中图标 */
    private String getTabIcon(int position) {
        FiltrateTitleModel model = mTitleModels.get(position);
        return position == mCurrentTabPosition ? model.getmSelectTextIcon() : model.getmUnSelectTextIcon();
    }

    private LabelThreeSubModel getTabModel(int position) {
        // The model is rebuilt on every call. Its icon is the title model's icon, possibly null,
        // not the arrow fallback that updateTab draws.
        return new LabelThreeSubModel(getTabIcon(position), mTabTexts.get(position), isTabSelect(position));
    }

    private void updateTab(int position) {
        LinearLayout tab = (LinearLayout) mTabMenuView.getChildAt(position);
        TextView text = (TextView) tab.getChildAt(0);
        TextView icon = (TextView) tab.getChildAt(1);
        String tabText = mTabTexts.get(position);
        // Only the displayed text is blanked; the stored value stays "0" or empty, and isTabSelect
        // compares that stored value.
        text.setText(isIconOnly(tabText) ? "" : tabText);
        // 标题模型没有图标时，自带标签栏用箭头
        String tabIcon = getTabIcon(position);
        icon.setText(tabIcon != null ? tabIcon : position == mCurrentTabPosition ? ICON_UP : ICON_DOWN);
        int color = isTabSelect(position) ? TEXT_SELECTED : TEXT_UNSELECTED;
        text.setTextColor(color);
        icon.setTextColor(color);
    }

    /** 把全部标签状态回传给页面的标签栏 */
    private void notifyTabSelect(int type) {
        if (mTabSelectUtils != null) {
            // A new list with one entry per title is sent each time, so the page's tab bar can
            // redraw all tabs, including one that just lost its open state.
            List<LabelThreeSubModel> list = new ArrayList<>();
            for (int i = 0; i < mTitleModels.size(); i++) {
                list.add(getTabModel(i));
            }
            mTabSelectUtils.getData(list, type);
        }
    }

    /**
     * 点击标签：打开对应面板，点的是已打开的标签则收起
     */
    private void switchMenu(int position) {
        // mPopupMenuViews is null until setDropDownMenu has run, so clicks before then, or with an
        // index outside the tabs, are ignored.
        if (mPopupMenuViews == null || position < 0 || position >= mTitleModels.size()) {
            return;
        }
        if (position == mCurrentTabPosition) {
            closeMenu();
            return;
        }
        // The previously open tab is redrawn after the position moves so it loses its open icon.
        // Switching tabs sends a single type 0 notification, not a close followed by an open.
        int old = mCurrentTabPosition;
        mCurrentTabPosition = position;
        mLastTabPosition = position;
        for (int i = 0; i < mPopupMenuViews.getChildCount(); i++) {
            mPopupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
        mPopupMenuViews.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
        if (old >= 0) {
            updateTab(old);
        }
        updateTab(position);
        notifyTabSelect(0);
    }

    /**
     * 页面自己的标签栏点击时调用
     */
    public void setTabClick(int position) {
        switchMenu(position);
    }

    public void closeMenu() {
        // Closing when nothing is open returns early and sends no type 1 notification.
        if (mCurrentTabPosition == -1) {
            return;
        }
        int old = mCurrentTabPosition;
        // The position is cleared before updateTab so the old tab draws as closed. It keeps the
        // selected colour only if its text differs from its title.
        mCurrentTabPosition = -1;
        mPopupMenuViews.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
        updateTab(old);
        notifyTabSelect(1);
    }

    public boolean isShowing() {
        return mCurrentTabPosition != -1;
    }

    /**
     * 最近打开的标签 id（FiltrateTitleModel 的 mTitleType），没打开过为 ""
     */
    public String getTabTopId() {
        return mLastTabPosition == -1 ? "" : mTitleModels.get(mLastTabPosition).getmTitleType();
    }

    /**
     * 设置最近打开的标签的文字
     */
    public void setTabText(String text) {
        if (mLastTabPosition != -1) {
            setTabTextAt(mLastTabPosition, text);
        }
    }

    /**
     * position must be a valid tab index, because List.set throws for any other value.
     */
    private void setTabTextAt(int position, String text) {
        mTabTexts.set(position, text);
        updateTab(position);
        if (mTabSingleShowClickListener != null) {
            // The listener receives the updated model together with its index, so the page's own
            // tab bar can redraw just this tab.
            mTabSingleShowClickListener.getData(getTabModel(position), position);
        }
    }

    /**
     * 标签是否可以点击（作用于已有的标签）
     */
    public void setTabClickable(boolean clickable) {
        // Only tabs built so far are changed. A later setDropDownMenu creates new tabs, which
        // start clickable and enabled.
        for (int i = 0; i < mTabMenuView.getChildCount(); i++) {
            mTabMenuView.getChildAt(i).setClickable(clickable);
            mTabMenuView.getChildAt(i).setEnabled(clickable);
        }
    }

    public void setTabSelectUtils(SelectTypeUtils tabSelectUtils) {
        mTabSelectUtils = tabSelectUtils;
    }

    public void setTabSingleShowClickListener(SelectTypeUtils listener) {
        mTabSingleShowClickListener = listener;
    }
}
