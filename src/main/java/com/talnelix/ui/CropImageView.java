/*
 * Shows a bitmap scaled to fit and centred in the view, with a crop box on top that the user
 * drags, or resizes by its corners, and returns or saves the part of the bitmap under that box.
 * setCropImageFile decodes and rotates the image. layoutImage then computes mImageRect in view
 * coordinates, and resetCropRect places mCropRect inside it. Touch handling moves and resizes
 * mCropRect. getCropImage maps mCropRect back to bitmap pixels. When both output sizes are
 * positive, the box keeps their aspect ratio and the result is scaled to exactly that size.
 */
package com.talnelix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片裁剪控件：图片居中完整显示，上面一个可拖动、拖四角可缩放的裁剪框；给定输出宽高时裁剪框保持该比例，裁出的图缩放到该尺寸
 */
public class CropImageView extends View {
    private Bitmap mBitmap;
    /**
     * Where the bitmap is drawn, in view coordinates; it stays empty until the view has a size and
     * a bitmap is loaded.
     */
    private final RectF mImageRect = new RectF();
    /**
     * The crop area in view coordinates; moveCrop clamps it to mImageRect, and resizeCrop caps its
     * size there.
     */
    private final RectF mCropRect = new RectF();
    private final Paint mShadePaint = new Paint();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A touch within this many pixels (24dp) of both a vertical and a horizontal edge of the box
     * grabs that corner.
     */
    private final float mCornerTouch;
    /**
     * The smallest side the box may have while resizing, 48dp.
     */
    private final float mMinSize;
    private int mOutputX;
    private int mOutputY;
    /** 0 无，1 移动，2-5 拖左上/右上/左下/右下角 */
    private int mTouchMode;
    private float mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mCornerTouch = 24 * density;
        mMinSize = 48 * density;
        mShadePaint.setColor(0x99000000);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * density);
        mBorderPaint.setColor(0xffffffff);
    }

    /**
     * 读入要裁剪的图片（按控件大小采样）并旋转 rotate 度
     */
    public void setCropImageFile(String path, int rotate) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The decode target is twice the larger side of the view, or 2048 before the view has been
        // laid out.
        int max = Math.max(getWidth(), getHeight()) * 2;
        if (max <= 0) {
            max = 2048;
        }
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving would still reach max. For a
        // 9000-pixel-wide image and max 2048: 4500 gives 2, 2250 gives 4, and 1125 stops, so the
        // image is decoded at a quarter size.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= max) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            // If decoding fails, the current image and crop box are left as they were.
            return;
        }
        // The old bitmap is freed only after the new one has decoded.
        recycle();
        mBitmap = rotate(bitmap, rotate);
        layoutImage();
    }

    /**
     * 输出宽高，都大于 0 时固定裁剪框比例；0 表示不限定
     */
    public void setCropWidthHeight(int outputX, int outputY) {
        mOutputX = outputX;
        mOutputY = outputY;
        // A new ratio changes the shape the box must have, so the box is placed again.
        resetCropRect();
        invalidate();
    }

    /**
     * 旋转图片：0 顺时针 90 度，其他值逆时针 90 度
     */
    public void doChange(int type) {
        if (mBitmap == null) {
            return;
        }
        // rotate recycles the old bitmap when it creates a copy, so no other holder of the
        // previous mBitmap may keep drawing it.
        mBitmap = rotate(mBitmap, type == 0 ? 90 : -90);
        layoutImage();
    }

    /**
     * 裁剪框内的图片；设了输出宽高时缩放到该尺寸
     */
    public Bitmap getCropImage() {
        if (mBitmap == null || mImageRect.width() <= 0) {
            return null;
        }
        // Bitmap pixels per displayed pixel; layoutImage scales both axes alike, so the same
        // factor holds vertically. A 2000-pixel-wide bitmap shown 500 wide gives 4, so a box
        // starting 50 px from the image's left edge begins at bitmap x 200.
        float scale = mBitmap.getWidth() / mImageRect.width();
        // Clamping keeps x and y inside the bitmap, and w and h between 1 and the room left, so
        // float rounding cannot push createBitmap out of bounds.
        int x = clamp((int) ((mCropRect.left - mImageRect.left) * scale), 0, mBitmap.getWidth() - 1);
        int y = clamp((int) ((mCropRect.top - mImageRect.top) * scale), 0, mBitmap.getHeight() - 1);
        int w = clamp((int) (mCropRect.width() * scale), 1, mBitmap.getWidth() - x);
        int h = clamp((int) (mCropRect.height() * scale), 1, mBitmap.getHeight() - y);
        Bitmap crop = Bitmap.createBitmap(mBitmap, x, y, w, h);
        if (mOutputX > 0 && mOutputY > 0) {
            // Scaled to the exact output size whatever the crop's own pixel size, which the fixed
            // box ratio keeps nearly undistorted.
            crop = Bitmap.createScaledBitmap(crop, mOutputX, mOutputY, true);
        }
        return crop;
    }

    /**
     * 把裁剪结果存成文件（.png 结尾存 PNG，否则 JPEG）
     *
     * @return 是否保存成功
     */
    public boolean saveCropImage(String path, int quality) {
        Bitmap crop = getCropImage();
        if (crop == null || path == null) {
            return false;
        }
        File file = new File(path);
        // Creates missing parent folders. If that fails, opening the stream throws an IOException,
        // which the catch turns into false.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The extension check ignores case. Android's PNG encoder ignores quality, so quality only
        // affects JPEG output.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return crop.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 释放当前图片
     */
    public void recycle() {
        // mBitmap is cleared even when it was already recycled, and the view redraws as empty.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;
        invalidate();
    }

    private Bitmap rotate(Bitmap bitmap, int degrees) {
        // Multiples of 360, including 0, return the same bitmap with no copy.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may hand back the source itself; only a distinct copy allows the source to
        // be recycled.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private void layoutImage() {
        // Before the first layout the view has no size; onSizeChanged calls this again once it
        // does.
        if (mBitmap == null || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        // The fit-inside scale is the smaller of the two ratios. A 1000x800 view showing a
        // 2000x1000 bitmap gives min(0.5, 0.8) = 0.5, so the image is drawn 1000x500 with its top
        // at 150.
        float scale = Math.min((float) getWidth() / mBitmap.getWidth(), (float) getHeight() / mBitmap.getHeight());
        float w = mBitmap.getWidth() * scale;
        float h = mBitmap.getHeight() * scale;
        mImageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        resetCropRect();
        invalidate();
    }

    /**
     * 裁剪框放在图片中间，取图片能容下的最大尺寸的 80%
     */
    private void resetCropRect() {
        if (mImageRect.isEmpty()) {
            return;
        }
        float w = mImageRect.width() * 0.8f;
        float h = mImageRect.height() * 0.8f;
        // With a fixed ratio, one side of the 80% box shrinks to match. An 800x400 box (ratio 2)
        // with output 1:1 has 2 > 1, so w becomes 400, giving a 400x400 square.
        if (mOutputX > 0 && mOutputY > 0) {
            float ratio = (float) mOutputX / mOutputY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float cx = mImageRect.centerX();
        float cy = mImageRect.centerY();
        mCropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return;
        }
        canvas.drawBitmap(mBitmap, null, mImageRect, null);
        // Four bands cover everything outside the box without overlapping: full-width strips above
        // and below, and side pieces level with the box.
        canvas.drawRect(0, 0, getWidth(), mCropRect.top, mShadePaint);
        canvas.drawRect(0, mCropRect.bottom, getWidth(), getHeight(), mShadePaint);
        canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, mShadePaint);
        canvas.drawRect(mCropRect.right, mCropRect.top, getWidth(), mCropRect.bottom, mShadePaint);
        canvas.drawRect(mCropRect, mBorderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The gesture is claimed only when the press lands on a corner or inside the box;
                // returning false otherwise lets the events go elsewhere.
                mTouchMode = touchMode(x, y);
                mLastX = x;
                mLastY = y;
                return mTouchMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (mTouchMode == 1) {
                    // Movement is measured from the previous event, so mLastX and mLastY are
                    // updated on every move.
                    moveCrop(x - mLastX, y - mLastY);
                } else if (mTouchMode > 1) {
                    resizeCrop(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the gesture.
                mTouchMode = 0;
                return true;
        }
    }

    private int touchMode(float x, float y) {
        boolean left = Math.abs(x - mCropRect.left) < mCornerTouch;
        boolean right = Math.abs(x - mCropRect.right) < mCornerTouch;
        boolean top = Math.abs(y - mCropRect.top) < mCornerTouch;
        boolean bottom = Math.abs(y - mCropRect.bottom) < mCornerTouch;
        // Corners are tested before the interior, so near a corner a press resizes rather than
        // moves the box.
        if (left && top) return 2;
        if (right && top) return 3;
        if (left && bottom) return 4;
        if (right && bottom) return 5;
        return mCropRect.contains(x, y) ? 1 : 0;
    }

    private void moveCrop(float dx, float dy) {
        // Clamps the offset so every edge stays inside the image. With 10 px between the box's
        // left edge and the image's left edge, dx = -30 becomes -10.
        dx = Math.max(mImageRect.left - mCropRect.left, Math.min(mImageRect.right - mCropRect.right, dx));
        dy = Math.max(mImageRect.top - mCropRect.top, Math.min(mImageRect.bottom - mCropRect.bottom, dy));
        mCropRect.offset(dx, dy);
    }

    /**
     * 拖动的角跟着手指，对角不动；固定比例时高度随宽度走
     */
    private void resizeCrop(float x, float y) {
        boolean dragLeft = mTouchMode == 2 || mTouchMode == 4;
        boolean dragTop = mTouchMode == 2 || mTouchMode == 3;
        float anchorX = dragLeft ? mCropRect.right : mCropRect.left;
        float anchorY = dragTop ? mCropRect.bottom : mCropRect.top;
        // The largest side that keeps the dragged corner inside the image, measured from the fixed
        // opposite corner.
        float maxW = dragLeft ? anchorX - mImageRect.left : mImageRect.right - anchorX;
        float maxH = dragTop ? anchorY - mImageRect.top : mImageRect.bottom - anchorY;
        // Each side is the finger's distance from the anchor, capped at the room available and
        // then raised to at least mMinSize.
        float w = Math.max(mMinSize, Math.min(maxW, Math.abs(x - anchorX)));
        float h = Math.max(mMinSize, Math.min(maxH, Math.abs(y - anchorY)));
        if (mOutputX > 0 && mOutputY > 0) {
            float ratio = (float) mOutputX / mOutputY;
            // Width leads and height follows. If that height would leave the image, height is
            // capped and width recomputed: with ratio 2, w 600 and maxH 200, h of 300 becomes 200
            // and w becomes 400.
            h = w / ratio;
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        // The box grows away from the anchor, toward the left or top when a left or top corner is
        // dragged.
        float left = dragLeft ? anchorX - w : anchorX;
        float top = dragTop ? anchorY - h : anchorY;
        mCropRect.set(left, top, left + w, top + h);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
