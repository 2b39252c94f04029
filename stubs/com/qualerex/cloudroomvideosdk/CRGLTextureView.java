// Stand-in for the Qualerex video SDK's CRGLTextureView (not served by any registry): the base view of
// VideoUIView and ScreenShareUIView. It holds a TextureView and draws the frames given to update() with the
// SDK's CRGL renderers, fitted into the view with the picture's aspect ratio. Where the TextureView gets no
// surface (no hardware drawing, as under Robolectric) an ARGB32 frame is drawn as a bitmap in the same place.
package com.qualerex.cloudroomvideosdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import com.qualerex.cloudroomvideosdk.model.VIDEO_FORMAT;

import java.nio.ByteBuffer;

public abstract class CRGLTextureView extends RelativeLayout implements TextureView.SurfaceTextureListener {
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    private TextureView mTextureView = null;
    private SurfaceTexture mSurfaceTexture = null;
    private CRGLBaseRender mRender = null;
    private int mPicWidth = 0;
    private int mPicHeight = 0;
    /** 没有 Surface 时画的一帧及其位置 */
    private Bitmap mFrameBitmap = null;
    private final Rect mShowRect = new Rect();

    public CRGLTextureView(Context context) {
        super(context);
        addTextureView();
    }

    public CRGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextureView();
    }

    public CRGLTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addTextureView();
    }

    public CRGLTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addTextureView();
    }

    private void addTextureView() {
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract Bitmap getDrawingBitmap();

    protected abstract void onTextureLayoutChanged(int left, int top, int right, int bottom);

    protected abstract void clearMessage();

    protected int getPicWidth() {
        return mPicWidth;
    }

    protected int getPicHeight() {
        return mPicHeight;
    }

    protected boolean isTextureAvailable() {
        return mSurfaceTexture != null;
    }

    /** 显示一帧：按格式创建渲染器，图像等比居中 */
    protected void update(byte[] dat, int width, int height, VIDEO_FORMAT fmt, long frameTime) {
        if (dat == null || width <= 0 || height <= 0) {
            return;
        }
        boolean sizeChanged = width != mPicWidth || height != mPicHeight;
        mPicWidth = width;
        mPicHeight = height;
        if (!isTextureAvailable()) {
            if (sizeChanged) {
                updateShowRect();
            }
            if (fmt == VIDEO_FORMAT.VFMT_ARGB32 && dat.length >= width * height * 4) {
                mFrameBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                mFrameBitmap.copyPixelsFromBuffer(ByteBuffer.wrap(dat, 0, width * height * 4));
                invalidate();
            }
            return;
        }
        if (mRender != null && mRender.getVideoFormat() != fmt) {
            releaseRender();
        }
        if (mRender == null) {
            mRender = CRGLBaseRender.createRender(fmt, mSurfaceTexture);
            if (mRender == null) {
                return;
            }
            sizeChanged = true;
        }
        if (sizeChanged) {
            updateShowRect();
        }
        mRender.updateFrame(dat, width, height, fmt, frameTime);
    }

    private void updateShowRect() {
        int viewW = mTextureView.getWidth();
        int viewH = mTextureView.getHeight();
        if (viewW <= 0 || viewH <= 0 || mPicWidth <= 0 || mPicHeight <= 0) {
            return;
        }
        int showW = viewW;
        int showH = viewW * mPicHeight / mPicWidth;
        if (showH > viewH) {
            showH = viewH;
            showW = viewH * mPicWidth / mPicHeight;
        }
        int left = (viewW - showW) / 2;
        int top = (viewH - showH) / 2;
        if (mRender != null) {
            mRender.setShowRect(left, top, showW, showH);
        }
        mShowRect.set(left, top, left + showW, top + showH);
        onTextureLayoutChanged(left, top, left + showW, top + showH);
    }

    /** 没有 Surface 时，画面画在 TextureView 之上、其余子视图（如标注层）之下 */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (child == mTextureView && mFrameBitmap != null && !isTextureAvailable()) {
            canvas.drawBitmap(mFrameBitmap, null, mShowRect, null);
        }
        return more;
    }

    public void clear() {
        clearMessage();
        mFrameBitmap = null;
        invalidate();
        mPicWidth = 0;
        mPicHeight = 0;
        if (mRender != null) {
            mRender.clearRender();
        }
    }

    /** 换一个新的 TextureView（格式切换时，解码器与 EGL 不能共用一个 Surface） */
    protected void resetTextureView() {
        releaseRender();
        mSurfaceTexture = null;
        mTextureView.setSurfaceTextureListener(null);
        removeView(mTextureView);
        addTextureView();
    }

    private void releaseRender() {
        if (mRender != null) {
            mRender.destroyRender();
            mRender = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearMessage();
        releaseRender();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        updateShowRect();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        updateShowRect();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseRender();
        mSurfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
