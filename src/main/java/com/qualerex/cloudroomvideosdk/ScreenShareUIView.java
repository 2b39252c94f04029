/*
 * Shows decoded shared-screen frames in a GL texture view and lays a drawing overlay over it,
 * where the local user draws freehand marks and marks from others are shown on a still image of
 * the shared screen. The overlay registers the meeting callback when it attaches to a window. The
 * callbacks set the share and mark flags, fill or clear the shared mark list and swap the
 * overlay's background bitmap. Each data notification posts a runnable that pulls the latest
 * decoded frame into update. Strokes are kept in background-bitmap pixels, packed into a byte
 * sequence (color, width, point count, points), sent through the meeting instance and drawn back
 * scaled by mShowScale. mAllMarkDatas, mMarkingPath, mShowScale and mPaint are shared by the outer
 * view and the overlay.
 */
package com.qualerex.cloudroomvideosdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.qualerex.cloudroomvideosdk.model.CRVIDEOSDK_ERR_DEF;
import com.qualerex.cloudroomvideosdk.model.RawFrame;
import com.qualerex.cloudroomvideosdk.model.ScreenMarkData;
import com.qualerex.cloudroomvideosdk.model.Size;
import com.qualerex.tool.AndroidTool;

import java.util.ArrayList;
import java.util.List;

public class ScreenShareUIView extends CRGLTextureView {
    private static final String TAG = "ScreenShareUIView";

    /**
     * Message code the handler uses to delete one of the user's own marks once the auto-delete
     * delay has passed.
     */
    private static final int MSG_DELETE_MARK = 1000;
    /**
     * A mark's type field holds the ordinal of one of these constants, so reordering them changes
     * both what is sent and how received marks are read; only JS_PEN is drawn.
     */
    private enum JobType {
        JS_NULL,
        JS_PEN,
        JS_BOLDPEN,
        JS_LINE,
        JS_ARROWLINE,
        JS_RECT,

        /**
         * End marker: drawMark accepts its ordinal as in range, but the switch draws nothing for
         * it.
         */
        JobType_BUTT,
    }

    private ScreenShareMarkView mScreenShareMarkView = null;
    private int mMarkColor = Color.RED;
    /**
     * Stroke width in raw pixels, written into each outgoing mark and used for the stroke in
     * progress.
     */
    private short mMarkWidthPixel = 2;

    private Size mPicSize = new Size(0, 0);
    /**
     * Texture area from the last onTextureLayoutChanged; while it is still the empty initial rect,
     * parseToPicPoint returns (0,0).
     */
    private Rect mTextureRect = new Rect(0, 0, 0, 0);

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that creates the
     * view; it also runs the frame-fetch runnable. Any other message code returns false and is
     * left unhandled.
     */
    private Handler mMainHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if( msg.what == MSG_DELETE_MARK ) {
                String markID = (String) msg.obj;
                //执行删除操作
                ArrayList<String> markIDs = new ArrayList<>();
                markIDs.add(markID);
                // The entry is not removed from mAllMarkDatas here; the callback's delMarkData
                // removes it when it is called with this ID.
                QualerexVideoMeeting.getInstance().delMarkData(markIDs);
                return true;
            }
            return false;
        }
    });

    public ScreenShareUIView(Context context) {
        super(context);
        // Every constructor adds the mark overlay through initScreenShareView.
        initScreenShareView();
    }

    public ScreenShareUIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenShareView();
    }

    public ScreenShareUIView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScreenShareView();
    }
    
    public ScreenShareUIView(Context context, AttributeSet attrs, int defStyle, int priority) {
        super(context, attrs, defStyle, priority);
        initScreenShareView();
    }

    /***************************************************************************
     * 绘制标注相关函数
     ***************************************************************************
     */

    private ArrayList<ScreenMarkData> mAllMarkDatas = new ArrayList<>();
    /**
     * Points of the stroke being drawn, in background-bitmap pixels; cleared on ACTION_DOWN and
     * again after ACTION_UP packs them.
     */
    private ArrayList<PointF> mMarkingPath = new ArrayList<>();

    /**
     * Set only through the overlay's setMarkEnable and checked again in onTouch.
     */
    private boolean mMarkEnable = false;
    /**
     * Set by the mark start and stop callbacks; it gates mark drawing and the one-time background
     * grab in notifyScreenShareData.
     */
    private boolean mMarkStarted = false;

    /**
     * While false, getDrawingBitmap returns null, so the overlay gets no background.
     */
    private boolean mScreenShareStarted = false;
    /**
     * Background shown by the overlay; when setScreenImage is passed null, the old bitmap is
     * recycled.
     */
    private Bitmap mScreenMarkBGBitMap = null;
    private float mShowScale = 1.0f; //视图显示的缩放比例，等于视图控件大小除以背景图宽高
    private Paint mPaint = null;
    /**
     * True only around the invalidate() in ACTION_MOVE; when onDraw sees it, it skips clearing,
     * the background and the stored marks, and draws only the live stroke.
     */
    private boolean mBRedrawMarking = false;
    private int mAutoDeleteMarkTime = 0;

    /**
     * The overlay fills this view and starts hidden; only notifyScreenMarkStarted makes it
     * visible.
     */
    private void initScreenShareView() {
        mScreenShareMarkView = new ScreenShareMarkView(getContext());
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mScreenShareMarkView, lps);
        mScreenShareMarkView.setVisibility(View.GONE);
    }

    public int getMarkColor() {
        return mMarkColor;
    }

    public void setMarkColor(int color) {
        this.mMarkColor = color;
    }

    public short getMarkWidth() {
        return mMarkWidthPixel;
    }

    /**
     * Applies to strokes packed after the change, and to the live stroke the next time it is
     * drawn.
     */
    public void setMarkWidth(short pixel) {
        this.mMarkWidthPixel = pixel;
    }

    /**
     * 设置自动删除标注的时间
     * @param delaySec 延时自动删除标注的时间，单位秒（设置为0或则负数代表不自动删除标注）
     */
    public void setMarkAutoDeleteTime(int delaySec) {
        mAutoDeleteMarkTime = delaySec;
    }

    /**
     *  获取点在UI显示区域中的位置比例,这里返回0.0-1.0形成的比例
     *  比如点位于正中心，返回应该是0.5;0.5。顶部中心，返回:0.5;0.0 ，右上角，返回 1.0，0.0
     */
    public PointF parseToPicPoint(Point screenPoint) {
        PointF point = new PointF(0.0f, 0.0f);
        // Only the width is checked. Example: rect (100,50,500,350) and point (300,200) give
        // ((300-100)/400, (200-50)/300) = (0.5, 0.5).
        if( mTextureRect.right - mTextureRect.left > 0 ) {
            point.set((float)(screenPoint.x - mTextureRect.left) / (float)(mTextureRect.right - mTextureRect.left),
                    (float)(screenPoint.y - mTextureRect.top) / (float)(mTextureRect.bottom - mTextureRect.top));
        }
        return point;
    }

    /**
     *  由上面的位置比例换算出屏幕坐标点
     */
    public Point parseToScreenPoint(PointF picPoint) {
        Point point = new Point(0, 0);
       
        // Scales by the default display's full size rather than by mTextureRect, so it undoes
        // parseToPicPoint only when the texture starts at (0,0) and covers the display. Example:
        // (0.5,0.25) on a 1080x1920 display gives (540,480).
        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        int nScreenWidth = windowManager.getDefaultDisplay().getWidth();
        int nScreenHeight = windowManager.getDefaultDisplay().getHeight();

        point.set((int)(picPoint.x * nScreenWidth),
                (int)(picPoint.y * nScreenHeight));
        
        return point;
    }

    /**
     * 通知显示布局大小发送变化
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    @Override
    protected void onTextureLayoutChanged(int left, int top, int right, int bottom) {
        CRLog.d(TAG + ":onTextureLayoutChanged " + left + ":" + top + ":" + right + ":" + bottom);
        mTextureRect = new Rect(left, top, right, bottom);
    }

    @Override
    protected Bitmap getDrawingBitmap() {
        // Returns null before a share starts and after it stops.
        if( !mScreenShareStarted )
            return null;
        // The native call gets true when the local user is the sharer.
        return getShareScreenBitmap(QualerexVideoMeeting.getInstance().getScreenSharer()
                .equals(QualerexVideoMeeting.getInstance().getMyUserID()));
    }


    /**
     * Registered and unregistered by the overlay on attach and detach, so these methods run only
     * while the overlay is in a window.
     */
    private CRMeetingCallback mCallback = new CRMeetingCallback() {
        //自己进入房间
        @Override
        public void enterMeetingRslt(CRVIDEOSDK_ERR_DEF ret) {
            if( ret == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR ) {
                if (QualerexVideoMeeting.getInstance().isScreenShareStarted()) {
                    //进入房间发现已经共享了，此时我要启用标注，需要知道共享者是谁，共享者是自己，可以直接画，其他人，需要通过全局属性决定，是否允许里边的人画。
                    String sharer = QualerexVideoMeeting.getInstance().getScreenSharer();
                    String myUserID = QualerexVideoMeeting.getInstance().getMyUserID();
                    // Both here and in the other permission paths, getScreenSharer must return
                    // non-null for equals to be called; the sharer may always mark.
                    mScreenShareMarkView.setMarkEnable(QualerexVideoMeeting.getInstance().isEnableOtherMark() || sharer.equals(myUserID));
                    // Logs the mMarkEnable value that setMarkEnable has just stored.
                    CRLog.d("enableOtherMark " + mMarkEnable);
                }
            }
        }

        /*************************************
         * 屏幕共享相关回调
         *************************************
         */
        public void startScreenShareRslt(CRVIDEOSDK_ERR_DEF ret) {
            // Successful local start and stop results go through the same handlers as remote share
            // notifications.
            if( ret == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                //开始共享成功后
                notifyScreenShareStarted();
            }
        }
        public void stopScreenShareRslt(CRVIDEOSDK_ERR_DEF ret) {
            if( ret == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                //停止共享成功后
                notifyScreenShareStopped();
            }
        }

        @Override
        public void notifyScreenShareStarted() {
            // This path uses only the permission flag, without the sharer check;
            // notifyScreenMarkStarted evaluates both again.
            mScreenShareMarkView.setMarkEnable(QualerexVideoMeeting.getInstance().isEnableOtherMark());
            mScreenShareStarted = true;
            // Drops the old background so the next mark start takes a fresh frame.
            mScreenShareMarkView.setScreenImage(null); //屏幕共享的时候强制重置一次背景，确保下次切换进入标注状态的时候需要拿到最新的共享数据做背影
            clear();
        }

        @Override
        public void notifyScreenShareStopped() {
            // clear() runs before the flag is cleared.
            clear();
            mScreenShareStarted = false;
            mScreenShareMarkView.setScreenImage(null);
        }

        /**
         * 数据到来的通知，对每个屏幕解码后图片的数据都会回调。如果标注已经开始，但是mScreenMarkBGBitMap
         * 还没有背影图片，这里需要给与一张。
         *
         * @param userId 进行共享的用户号
         * @param shareRc 进行共享码流在当前逻辑屏幕中的位置大小信息
         * @param shareOriginScrSize 共享屏幕的原始尺寸
         */
        @Override
        public void notifyScreenShareData(String userId, Rect shareRc, Size shareOriginScrSize) {

            // Removing before posting coalesces a burst of notifications into at most one pending
            // frame fetch.
            mMainHandler.removeCallbacks(mScreenShareDataRunnable);
            mMainHandler.post(mScreenShareDataRunnable);

            // A background is given only when none exists, so later frames don't replace it and
            // marks stay over the first frame grabbed.
            if( mMarkStarted &&  mScreenMarkBGBitMap == null ) {
                //收到共享数据，并且标注模式也开启，可以给背影图片数据了
                mScreenShareMarkView.setScreenImage(getDrawingBitmap());
            }
        }

        /**
         * 标注开始回调
         */
        public void startScreenMarkRslt(CRVIDEOSDK_ERR_DEF ret) {
            if( ret == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                //开始标注成功后
                notifyScreenMarkStarted();
            }
        }

        public void stopScreenMarkRslt(CRVIDEOSDK_ERR_DEF ret) {
            if( ret == CRVIDEOSDK_ERR_DEF.CRVIDEOSDK_NOERR) {
                //停止标注成功后
                notifyScreenMarkStopped();
            }
        }

        /**
         * 标注开始后，我们将强制把当前接口数据数据设置为标注显示的背影图
         */
        public void notifyScreenMarkStarted() {
            // The mark list is emptied before the background is set, so the full-mark query that
            // setScreenImage sends on a size change can refill it.
            mMarkStarted = true;
            String sharer = QualerexVideoMeeting.getInstance().getScreenSharer();
            String myUserID = QualerexVideoMeeting.getInstance().getMyUserID();
            mScreenShareMarkView.setMarkEnable(QualerexVideoMeeting.getInstance().isEnableOtherMark() || sharer.equals(myUserID)); //每次标注开启的时候重新处理标注权限逻辑

            mAllMarkDatas.clear(); //标注开始清空标注图
            mScreenShareMarkView.setVisibility(View.VISIBLE);
            // If no share is running, this passes null and the overlay shows black.
            mScreenShareMarkView.setScreenImage(getDrawingBitmap());
        }

        public void notifyScreenMarkStopped() {
            mMarkStarted = false;
            mAllMarkDatas.clear(); //标注停止清空标注图
            mScreenShareMarkView.setVisibility(View.GONE);
            // Hides the overlay and recycles its background.
            mScreenShareMarkView.setScreenImage(null);
        }

        /**
         * 标注权限有所更改
         *
         * @param sendperm 是否允许非主讲人标注
         */
        public void enableOtherMark(boolean sendperm) {
            String sharer = QualerexVideoMeeting.getInstance().getScreenSharer();
            String myUserID = QualerexVideoMeeting.getInstance().getMyUserID();

            // The sharer may mark whatever the permission says.
            mScreenShareMarkView.setMarkEnable(sendperm || sharer.equals(myUserID));
            CRLog.d("enableOtherMark " + sendperm);
        }

        /**
         * 其他人的标注数据过来了
         *
         * @param markData 服务器推过来的标注数据
         */
        public void sendMarkData(ScreenMarkData markData) {
            // Duplicates, as judged by ScreenMarkData.equals, are ignored.
            if( mAllMarkDatas.contains(markData) ) return; //已经包含

            mAllMarkDatas.add(markData);
            // postInvalidate may be called from any thread and schedules a redraw of the overlay.
            mScreenShareMarkView.postInvalidate();
            CRLog.d("sendMarkData:" + mAllMarkDatas.size());
        }

        /**
         * 主动查询的标注列表已到来
         *
         * @param allMarkDatas 全部的标注数据
         */
        public void sendAllMarkData(ArrayList<ScreenMarkData> allMarkDatas) {
            // Replaces the whole list with the queried set.
            mAllMarkDatas.clear();
            mAllMarkDatas.addAll(allMarkDatas);
            mScreenShareMarkView.postInvalidate();
            CRLog.d("sendMarkData:" + mAllMarkDatas.size());
        }

        /**
         * 清理全部标注
         */
        public void clearAllMarks() {
            mAllMarkDatas.clear();
            mScreenShareMarkView.postInvalidate();
        }

        /**
         * 删除数组中对应标注ID号的标注
         */
        public void delMarkData(List<String> markIDs, String userID) {
            // For each ID, at most the first matching mark is removed; the break also stops the
            // index loop once the list has shrunk. Unknown IDs are ignored.
            for( String markID : markIDs ) {
                int sz = mAllMarkDatas.size();
                for( int nIndex = 0; nIndex < sz; nIndex ++ ) {
                    ScreenMarkData markData = mAllMarkDatas.get(nIndex);
                    CRLog.d("delMarkData index:" + nIndex + " MarkID:" + markData.markID);
                    if( markID.equals(markData.markID) ) {
                        mAllMarkDatas.remove(markData);
                        break;
                    }
                }
            }
            mScreenShareMarkView.postInvalidate();
        }

    };

    /**
     * Frame buffer reused on every fetch and filled in by getShareScreenDecodeImg.
     */
    private RawFrame mShowFrame = new RawFrame();
    private  Runnable mScreenShareDataRunnable = new Runnable() {
        @Override
        public void run() {
            // Frames are not fetched while this view is hidden or gone.
            if ( getVisibility() != VISIBLE ){
                return;
            }
            if( !QualerexVideoMeeting.getInstance().getShareScreenDecodeImg(mShowFrame) )
                return ;

            if( mShowFrame.dat == null ||  mShowFrame.dat.length <= 0 )
                return;

            // Passes the frame's pixels, size, format and time to the inherited update.
            update(mShowFrame.dat, mShowFrame.frameWidth, mShowFrame.frameHeight, mShowFrame.fmt, mShowFrame.frameTime);
        }
    };

    @Override
    protected void clearMessage() {
    }

    /*****************************************************************
     * 屏幕标注界面，采集与绘制标注
     ****************************************************************
     */
    private class ScreenShareMarkView  extends View {
        /**
         * Byte offset of the point count. Layout: bytes 0-3 are alpha, blue, green, red; 4-5 the
         * width; 6-7 the count; then 4 bytes per point, with x and y as big-endian shorts.
         */
        private static final int POINT_POS = 6;
        /**
         * Turns on dithering and bitmap filtering for the scaled background.
         */
        private PaintFlagsDrawFilter mPaintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);

        public ScreenShareMarkView(Context context) {
            super(context);
            init();
        }

        public ScreenShareMarkView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        public ScreenShareMarkView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init();
        }

        private void init(){
            // mPaint belongs to the outer view; one overlay is created, and its init sets the
            // paint's style.
            mPaint = new Paint();
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setAntiAlias(true);
            mPaint.setStrokeWidth(AndroidTool.dip2px(getContext(), 1.0f)); //1dp的线条
        }

        /**
         * The touch listener is removed as well as the flag being cleared, so a disabled overlay
         * gets no strokes.
         */
        void setMarkEnable(boolean enable) {
            mMarkEnable = enable;
            setOnTouchListener(enable ? mOnTouchListener : null);
        }

        /**
         * 注册事件
         */
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // The callback is registered only while the overlay is attached.
            QualerexVideoMeeting.getInstance().registerCallback(mCallback);
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();

            QualerexVideoMeeting.getInstance().unregisterCallback(mCallback);
        }

        /**
         * Null recycles the current background and stretches the overlay over the parent. A first
         * image, a null or a size change recomputes the scale and, while in marked state, asks for
         * all marks again. Example: replacing 1920x1080 with 1920x1080 asks for nothing.
         */
        void setScreenImage(Bitmap bitMap) {
            View parent = (View)getParent();
            boolean noOldImage = mScreenMarkBGBitMap == null;
            if( bitMap == null ) {
                //销毁之前的图片
                if( !noOldImage ) {
                    mScreenMarkBGBitMap.recycle();
                    mScreenMarkBGBitMap = null;
                }
                // Uses the parent's current size, so the parent should already be laid out.
                mScreenShareMarkView.layout(0, 0, parent.getWidth(), parent.getHeight());
            }

            // Runs before the field is reassigned, so a non-null bitMap is compared with the old
            // bitmap; for null, short-circuiting avoids touching the cleared field.
            boolean screenSizeChanged = noOldImage || bitMap == null
                    || bitMap.getWidth() != mScreenMarkBGBitMap.getWidth()
                    || bitMap.getHeight() != mScreenMarkBGBitMap.getHeight();
            mScreenMarkBGBitMap = bitMap;
            if( screenSizeChanged ) {
                updateShowScale();

                //背景尺寸变化后，主动查询全部标注
                if( QualerexVideoMeeting.getInstance().isMarkedState() )
                    QualerexVideoMeeting.getInstance().getAllMarkData();
            }

            mScreenShareMarkView.postInvalidate();
        }

        private OnTouchListener mOnTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Checked even though the listener is removed when marking is disabled.
                if( !mMarkEnable ) return false;

                float x = event.getX();
                float y = event.getY();
                if(event.getAction()== MotionEvent.ACTION_DOWN) {
                    //  当手指按下的时候
                    //开始记录绘制内容
                    mMarkingPath.clear();
                    // Dividing by mShowScale stores background-bitmap pixels: at scale 0.5, a
                    // touch at (200,100) is stored as (400,200).
                    mMarkingPath.add(new PointF(x/mShowScale, y/mShowScale));

                } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
                    mMarkingPath.add(new PointF(x/mShowScale, y/mShowScale));
                    //多添加一个点进去
                    mBRedrawMarking = true;
                    invalidate();
                    mBRedrawMarking = false;
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    mMarkingPath.add(new PointF(x/mShowScale, y/mShowScale));
                    //发送全部线条
                    ScreenMarkData screenMarkData = createScreenMarkData(JobType.JS_PEN, mMarkingPath);
                    QualerexVideoMeeting.getInstance().sendMarkData(screenMarkData);
                    // Added locally right away; if the same mark comes back through sendMarkData,
                    // it is skipped only when equals matches.
                    mAllMarkDatas.add(screenMarkData);

                    if( mAutoDeleteMarkTime > 0 ) {
                        //需要触发一个延时删除标注的操作
                        Message delMsg = mMainHandler.obtainMessage(MSG_DELETE_MARK);
                        delMsg.obj = screenMarkData.markID;
                        // Seconds become milliseconds: 5 gives 5000 ms. The message carries only
                        // the new mark's ID.
                        mMainHandler.sendMessageDelayed(delMsg, mAutoDeleteMarkTime * 1000); //指定秒数后，自动删除自己绘制的标注
                    }

                    // createScreenMarkData has already copied the points into bytes, so clearing
                    // the list leaves the sent mark intact.
                    mMarkingPath.clear(); //我们清理所有的正在画的标注
                    //强制刷新一次
                    mScreenShareMarkView.postInvalidate();
                }
                return true;
            }
        };

        /**
         * 尺寸发生变化
         */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            CRLog.d(TAG + ":onSizeChanged " + w + ":" + h + " from " + oldw + ":" + oldh);
            // A new overlay size changes the scale and re-centers the overlay.
            updateShowScale();
        }

        /**
         * 按背景图宽高比更新显示的缩放比例与位置
         */
        void updateShowScale() {
            // Without a background there is nothing to fit, and mShowScale keeps its last value.
            if( mScreenMarkBGBitMap == null || mScreenMarkBGBitMap.getWidth() <= 0 )
                return;

            View parent = (View)getParent();
            // The smaller ratio fits the whole bitmap. Example: parent 1080x1920 and bitmap
            // 1920x1080 give 0.5625 and about 1.778, so the scale is 0.5625, the height is 607 and
            // posY is (1920-607)/2 = 656.
            float scaleWidth = (float) parent.getWidth() / mScreenMarkBGBitMap.getWidth();
            float scaleHeight = (float)parent.getHeight() / mScreenMarkBGBitMap.getHeight();

            //找最小的缩放
            int endWidth = parent.getWidth();
            int endHeight = parent.getHeight();
            if( scaleWidth > scaleHeight ) {
                endWidth = (int)(mScreenMarkBGBitMap.getWidth() * scaleHeight);
                mShowScale = scaleHeight;
            } else {
                endHeight = (int) (mScreenMarkBGBitMap.getHeight() * scaleWidth);
                mShowScale = scaleWidth;
            }

            int posX = (parent.getWidth() -  endWidth) / 2;
            int posY = (parent.getHeight() - endHeight) / 2;

            //在父窗口中居中显示
            mScreenShareMarkView.layout( posX, posY, posX + endWidth, posY + endHeight);
        }

        /**
         * 绘图函数
         *
         * @param canvas
         */
        @Override
        protected void onDraw(Canvas canvas) {
            // A normal redraw paints black and then the background over the whole overlay.
            if( !mBRedrawMarking )
                canvas.drawColor(Color.BLACK);
            canvas.setDrawFilter(mPaintFlagsDrawFilter);
            if( mScreenMarkBGBitMap != null ) {
                if( !mBRedrawMarking ) {
                    Rect srcRect = new Rect(0, 0, mScreenMarkBGBitMap.getWidth(), mScreenMarkBGBitMap.getHeight());
                    Rect desRect =new Rect(0, 0, getWidth(), getHeight());
                    canvas.drawBitmap(mScreenMarkBGBitMap, srcRect, desRect, null);
                }

                // Stored marks are drawn first, then the live stroke on top of them.
                if( mMarkStarted ) {
                    if( !mBRedrawMarking )
                        drawAllMark(canvas);
                    drawMarkingPath(canvas);
                }
            }

            super.onDraw(canvas);
        }

        private ScreenMarkData createScreenMarkData(JobType job, ArrayList<PointF> path) {
            ScreenMarkData screenMarkData = new ScreenMarkData();
            screenMarkData.userID = QualerexVideoMeeting.getInstance().getMyUserID();
            // The count is kept as a 16-bit value.
            short markPosSqeLen = (short)path.size();
            // Header plus 4 bytes per point: 3 points give 6 + 12 + 2 = 20 bytes.
            byte[] markPosSqeBytes = new byte[POINT_POS + markPosSqeLen * 4 + 2];
            //线条类型
            screenMarkData.type = job.ordinal();
            //线条颜色
            markPosSqeBytes[0] = (byte)Color.alpha(mMarkColor);
            markPosSqeBytes[1] = (byte)Color.blue(mMarkColor);
            markPosSqeBytes[2] =  (byte)Color.green(mMarkColor);
            markPosSqeBytes[3] =  (byte)Color.red(mMarkColor);
            //线条宽度
            short2ByteArray(markPosSqeBytes, 4, mMarkWidthPixel);
            //线条坐标长度
            short2ByteArray(markPosSqeBytes, 6, markPosSqeLen);

            int pos = 8; //从第八位开始，放标注的x、y点
            for (int nIndex = 0; nIndex < markPosSqeLen; nIndex ++, pos += 4) {
                PointF pointF = path.get(nIndex);
                // Casting truncates coordinates toward zero; the fractional part is lost.
                short x = (short)pointF.x;
                short y = (short)pointF.y;
                short2ByteArray(markPosSqeBytes, pos, x);
                short2ByteArray(markPosSqeBytes, pos + 2, y);
            }
            screenMarkData.mousePosSeq = markPosSqeBytes;
            return screenMarkData;
        }

        private void drawMarkingPath(Canvas canvas) {
            if( canvas == null ) return;

            int markLen = mMarkingPath.size();
            // Needs at least two points to draw anything.
            if( markLen <= 1 ) return;

            mPaint.setColor(mMarkColor);
            // Uses the width as raw pixels, replacing the 1dp width set in init.
            mPaint.setStrokeWidth(mMarkWidthPixel);

            Path path = new Path();
            PointF prePos = null;
            for( PointF pos : mMarkingPath ) {
                float x = pos.x * mShowScale;
                float y = pos.y * mShowScale;
                if ( prePos == null ) {
                    //移动画笔到
                    path.moveTo(x, y);
                } else {
                    float startX = prePos.x * mShowScale;
                    float startY = prePos.y * mShowScale;
                    // Each segment is a quadratic curve, with the previous point as control,
                    // ending at the midpoint: previous (0,0) and current (10,20) end at (5,10).
                    // Unlike drawPenMark, the live path stops at the last midpoint.
                    float scaleX = (x + startX) / 2;
                    float scaleY = (y + startY) / 2;
                    //后边画线
                    path.quadTo(startX, startY, scaleX, scaleY);
                }
                prePos = pos;
            }
            canvas.drawPath(path, mPaint);
        }

        /**
         * Big-endian decode; masking stops sign extension of the low byte, and a high byte of 0x80
         * or more gives a negative result.
         */
        private short byteArray2Short(byte[] bArr, int pos) {
            short b0 = (short)(bArr[pos] & 0xFF);
            short b1 = (short)(bArr[pos + 1] & 0xFF);
            return (short) ((b0 << 8) | b1);
        }

        /**
         * Writes the high byte and then the low byte, the order byteArray2Short reads.
         */
        private void short2ByteArray(byte[] bArr, int pos, short value) {
            bArr[pos] =  (byte)(value >> 8);
            bArr[pos + 1] =  (byte)value;
        }

        private void drawAllMark(Canvas canvas) {
            for(ScreenMarkData markData : mAllMarkDatas) {
                drawMark(canvas, markData);
            }
        }

        private void drawMark(Canvas canvas, ScreenMarkData markData) {
            if( canvas == null ) return;
            //线条类型
            JobType[] jobTypes = JobType.values();
            // Types outside the enum's range are skipped.
            if( markData.type < 0 || markData.type >= jobTypes.length ) return;
            JobType jobType = jobTypes[markData.type];
            switch (jobType) {
                case JS_PEN:
                    drawPenMark(canvas, mPaint, markData);
                    break;
                default:
                    break;
            }
        }

        private void drawPenMark(Canvas canvas, Paint markPaint, ScreenMarkData markData) {
            int pos = 6; //第六位开始是线条坐标点数
            // Data shorter than the 8-byte header is skipped.
            if (markData.mousePosSeq == null || markData.mousePosSeq.length < POINT_POS + 2) {
                return;
            }
            //线条坐标点
            short posCnt = byteArray2Short(markData.mousePosSeq, pos);
            // Fewer than two points, or a negative count, draws nothing.
            if (posCnt <= 1) {
                return;
            }
            // Every declared point must fit: a count of 3 needs at least 20 bytes.
            if (POINT_POS + 2 + posCnt * 4 > markData.mousePosSeq.length) {
                return;
            }
            Path path = new Path();
            float destX = -1, destY = -1;
            float preDestX = -1, preDestY = -1;
            float scaleX = 0, scaleY = 0;
            //画笔颜色与粗细
            int penColor = Color.rgb(markData.mousePosSeq[3] & 0xFF, markData.mousePosSeq[2] & 0xFF, markData.mousePosSeq[1] & 0xFF);
            short penWidth = byteArray2Short(markData.mousePosSeq, 4);
            // drawMark passes mPaint itself as markPaint, so these settings style the path drawn
            // below.
            mPaint.setColor(penColor);
            mPaint.setStrokeWidth(penWidth);
            pos = 8;
            for (int i = 0; i < posCnt; pos += 4, i++) {
                // Stored bitmap pixels are multiplied by the current scale, so marks follow the
                // overlay's size.
                destX = byteArray2Short(markData.mousePosSeq, pos) * mShowScale;
                destY = byteArray2Short(markData.mousePosSeq, pos + 2) * mShowScale;
                if( i <= 0 ) {
                    path.moveTo(destX, destY);
                } else {
                    scaleX = (preDestX + destX) / 2;
                    scaleY = (preDestY + destY) / 2;
                    //后边画线
                    path.quadTo(preDestX, preDestY, scaleX, scaleY);

                    // Only the last point adds a closing curve from the last midpoint to the
                    // endpoint.
                    if ( i >= posCnt - 1 ) { //最后一点，画到终点
                        path.quadTo(scaleX, scaleY, destX, destY);
                    }
                }
                preDestX = destX;
                preDestY = destY;
            }
            canvas.drawPath(path, markPaint);
        }

    }

    /**
     * Native method with no Java body; getDrawingBitmap uses it to get the overlay background.
     */
    private native Bitmap getShareScreenBitmap(boolean useRawData);
}
