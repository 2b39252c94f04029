/*
 * Attaches itself as the ImageView's touch and layout-change listener and drives the MATRIX scale
 * type from two matrices: a base matrix fitting the drawable centered in the view, and a
 * supplementary matrix holding the user's zoom and pan. Pinch, drag and double-tap change the
 * supplementary matrix. applyMatrix then corrects its translation so the image stays inside the
 * view or centered, and sets base times supplementary on the ImageView. update resets both
 * matrices after a size change or a zoomable change; with zoom off the original scale type returns
 * and only taps and long presses act.
 */
package com.talnelix.ui.image.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * 给 ImageView 加上双指缩放、放大后拖动、双击放大/还原；单击图片回调 OnPhotoTapListener，长按回调 OnLongClickListener。
 * 不可缩放时只保留单击和长按。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * 单击在图片上
     */
    public interface OnPhotoTapListener {
        /**
         * @param x 点击处在图片宽度上的比例（0-1）
         * @param y 点击处在图片高度上的比例（0-1）
         */
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView mImageView;
    /**
     * MATRIX is mapped to FIT_CENTER so turning zoom off never falls back to the matrix mode that
     * this class sets.
     */
    private final ImageView.ScaleType mOriginalScaleType;
    /**
     * Fits the drawable centered inside the padded area; rebuilt by update.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan, holding only uniform scales and translations.
     */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch matrix that holds base times supplementary.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Scratch buffer for reading matrix values.
     */
    private final float[] mValues = new float[9];
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private boolean mZoomEnabled = true;
    private OnPhotoTapListener mPhotoTapListener;
    private View.OnLongClickListener mLongClickListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        ImageView.ScaleType scaleType = imageView.getScaleType();
        mOriginalScaleType = scaleType == ImageView.ScaleType.MATRIX ? ImageView.ScaleType.FIT_CENTER : scaleType;
        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the total zoom to 1-3: at scale 2.5 with a pinch factor of 1.5 the target
                // is 3, so the applied factor becomes 3 / 2.5 = 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                // Scaling about the pinch focus keeps the point under the fingers in place.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags are ignored during a pinch so the two gestures do not both move the image.
                if (!mZoomEnabled || mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                // 放大后还能往这个方向拖时不让外层（ViewPager）抢走手势
                RectF rect = getDisplayRect();
                // The image counts as at its edge when it cannot move further in the drag
                // direction, with 1px slack for float rounding; at the edge the parent may take
                // the gesture, for example so a ViewPager can change page.
                boolean atEdge = rect == null || (distanceX > 0 && rect.right <= mImageView.getWidth() + 1)
                        || (distanceX < 0 && rect.left >= -1);
                ViewParent parent = mImageView.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mZoomEnabled) {
                    return false;
                }
                // Above 1.01, which allows for float error, a double tap returns to 1; otherwise
                // it zooms to 2 about the tap point.
                float target = getScale() > 1.01f ? 1f : DOUBLE_TAP_SCALE;
                float factor = target / getScale();
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (mPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    // Reports the tap as a fraction of the displayed image: with the image
                    // spanning x 100-500, a tap at x 300 gives 0.5.
                    mPhotoTapListener.onPhotoTap(mImageView, (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }
        });
        // Replaces any touch listener already set on the view.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        // Before layout the view size is 0, so the base matrix stays identity until onLayoutChange
        // calls update again.
        update();
    }

    public void setZoomable(boolean zoomable) {
        mZoomEnabled = zoomable;
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    /**
     * 图片或控件大小变了之后重新按居中完整显示计算，并还原缩放
     */
    public void update() {
        if (!mZoomEnabled) {
            // Only the scale type changes; the matrices keep their old values until zoom is turned
            // on again.
            mImageView.setScaleType(mOriginalScaleType);
            return;
        }
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable d = mImageView.getDrawable();
        // Content area without padding; the image matrix applies inside the padding.
        int viewW = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        int viewH = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        // Without a drawable, an intrinsic size or a laid-out view, the base matrix stays
        // identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewW > 0 && viewH > 0) {
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewW, viewH), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Since the supplementary matrix holds only uniform scales and translations, MSCALE_X is the
     * user's zoom factor.
     */
    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Drawable bounds in view coordinates, or null when there is no drawable.
     */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        if (mImageView.getScaleType() == ImageView.ScaleType.MATRIX) {
            mDrawMatrix.set(mBaseMatrix);
            mDrawMatrix.postConcat(mSuppMatrix);
            mDrawMatrix.mapRect(rect);
        } else {
            mImageView.getImageMatrix().mapRect(rect);
        }
        // Shifts by the padding because the image matrix maps into the padded content area.
        rect.offset(mImageView.getPaddingLeft(), mImageView.getPaddingTop());
        return rect;
    }

    /**
     * 拖动不超出图片边缘；图片比控件小的方向居中
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null && mImageView.getScaleType() == ImageView.ScaleType.MATRIX) {
            float width = mImageView.getWidth();
            float height = mImageView.getHeight();
            float dx = 0, dy = 0;
            // Horizontal correction. With a view 1000 wide and an image 800 wide at left 50, dx =
            // 100 - 50 = 50 centers it. A wider image whose left is at 30 shifts by -30 so no gap
            // shows.
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            // Folding the correction into the supplementary matrix makes it persist into the next
            // gesture.
            mSuppMatrix.postTranslate(dx, dy);
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        // Only a MATRIX-type view uses the image matrix.
        if (mImageView.getScaleType() == ImageView.ScaleType.MATRIX) {
            mImageView.setImageMatrix(mDrawMatrix);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = v.getParent();
            // On touch-down while zoomed, takes the gesture from the parent at once; onScroll
            // later releases it at the image's edges.
            if (parent != null && mZoomEnabled && getScale() > 1.01f) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        if (mZoomEnabled) {
            // With zoom off, pinches are not tracked.
            mScaleDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        // Consuming every event keeps the detectors receiving the whole gesture; the view's own
        // onTouchEvent then does not run.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes refit and reset the zoom; a move at the same size keeps the user's
        // zoom.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }
}
