// Stand-in for MaterialIntroView (co.mobiwise.materialintro): a dimmed overlay over the whole
// activity that leaves the target view uncovered, with the info text beside it. Each usage id is
// shown once (kept in SharedPreferences); a tap anywhere dismisses it, marks the id as shown and
// tells the listener. Builder.show() returns true when the id was shown before and nothing is
// shown now, false when the overlay is now on screen.
package co.mobiwise.materialintro.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.mobiwise.materialintro.animation.MaterialIntroListener;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.shape.ShapeType;

public class MaterialIntroView extends FrameLayout {

    private static final String PREFERENCES = "material_intro_preferences";

    private final Paint dimPaint = new Paint();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect hole = new Rect();
    private final TextView infoView;
    private final int margin;
    private View target;
    private String usageId;
    private boolean dotEnabled;
    private boolean fadeEnabled;
    private boolean performClick;
    private MaterialIntroListener listener;

    public MaterialIntroView(Context context) {
        super(context);
        setWillNotDraw(false);
        dimPaint.setColor(0xB3000000);
        dotPaint.setColor(0xCCFFFFFF);
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        infoView.setPadding(margin * 2, margin, margin * 2, margin);
        addView(infoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** 目标在本视图中的区域，外扩一个边距 */
    private void locateTarget() {
        int[] own = new int[2];
        int[] pos = new int[2];
        getLocationInWindow(own);
        target.getLocationInWindow(pos);
        hole.set(pos[0] - own[0] - margin, pos[1] - own[1] - margin,
                pos[0] - own[0] + target.getWidth() + margin, pos[1] - own[1] + target.getHeight() + margin);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        locateTarget();
        // 目标在上半屏时文字放在其下方，否则放在上方
        int h = infoView.getMeasuredHeight();
        int y = hole.centerY() < getHeight() / 2 ? hole.bottom + margin : hole.top - margin - h;
        infoView.layout(0, y, getWidth(), y + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, hole.top, dimPaint);
        canvas.drawRect(0, hole.bottom, w, h, dimPaint);
        canvas.drawRect(0, hole.top, hole.left, hole.bottom, dimPaint);
        canvas.drawRect(hole.right, hole.top, w, hole.bottom, dimPaint);
        if (dotEnabled) {
            // This stub draws the dot as a still circle, while MaterialIntroView animates its dot.
            canvas.drawCircle(hole.centerX(), hole.centerY(), margin * 1.5f, dotPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            boolean onTarget = hole.contains((int) event.getX(), (int) event.getY());
            dismiss();
            if (performClick && onTarget) {
                target.performClick();
            }
            if (listener != null) {
                listener.onUserClicked(usageId);
            }
        }
        return true;
    }

    private void dismiss() {
        preferences(getContext()).edit().putBoolean(usageId, true).apply();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialIntroView view;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new MaterialIntroView(activity);
        }

        public Builder enableDotAnimation(boolean enable) {
            view.dotEnabled = enable;
            return this;
        }

        /** 焦点总在目标中央 */
        public Builder setFocusGravity(FocusGravity focusGravity) {
            return this;
        }

        /** 焦点区域总是目标本身外扩一个边距 */
        public Builder setFocusType(Focus focus) {
            return this;
        }

        public Builder enableFadeAnimation(boolean enable) {
            view.fadeEnabled = enable;
            return this;
        }

        public Builder performClick(boolean performClick) {
            view.performClick = performClick;
            return this;
        }

        public Builder setListener(MaterialIntroListener listener) {
            view.listener = listener;
            return this;
        }

        public Builder setInfoText(CharSequence infoText) {
            view.infoView.setText(infoText);
            return this;
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        /** 只有矩形一种形状 */
        public Builder setShape(ShapeType shape) {
            return this;
        }

        public Builder setUsageId(String usageId) {
            view.usageId = usageId;
            return this;
        }

        public boolean show() {
            if (preferences(activity).getBoolean(view.usageId, false)) {
                return true;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (view.fadeEnabled) {
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(300);
            }
            return false;
        }
    }
}
