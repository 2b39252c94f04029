/*
 * Draws its children rotated by a multiple of 90 degrees while laying them out as if unrotated.
 * setOrientation fades the view out, stores a quarter-turn index and relayouts; onMeasure and
 * onLayout swap width and height for odd turns, and rotateMeasureMent rebuilds a pair of matrices.
 * Drawing and invalidation go through invMatrix, and touches go through rotMatrix.
 */
package com.talnelix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

public class RotateRelativeLayout extends RelativeLayout implements Rotatable {

    /**
     * Maps the children's unrotated layout space onto this view's own space. It is rebuilt as the
     * inverse of rotMatrix after each measure.
     */
    private Matrix invMatrix = new Matrix();
    /**
     * Maps a point in this view's space into the children's layout space. For example, for one
     * quarter turn with a 100x200 view, (0,0) maps to (200,0).
     */
    private Matrix rotMatrix = new Matrix();
    private RectF   newRectF = new RectF();
    /**
     * Quarter-turn index from 0 to 3, set only by the runnable posted in setOrientation.
     */
    private int   m_nCurrentOrientation = 0;
    private Runnable m_pendingRotate;


    public RotateRelativeLayout(Context context) {
        super(context);
    }

    public RotateRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores selection requests on this layout itself; setSelectedEx reaches the inherited
     * behaviour.
     */
    @Override
    public void setSelected(boolean selected) {
    }

    @Override
    public void refreshDrawableState() {
        super.refreshDrawableState();
        // Below API 16, the pressed state is also pushed to the children here.
        if(Build.VERSION.SDK_INT<16){
            dispatchSetPressed(isPressed());
        }
    }

    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);
    }

    public void setSelectedEx(boolean selected) {
        super.setSelected(selected);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The layout editor draws without rotation, since no matrix has been built there.
        if (isInEditMode()) {
            super.dispatchDraw(canvas);
        } else {

            canvas.save();
            canvas.concat(invMatrix);
            super.dispatchDraw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Works on a copy so the caller's event keeps its coordinates, and recycles the copy after
        // dispatch.
        MotionEvent newEv = MotionEvent.obtain(ev);
        float[] evXY = new float[2];
        evXY[0] = newEv.getX();
        evXY[1] = newEv.getY();
        rotMatrix.mapPoints(evXY);
        newEv.setLocation(evXY[0], evXY[1]);
        boolean ret = super.dispatchTouchEvent(newEv);
        newEv.recycle();
        return ret;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent ev) {
        return super.dispatchTrackballEvent(ev);
    }

    @Override
    public ViewParent invalidateChildInParent(final int[] location, final Rect dirty) {
        // Moves the child's dirty rect into this view's layout space, rotates it onto the screen,
        // and rounds out to whole pixels so no partly covered pixel is skipped.
        dirty.offset(location[0], location[1]);
        newRectF.set(dirty);
        invMatrix.mapRect(newRectF);
        newRectF.roundOut(dirty);
        invalidate(dirty);
        return super.invalidateChildInParent(location, dirty);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // For an odd turn, left/top and right/bottom are swapped, so children get a box whose
        // width is this view's height.
        if (diffOrientationWithScreen_Inverse(m_nCurrentOrientation) % 2 > 0) {
            super.onLayout(changed, t, l, b, r);
        }else{
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the specs swapped. rotateMeasureMent then swaps the measured
        // size back, so 100x200 specs give children 200x100 while this view stays 100x200.
        if (diffOrientationWithScreen_Inverse(m_nCurrentOrientation) % 2 > 0) {
            super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        rotateMeasureMent();
    }

    protected void rotateMeasureMent() {
        int diffOrientery = diffOrientationWithScreen_Inverse(m_nCurrentOrientation);
        if (diffOrientery % 2 > 0) {
            setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        }
        // Each case rotates about the origin and then translates the result back into the positive
        // quadrant. For example, a 90-degree turn sends (x,y) to (-y,x), and adding the measured
        // height gives (h-y, x).
        rotMatrix.reset();
        switch (diffOrientery) {
            case 0: {
                rotMatrix.setRotate(0);
                rotMatrix.postTranslate(0, 0);
                break;
            }
            case 1: {
                rotMatrix.setRotate(90);
                rotMatrix.postTranslate(getMeasuredHeight(), 0);
                break;
            }
            case 2: {
                rotMatrix.setRotate(180);
                rotMatrix.postTranslate(getMeasuredWidth(), getMeasuredHeight());
                break;
            }
            case 3: {
                rotMatrix.setRotate(270);
                rotMatrix.postTranslate(0, getMeasuredWidth());
                break;
            }
        }
        invMatrix = new Matrix(rotMatrix);
        // invert writes the inverse into invMatrix, replacing the copy made just above.
        rotMatrix.invert(invMatrix);
    }

    @Override
    public void setOrientation(int orientation) {
        // Negates the angle into the range 0..359, so 90 becomes 270 and then index 3. An angle
        // not in the switch leaves index 0.
        orientation = Math.abs(-orientation + 360) % 360;
        int nUseOrientationID = 0;
        switch (orientation) {
            case 0:
                nUseOrientationID = 0;
                break;
            case 90:
                nUseOrientationID = 1;
                break;
            case 180:
                nUseOrientationID = 2;
                break;
            case 270:
                nUseOrientationID = 3;
                break;
        }
        // The current index changes only after the fade-out; a second call made during the fade
        // drops the pending turn and is compared with the old index.
        removeCallbacks(m_pendingRotate);
        if (m_nCurrentOrientation != nUseOrientationID && nUseOrientationID != -1) {
            final int targetOrientation = nUseOrientationID;
            Animation outAnim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
            this.startAnimation(outAnim);
            outAnim.getDuration();
            // apply the new orientation once the fade-out has finished, then fade back in
            postDelayed(m_pendingRotate = new Runnable() {

                @Override
                public void run() {
                    // requestLayout reruns onMeasure, which rebuilds both matrices for the new
                    // index.
                    m_nCurrentOrientation = targetOrientation;
                    requestLayout();
                    invalidate();
                    Animation inAnim = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
                    RotateRelativeLayout.this.startAnimation(inAnim);
                }
            }, outAnim.getDuration());
        }

    }

    public static int diffOrientationWithScreen_Inverse(int targetOrientation) {
        // Turns the stored index into its opposite quarter turn. For example, 1 becomes 3, 3
        // becomes 1, and 0 and 2 stay the same.
        return (4 - diffOrientationWithScreen(targetOrientation)) % 4;
    }

    public static int diffOrientationWithScreen(int targetOrientation) {
        // Adds 4 once, so a value from -4 to -1 becomes 0 to 3. Values of 4 or more pass through
        // unchanged.
        if (targetOrientation < 0) {
            targetOrientation += 4;
        }
        return targetOrientation;
    }
}
