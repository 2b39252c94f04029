/*
 * Base for full-screen overlays that attach themselves to the hosting Activity's decor view.
 * show() unwraps the context to an Activity, builds the content once through initPopupContent and
 * then onCreate, adds the view at match-parent size, takes focus so back-key events reach it, and
 * calls onShow. dismiss() detaches the view and calls onDismiss. Whether the popup is showing is
 * simply whether the view has a parent.
 */
package com.talnelix.devices.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 弹窗基类：show 时铺满加到 Activity 的窗口上（第一次 show 先建内容再调 onCreate），
 * 点背景或按返回键收起
 */
public abstract class BasePopupView extends FrameLayout {

    private boolean mCreated = false;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusableInTouchMode(true);
        // Taps that reach the backdrop itself close the popup; content stays open only where a
        // clickable child consumes the tap.
        setOnClickListener(v -> dismiss());
    }

    /** 建弹窗内容 */
    protected abstract void initPopupContent();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    private static Activity activityOf(Context context) {
        // Walks the wrapper chain until it reaches an Activity or a context that is not a wrapper;
        // an application context therefore yields null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public BasePopupView show() {
        Activity activity = activityOf(getContext());
        // Does nothing when there is no live Activity or the view is already attached, so calling
        // show twice never adds the view twice.
        if (activity == null || activity.isFinishing() || getParent() != null) {
            return this;
        }
        // Content is built only on the first show; later shows reuse it.
        if (!mCreated) {
            mCreated = true;
            initPopupContent();
            onCreate();
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Key events, including back, are delivered here only while this view has focus.
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            // onDismiss runs only when the view was actually attached, so a second dismiss call
            // has no effect.
            onDismiss();
        }
    }

    public boolean isShow() {
        return getParent() != null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            // Both the down and the up back events are consumed while shown, and only the up event
            // dismisses, so one press closes the popup once.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
