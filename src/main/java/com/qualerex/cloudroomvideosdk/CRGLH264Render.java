/*
 * Decodes H.264 frames with a MediaCodec decoder that outputs straight to a Surface built on the
 * SurfaceTexture. Incoming frames are queued in a list on the render thread. Each redraw takes the
 * oldest frame, reconfigures the decoder when the frame size changes, feeds the frame in as one
 * input buffer and releases decoded output buffers for display. A frame that passes the isIFrame
 * check drops every frame still waiting, so a backlog is skipped at that frame. Destroy releases
 * the Surface and the codec and resets the stored size.
 */
package com.qualerex.cloudroomvideosdk;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.qualerex.cloudroomvideosdk.model.VIDEO_FORMAT;

import java.nio.ByteBuffer;
import java.util.LinkedList;

class CRGLH264Render extends CRGLBaseRender {

    private static final String TAG = "CRH264FrameRender";
    private static final String MINE = "video/avc";

    /**
     * The size the decoder is configured for. A value of -1 means not configured, so the next
     * valid frame triggers configuration.
     */
    private int mVideoWidth             =   -1;
    private int mVideoHeight            =   -1;
    /**
     * Time of the first frame since the last configuration; presentation times are taken relative
     * to it.
     */
    private long firstFrameTime         =   -1;

    /**
     * Accessed only on the render thread, from onUpdateRenderFrame and onRendererSurface.
     */
    private LinkedList<Frame> mFrames           =   new LinkedList<>();
    private Surface mSurface                    =   null;
    private MediaCodec mMediaCodec              =   null;

    public CRGLH264Render(VIDEO_FORMAT fmt,SurfaceTexture surfaceTexture ) {
        super(fmt ,surfaceTexture);
    }

    @Override
    final protected void onRendererSurface() {
        if(mSurface == null || mSurfaceTexture == null){
            return;
        }
        // One frame is decoded per redraw. Because redraw requests coalesce, extra queued frames
        // wait for later redraws or are dropped at the next frame that passes isIFrame.
        Frame frame = mFrames.pollFirst();
        if(frame == null || frame.width <=0 || frame.height <=0 ||frame.dataBytes == null || frame.dataBytes.length <=0)
        {
            return ;
        }
        // A size change reconfigures the decoder and resets the time base. For example, going from
        // 640x360 to 1280x720 restarts decoding, and the new stream starts at pts 0.
        if(mVideoWidth != frame.width || mVideoHeight != frame.height)
        {
            if(configureMediaCodec(frame.width,frame.height) == false)
            {
                return;
            }
            firstFrameTime = frame.frameTime;
        }

        //解码
        try {
            //释放输出缓冲区数据
            dequeueAndRenderOutputBuffer(0);
            //获取有效输入缓冲区
            ByteBuffer[] inputBuffers = mMediaCodec.getInputBuffers();
            // Ready output was first drained without waiting. This loop then waits for an input
            // buffer, draining output while none is free.
            int inIndex = -1;
            while (true) {
                long timeoutUs = 0;
                inIndex = mMediaCodec.dequeueInputBuffer(timeoutUs);
                if (inIndex >= 0) {
                    break;
                }
                dequeueAndRenderOutputBuffer(5000);
            }
            //填充输入缓冲区内容
            ByteBuffer buffer = inputBuffers[inIndex];
            // clear already moves the position to 0, so the whole frame is written from the start
            // of the buffer and its full length is passed as the size.
            buffer.clear();
            buffer.rewind();
            buffer.put(frame.dataBytes, 0, frame.dataBytes.length);
            //刷新数据
            long ptsUs = (frame.frameTime - firstFrameTime) * 1000;
            // Frame times are converted by multiplying by 1000: a frame at 1040 with a base of
            // 1000 gets pts 40000.
            mMediaCodec.queueInputBuffer(inIndex,0,frame.dataBytes.length,ptsUs,0);

            //释放输出缓冲区数据
            dequeueAndRenderOutputBuffer(5000 );

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Drains every output buffer that becomes ready within timeoutUs and renders each one to the
     * Surface. Returns true if at least one buffer was rendered.
     */
    public boolean dequeueAndRenderOutputBuffer(int timeoutUs) {
        boolean bSuccess = false;
        try {
            while (true) {
                boolean render = false;
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                int index = mMediaCodec.dequeueOutputBuffer(info, timeoutUs);
                switch (index) {
                    // Format changes, buffer changes and timeouts all end the loop without
                    // rendering; only a real buffer index is released.
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    case MediaCodec.INFO_TRY_AGAIN_LATER:
                        break;
                    default:
                        render = true;
                        bSuccess = true;
                        // Passing true sends the decoded buffer to the output Surface, which feeds
                        // the SurfaceTexture.
                        mMediaCodec.releaseOutputBuffer(index, true);
                        break;
                }
                if (!render) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bSuccess;
    }

    @Override
    protected void  onClearRender(){

    }

    @Override
    protected void onRenderCreate(){
        try {
            mSurface = new Surface(mSurfaceTexture);
            mMediaCodec = MediaCodec.createDecoderByType(MINE);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onUpdateRenderFrame(byte dataBytes[], int w, int h, long frameTime) {
        // A frame that passes isIFrame discards the frames still waiting, so decoding jumps ahead
        // to it.
        boolean bIFrame = isIFrame(dataBytes);
        if(bIFrame){
            mFrames.clear();
        }
        Frame frame = new Frame();
        frame.dataBytes = dataBytes;
        frame.width = w;
        frame.height = h;
        frame.bIFrame = bIFrame;
        frame.frameTime = frameTime;
        mFrames.addLast(frame);
    }

    /**
     * Matches a 4-byte 00 00 00 01 or a 3-byte 00 00 01 start code followed by 0x67. Arrays
     * shorter than 5 bytes never match.
     */
    private boolean isIFrame(byte[] dataBytes ){
        if(dataBytes.length < 5){
            return false;
        }
        if( ((dataBytes[0] == 0 && dataBytes[1] == 0 && dataBytes[2] == 0 && dataBytes[3] == 1 && dataBytes[4] == 0x67 ) ||
                (dataBytes[0] == 0 && dataBytes[1] == 0 && dataBytes[2] == 1 && dataBytes[3] == 0x67)))
        {
            return true;
        }
        return false;
    }

    @Override
    protected void onRenderDestroy(){
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = null;
        if (mMediaCodec != null) {
            mMediaCodec.release();
        }
        mMediaCodec = null;
        // With the size reset, a later configure call would not try to stop the released decoder
        // first.
        mVideoWidth = -1;
        mVideoHeight = -1;
    }

    private boolean configureMediaCodec(int width,int height){
        try {
            // The decoder is stopped only when a stored size shows it was configured and started
            // before.
            if(mVideoWidth != NULL_VALUE && mVideoHeight != NULL_VALUE){
                mMediaCodec.stop();
            }
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MINE, width, height);
            mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, 17);
            mMediaCodec.configure(mediaFormat, mSurface, null, 0);
            mMediaCodec.start();
            mVideoWidth = width;
            mVideoHeight = height;
            Log.d(TAG, "configureMediaCodec width:" + mVideoWidth + " height:" + mVideoHeight);
        }catch (Exception e){
            e.printStackTrace();
            // On failure the size is unset, so the next frame tries configuring again.
            mVideoWidth = NULL_VALUE;
            mVideoHeight = NULL_VALUE;
            return  false;
        }
        return true;
    }
    /**************************************Frame********************************************/
    class Frame{
        byte dataBytes[]    = null;
        /**
         * Width and height default to unset, and a redraw discards any frame whose size is not
         * positive.
         */
        int width           = NULL_VALUE;
        int height          = NULL_VALUE;
        VIDEO_FORMAT fmt    = VIDEO_FORMAT.VFMT_UNKNOW;
        boolean bIFrame     = false;
        long frameTime      = 0;
    }

}
