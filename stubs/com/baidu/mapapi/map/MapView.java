// Stand-in for the Baidu map SDK's MapView (no map renderer): a plain view that draws a plain
// background with the BaiduMap's overlays on it, reports taps to BaiduMap and pans it when the
// user drags (if gestures are enabled).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.SDKInitializer;

public class MapView extends View {

    private static final int BACKGROUND = 0xFFEDE9E1;

    private BaiduMap map;
    private int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        SDKInitializer.remember(context);
        map = new BaiduMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /** 不绘制缩放按钮，故无需处理 */
    public void showZoomControls(boolean show) {
    }

    /**
     * The body is empty here. The SDK's MapView resumes its map drawing in this call.
     */
    public void onResume() {
    }

    /**
     * The body is empty here. The SDK's MapView pauses its map drawing in this call.
     */
    public void onPause() {
    }

    /**
     * This only clears the overlays. The SDK's MapView also releases the map itself here.
     */
    public void onDestroy() {
        map.clear();
    }

    /** 视图中心的屏幕坐标；尚未布局时按屏幕大小计 */
    Point centerScreen() {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            w = dm.widthPixels;
            h = dm.heightPixels;
        }
        return new Point(w / 2, h / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            map.onLaidOut();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        map.draw(canvas);
    }

    /**
     * Only one-finger drags and taps are handled. The SDK's map view also zooms on a pinch or
     * double tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && map.canDrag()
                        && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.drag((int) (event.getX() - lastX), (int) (event.getY() - lastY), true, false);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (dragging) {
                    map.drag((int) (event.getX() - lastX), (int) (event.getY() - lastY), false, false);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.drag((int) (event.getX() - lastX), (int) (event.getY() - lastY), false, true);
                } else {
                    map.tap((int) event.getX(), (int) event.getY());
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
