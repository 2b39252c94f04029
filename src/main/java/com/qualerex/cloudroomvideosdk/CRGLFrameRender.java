/*
 * Renders raw ARGB32 or YUV420P frames with OpenGL ES 2 into the SurfaceTexture, on the base
 * class's render thread. An EGL display, window surface and context are created and made current
 * on that thread. If setup throws, everything is torn down and the next frame tries again. The GL
 * program that matches the format is built lazily on the first frame; it receives each frame's
 * bytes and draws them on every redraw, after which the back buffer is swapped. Destroy releases
 * the program first and then the EGL objects.
 */
package com.qualerex.cloudroomvideosdk;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.qualerex.cloudroomvideosdk.model.SDK_LOG_LEVEL_DEF;
import com.qualerex.cloudroomvideosdk.model.VIDEO_FORMAT;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

class CRGLFrameRender extends CRGLBaseRender {
    private final static String TAG = "CRGLFrameRender";
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    /**
     * Created on the first frame after EGL setup succeeds; it stays null for formats other than
     * ARGB32 and YUV420P.
     */
    private CRGLProgram         mGLProgram              =   null;

    private EGL10               mEgl                    =   null;
    private EGLDisplay          mEglDisplay             =   EGL10.EGL_NO_DISPLAY;
    private EGLSurface          mEglSurface             =   EGL10.EGL_NO_SURFACE;
    private EGLContext          mEglContext             =   EGL10.EGL_NO_CONTEXT;

    /**
     * True only after every EGL step in initGLESContext has succeeded. It gates program creation,
     * frame upload and buffer swaps.
     */
    private boolean mBEGLInit = false;

    public CRGLFrameRender(VIDEO_FORMAT fmt, SurfaceTexture surfaceTexture ) {
        super(fmt ,surfaceTexture);
    }

    /**
     * Each failed EGL step throws a RuntimeException with the EGL error text. Fields set before
     * the failure are left for destoryGLESContext to release.
     */
    private void initGLESContext() {
        boolean result = true;
        //获取EGL10实例
        mEgl = (EGL10) EGLContext.getEGL();
        //获取默认的显示设备
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException(
                    "eglGetdisplay failed : "
                            + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }
        //初始化版本
        int versions[] = new int[2];
        result = mEgl.eglInitialize(mEglDisplay, versions);
        if (!result) {
            throw new RuntimeException("eglInitialize failed : "
                    + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        //指定RGBA各位数至少占多少位
        int[] attribs = {
                EGL10.EGL_BUFFER_SIZE, 32,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGL10.EGL_NONE
        };

        // Only one matching config is requested, and configs[0] is then used for both the context
        // and the window surface.
        int[] configsNum = new int[1];
        EGLConfig[] configs = new EGLConfig[1];

        //选择config,配置显示格式
        result = mEgl.eglChooseConfig(mEglDisplay, attribs, configs, 1, configsNum);
        if (!result) {
            throw new RuntimeException("eglChooseConfig failed : "
                    + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        //创建上下文
        int[] attrs_ctx = {
                EGL_CONTEXT_CLIENT_VERSION, 2,//OpenGL版本号
                EGL10.EGL_NONE
        };
        // Passing no shared context gives this renderer a context of its own; the attribute list
        // asks for a version 2 client.
        mEglContext = mEgl.eglCreateContext(mEglDisplay, configs[0],  EGL10.EGL_NO_CONTEXT, attrs_ctx);
        if (mEglContext == EGL10.EGL_NO_CONTEXT) {
            throw new RuntimeException("eglCreateContext failed : "
                    + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }


        //创建Surface
        mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, configs[0], mSurfaceTexture, null);
        // The window surface wraps the SurfaceTexture passed to the constructor, so swapped
        // buffers go to that texture's consumer.
        if (mEglSurface == EGL10.EGL_NO_SURFACE) {
            int error = mEgl.eglGetError();
            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                throw new RuntimeException("eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
            }
            throw new RuntimeException("eglCreateWindowSurface failed : "
                    + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }
        //设置环境
        result = mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
        // Making the context current binds it to the render thread, so init has to run on that
        // thread and every later GL call must as well.
        if (!result) {
            throw new RuntimeException("eglMakeCurrent failed : "
                    + GLUtils.getEGLErrorString(mEgl.eglGetError()));
        }

        mBEGLInit = true;
    }

    //释放EGL
    private void destoryGLESContext() {
        // Teardown errors are swallowed so the fields below are always reset. The context is
        // unbound first so that the context and surface can then be destroyed.
        try{
            if (mEglDisplay != EGL10.EGL_NO_DISPLAY) {
                mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE,EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (mEglContext != EGL10.EGL_NO_CONTEXT) {
                    mEgl.eglDestroyContext(mEglDisplay, mEglContext);
                }
                if (mEglSurface != EGL10.EGL_NO_SURFACE) {
                    mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
                }
                mEgl.eglTerminate(mEglDisplay);
            }
        }catch (Exception e){
        }

        // Fields are reset even when no display was ever obtained, which leaves the object ready
        // for another initGLESContext.
        mEglDisplay = EGL10.EGL_NO_DISPLAY;
        mEglContext = EGL10.EGL_NO_CONTEXT;
        mEglSurface = EGL10.EGL_NO_SURFACE;
        mBEGLInit = false;
    }

    @Override
    protected void onRenderCreate() {
        // The failure is written to the SDK log only once the SDK reports a successful init. The
        // partial EGL state is released, so mBEGLInit stays false and later frames try again.
        try {
            initGLESContext();
        } catch (Exception e) {
            if (QualerexVideoSDK.getInstance().isInitSuccess()) {
                QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_WARN, "initGLESContext Exception:" + e.getMessage());
            }
            e.printStackTrace();
            destoryGLESContext();
        }
    }


    @Override
    protected void onUpdateRenderFrame(byte dataBytes[], int w, int h, long frameTime) {
        // EGL setup is retried on each frame until it succeeds. The base class calls
        // onRenderCreate only once, so this is where recovery happens.
        if(!mBEGLInit){
            this.onRenderCreate();
        }
        if(!mBEGLInit){
            return;
        }
        // For a format with no program, this check repeats on every frame and mGLProgram stays
        // null.
        if(mGLProgram == null){
            createProgram(mFormat);
        }
        if(mGLProgram!= null){
            mGLProgram.updateFrame(dataBytes,w,h);
        }
    }
    @Override
    protected void onClearRender() {
        // There is nothing to clear until the first frame has created a program.
        if(mGLProgram == null){
            return;
        }
        mGLProgram.clearBuffer();
    }

    @Override
    protected void onRenderDestroy() {
        // The program is released first, while the EGL context is still current, and the context
        // after it.
        destroyProgram();
        destoryGLESContext();
    }

    //创建Program
    private void createProgram(VIDEO_FORMAT videoFormat){
        switch (videoFormat){
            case VFMT_ARGB32:
                mGLProgram = new CRGLRGBProgram();
                break;
            case VFMT_YUV420P:
                mGLProgram = new CRGLYUVProgram();
                break;
            default:
                break;
        }
        if(mGLProgram == null){
            Log.w(TAG,"createProgram fail" );
            return;
        }
        // Init errors are logged as warnings and not rethrown, so they do not escape to the render
        // thread.
        try {
            mGLProgram.initProgram();
        }catch (Exception e){
            QualerexVideoSDK.getInstance().writeLog(SDK_LOG_LEVEL_DEF.SDKLEVEL_WARN, "initProgram fail:"+e.toString());
        }
    }
    //销毁Program
    private void destroyProgram(){
        // Setting the field to null lets a later frame rebuild the program.
        if(mGLProgram!=null){
            mGLProgram.uninitProgram();
        }
        mGLProgram = null;
    }

    @Override
    final protected void onRendererSurface() {

        try {
            //清空颜色缓冲区
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            if(mGLProgram != null){
                mGLProgram.drawFrame();
            }
            //glFlush():将命令送给OPENGL来执行
            GLES20.glFlush();
            // Without a working EGL setup there is no surface to present to, so the redraw ends
            // before the swap.
            if(!mBEGLInit){
                return ;
            }

            //交换前后缓冲区，显示渲染结果
            mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
