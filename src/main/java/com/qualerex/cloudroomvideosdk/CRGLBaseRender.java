/*
 * Base for video renderers that do all their drawing on one private HandlerThread, fed through a
 * Handler. The createRender factory picks a subclass by video format. Callers then push frames,
 * viewport rects, redraw or clear requests and finally a destroy, and each of these is queued to
 * the render thread. Before any of that work runs, the subclass create hook is called once,
 * lazily, on that thread, so GL or codec setup happens on the thread that uses it. Subclasses
 * implement the create, frame update, redraw, clear and destroy hooks, and all of them run only on
 * the render thread.
 */
package com.qualerex.cloudroomvideosdk;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.qualerex.cloudroomvideosdk.model.VIDEO_FORMAT;

abstract class CRGLBaseRender implements Handler.Callback {
    private static final String TAG = "CRGLBaseRender";
    /**
     * Sentinel for an unset width or height; subclasses compare stored dimensions against it.
     */
    protected static final int NULL_VALUE = -1;

    /**
     * Message codes handled in handleMessage; runnables posted to the same handler run directly
     * and never reach handleMessage.
     */
    private static final int MSG_RENDERER_SUFACE = 0x02;    //RenderThread
    private static final int MSG_RENDERER_CLEAR = 0x03;    //RenderThread

    protected  VIDEO_FORMAT mFormat = VIDEO_FORMAT.VFMT_UNKNOW;
    private HandlerThread mRenderThread = null;
    protected Handler           mRenderHandler = null;
    protected SurfaceTexture    mSurfaceTexture = null;
    /**
     * Guards the one-time onRenderCreate call; it is only touched from code running on the render
     * thread.
     */
    private boolean mRenderCreated = false;

    public CRGLBaseRender(VIDEO_FORMAT fmt, SurfaceTexture surfaceTexture)
    {
        mSurfaceTexture = surfaceTexture;
        mFormat = fmt;
        mRenderThread = new HandlerThread(TAG);
        mRenderThread.start();
        // This object is the handler callback, so MSG_* messages arrive in handleMessage. The
        // create step runs on the render thread before the first frame, rect, redraw or destroy
        // work, after construction has finished.
        mRenderHandler = new Handler(mRenderThread.getLooper(), CRGLBaseRender.this);

    }

    //初始化
    private void ensureRenderCreated() {
        // The flag is set before the hook is called, so a create hook that fails is not called
        // again from here.
        if (!mRenderCreated) {
            mRenderCreated = true;
            onRenderCreate();
        }
    }

    /**
     * Returns a CRGLFrameRender for ARGB32 or YUV420P, a CRGLH264Render for H264, and null for any
     * other format, so callers must check for null.
     */
    final static CRGLBaseRender createRender(VIDEO_FORMAT fmt, SurfaceTexture surfaceTexture)
    {
        CRGLBaseRender renderObject = null;
        switch (fmt)
        {
            case VFMT_ARGB32:
            case VFMT_YUV420P:
                renderObject = new CRGLFrameRender(fmt, surfaceTexture);
                break;
            case VFMT_H264:
                renderObject = new CRGLH264Render(fmt, surfaceTexture);
                break;
            default:
                break;
        }
        QualerexVideoSDK.logInfo("createRender fmt:"+fmt + " render:" +renderObject);
        return renderObject;
    }

    public HandlerThread getRenderThread() {
        return mRenderThread;
    }


    @Override
    public boolean handleMessage(Message msg) {
        boolean handleResult = false;
        // The create hook runs before the first message is dispatched, even when that message is a
        // clear.
        ensureRenderCreated();
        switch (msg.what)
        {
            case MSG_RENDERER_SUFACE:
                handleResult = true;
                onRendererSurface();
                break;
            // The subclass first resets its buffered content, then redraws so the cleared state
            // reaches the surface.
            case MSG_RENDERER_CLEAR:
                handleResult = true;
                onClearRender();
                onRendererSurface();
                break;
        }
        return handleResult;
    }


    VIDEO_FORMAT getVideoFormat(){
        return mFormat;
    }

    /**
     * Any pending redraw is removed before a new one is queued, so a burst of requests collapses
     * into a single redraw message.
     */
    protected final void requestRender(){
        mRenderHandler.removeMessages(MSG_RENDERER_SUFACE);
        mRenderHandler.sendEmptyMessage(MSG_RENDERER_SUFACE);
    }

    /**
     * A pending redraw is dropped because the clear message redraws by itself after clearing.
     */
    protected final void clearRender(){
        mRenderHandler.removeMessages(MSG_RENDERER_SUFACE);
        mRenderHandler.sendEmptyMessage(MSG_RENDERER_CLEAR);
    }

    /**
     * Only queued redraw messages are dropped here; frame, rect and clear work that is already
     * queued still runs before this runnable, because the handler runs messages in order.
     */
    protected final void destroyRender(){
        mRenderHandler.removeMessages(MSG_RENDERER_SUFACE);
        mRenderHandler.removeMessages(MSG_RENDERER_SUFACE);
        //释放EGL,OPENGLES
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                // Create is forced even on destroy, so the destroy hook always follows a create.
                ensureRenderCreated();
                onRenderDestroy();
                // Quitting the looper ends the thread, and anything posted to the handler
                // afterwards is not delivered.
                mRenderThread.quit();
            }
        });
    }

    /**
     * The viewport uses GL window coordinates. After it is set the surface is redrawn, so the new
     * rect shows without waiting for the next frame.
     */
    void setShowRect(final int left,final int top,final int width,final int height)
    {
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                ensureRenderCreated();
                GLES20.glViewport(left, top, width, height);
                onRendererSurface();
            }
        });
    }

    /**
     * The byte array is handed to the render thread as is, with no copy made here.
     */
    protected final void updateFrame(final byte[] dataBytes, final int w, final int h, final VIDEO_FORMAT fmt, final long frameTime)
    {
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                ensureRenderCreated();
                // The subclass stores or uploads the frame first, then a coalesced redraw is
                // queued to draw it.
                onUpdateRenderFrame(dataBytes,w,h,frameTime);
                requestRender();
            }
        });
    }

    /***************************以下函数运行在渲染线程中**************************/
    //刷新Surface内容,由子类实现
    protected abstract void onRendererSurface();
    protected abstract void onClearRender();
    //创建Surface,由子类实现
    protected abstract void onRenderCreate();
    protected abstract void onUpdateRenderFrame(byte dataBytes[],int w,int h,long frameTime);
    //销毁Surface,由子类实现
    protected abstract void onRenderDestroy();
}
