/*
 * Centred popup on a half-transparent backdrop. initPopupContent wraps the subclass's content in a
 * clickable frame, centred, with side margins of one tenth of the screen width. The content comes
 * from createImplView, which by default inflates getImplLayoutId, so a subclass overrides one of
 * the two.
 */
package com.talnelix.devices.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 居中弹窗：半透明背景中间放 getImplLayoutId 的布局（或 createImplView 建的内容）
 */
public class CenterPopupView extends BasePopupView {

    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#80000000"));
    }

    protected int getImplLayoutId() {
        // Zero means no layout; a subclass that relies on the default createImplView must return a
        // real layout id.
        return 0;
    }

    /** 弹窗内容，默认加载 getImplLayoutId */
    protected View createImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
    }

    @Override
    protected void initPopupContent() {
        centerPopupContainer = new FrameLayout(getContext());
        // 点内容不收起
        centerPopupContainer.setClickable(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // One tenth of the screen width on each side, e.g. 108 px on a 1080 px screen.
        int margin = getResources().getDisplayMetrics().widthPixels / 10;
        lp.leftMargin = margin;
        lp.rightMargin = margin;
        addView(centerPopupContainer, lp);
        centerPopupContainer.addView(createImplView());
    }
}
