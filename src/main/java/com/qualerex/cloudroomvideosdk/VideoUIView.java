/*
 * Shows one user's video stream in a texture view: a UsrVideoId and a quality level choose the
 * stream, and a VideoDataRunnable posted to the main handler pulls frames. notifyVideoData posts
 * the runnable when a matching frame arrives. The runnable fetches it through
 * QualerexVideoMeeting.getVideoImg and passes it to update, resetting the texture when the frame
 * format changes. Views register with SDKUIHelper while attached and call updateWatchVideos
 * whenever the watched stream or the visibility changes. The frame state in lastFramefmt,
 * cacheframe and hasCacheFrame is shared between the view and its runnable.
 */
package com.qualerex.cloudroomvideosdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;

import com.qualerex.cloudroomvideosdk.model.RawFrame;
import com.qualerex.cloudroomvideosdk.model.UsrVideoId;
import com.qualerex.cloudroomvideosdk.model.VIDEO_FORMAT;
import com.qualerex.cloudroomvideosdk.model.VideoFrame;

public class VideoUIView extends CRGLTextureView {
	private static final String CLASS_NAME = "VideoUIView";
	private String TAG = CLASS_NAME;
	private UsrVideoId mUsrVideoId = null;
	private int mQualityLevel = 1;
	/**
	 * Stream ID actually requested, derived by makeBatVideoID from the video ID and quality level;
	 * it is -1 while no user is set.
	 */
	private short mBatVideoID = -1;
	private VIDEO_FORMAT lastFramefmt = null;
	/**
	 * Set when a frame was due but the texture was unavailable or hidden. While it is set, each
	 * rendered H264 frame schedules another pull 15 ms later, until getVideoImg returns false.
	 */
	private boolean hasCacheFrame = false;
	/**
	 * An H264 key frame held back because the texture was just reset; the next run draws it first.
	 */
	private RawFrame cacheframe = null;
	private VideoDataRunnable mVideoDataRunnable = null;
	
	public VideoUIView(Context context) {
		super(context);
	}

	public VideoUIView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VideoUIView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public VideoUIView(Context context, AttributeSet attrs, int defStyleAttr,
					   int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		SDKUIHelper.getInstance().addVideoUIView(this);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		SDKUIHelper.getInstance().removeVideoUIView(this);
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// Reposting the runnable when the view is shown lets a frame skipped while it was hidden
		// be drawn at once.
		if (visibility == View.VISIBLE) {
			if (mVideoDataRunnable != null) {
				mMainHandler.post(mVideoDataRunnable);
			}
		} 
		SDKUIHelper.getInstance().updateWatchVideos();
	}

	public UsrVideoId getUsrVideoId() {
		return mUsrVideoId;
	}
	
	public int getQualityLevel() {
		return mQualityLevel;
	}
	
	short getCamID() {
		return mBatVideoID;
	}
	
	public void setUsrVideoId(UsrVideoId UsrVideoId, int qualityLevel) {
		// The same quality and the same ID (both null counts as the same) is a no-op, so no
		// runnable is posted and the watch list is not updated.
		if (this.mQualityLevel == qualityLevel && (
				(this.mUsrVideoId == null && UsrVideoId == null)
				|| (this.mUsrVideoId != null && this.mUsrVideoId.equals(UsrVideoId)))) {
			return;
		}

		if (UsrVideoId == null) {
			clear();
			mVideoDataRunnable = null;
		} else {
			// the local user's own video is always watched at normal quality
			if (UsrVideoId.userId.equals(QualerexVideoMeeting.getInstance().getMyUserID())) {
				qualityLevel = 1;
			}
			// The picture is cleared only when the user changes; switching to another video of the
			// same user keeps the old frame until a new one arrives.
			if (!UsrVideoId.equals(mUsrVideoId)
					&& (mUsrVideoId == null || !UsrVideoId.userId.equals(this.mUsrVideoId.userId))) {
				clear();
			}
		}

		this.mUsrVideoId = UsrVideoId;
		mQualityLevel = qualityLevel;
		mBatVideoID = makeBatVideoID();
		if (mUsrVideoId != null) {
			// The runnable pulls frames by the quality-adjusted ID, which is also the ID
			// notifyVideoData matches against.
			UsrVideoId newUsrVideoId = new UsrVideoId(mUsrVideoId.userId, mBatVideoID);
			TAG = CLASS_NAME + ":" + newUsrVideoId.toString();
			mVideoDataRunnable = new VideoDataRunnable(newUsrVideoId);
			mMainHandler.post(mVideoDataRunnable);
		} else {
			TAG = CLASS_NAME;
		}
		SDKUIHelper.getInstance().updateWatchVideos();
	}

	// higher quality levels (2..3) map to video IDs offset by 100 per level
	private short makeBatVideoID() {
		// With video ID 2, level 3 gives 2 + 200 = 202. With no user (-1), level 2 gives -101.
		// Level 1, or any level outside 2..3, leaves the ID unchanged.
		short videoID = mUsrVideoId != null ? mUsrVideoId.videoID : -1;
		int qualityLevel = getQualityLevel();
		if (qualityLevel > 1 && qualityLevel <= 3) {
			if (videoID >= 0) {
				videoID += 100 * (qualityLevel - 1);
			} else {
				videoID = (short) (-(100 * (qualityLevel - 1)) - 1);
			}
		}
		return videoID;
	}

	public void setUsrVideoId(UsrVideoId UsrVideoId) {
		setUsrVideoId(UsrVideoId, this.mQualityLevel);
	}

	public void setQualityLevel(int qualityLevel) {
		setUsrVideoId(mUsrVideoId, qualityLevel);
	}

	@Override
	protected Bitmap getDrawingBitmap() {
		if (mUsrVideoId == null) {
			return null;
		}

		// No bitmap is fetched until the texture has a positive picture size.
		if (getPicWidth() > 0 && getPicHeight() > 0) {
			Bitmap bitmap = getVideoBitmap(mUsrVideoId);
			return bitmap;
		}
		return null;
	}
	
	private native Bitmap getVideoBitmap(UsrVideoId usrVideoId);

	@Override
	protected void onTextureLayoutChanged(int width, int height, int screenWidth, int screenHeight) {
	}

	void notifyVideoData(UsrVideoId UsrVideoIdFromPool, long time) {
		
		boolean usrVideoIdMatch = false;
		if (mUsrVideoId != null && UsrVideoIdFromPool != null
			&& mVideoDataRunnable != null) {
			// Only frames for this view's user and its quality-adjusted ID wake the runnable; all
			// others are ignored.
			usrVideoIdMatch = UsrVideoIdFromPool != null && UsrVideoIdFromPool.userId.equals(mUsrVideoId.userId) && UsrVideoIdFromPool.videoID == mBatVideoID;
		}

		if(usrVideoIdMatch) {
			mMainHandler.post(mVideoDataRunnable);
		}
	}

	@Override
	protected void clearMessage() {
		if (mVideoDataRunnable != null) {
			// Drops posted pulls, including the 15 ms repeat, so no queued pull runs after
			// messages are cleared.
			mMainHandler.removeCallbacks(mVideoDataRunnable);
		}
	}

	@Override
	public void clear() {
		super.clear();

		// The texture is reset only after H264 content and only while the view is visible; for
		// other formats lastFramefmt is left as it is.
		if (lastFramefmt == VIDEO_FORMAT.VFMT_H264) {
			if (getVisibility() == View.VISIBLE) {
				resetTextureView();
			}
			lastFramefmt = null;
		}
		hasCacheFrame = false;
		cacheframe = null;
		QualerexVideoSDK.logInfo(TAG + " clear");
	}

	private final class VideoDataRunnable implements Runnable {
		private UsrVideoId usrVideoId = null;
		private long lastFrameTime = 0;
		private byte[] dataBytes = null;

		VideoDataRunnable(UsrVideoId usrVideoId) {
			this.usrVideoId = usrVideoId;
		}

		@Override
		public void run() {

			if (usrVideoId == null) {
				return;
			}

			// Frames are not pulled while the texture cannot be drawn; the flag makes later H264
			// frames drain the backlog.
			if (!isTextureAvailable() || getVisibility() != View.VISIBLE) {
				hasCacheFrame = true;
				return;
			}

			if (cacheframe != null) {
				QualerexVideoSDK.logInfo(TAG + " VideoDataRunnable has resetTextureView , render cacheframe, framefmt:"
						+ cacheframe.fmt + " frameSize:" + cacheframe.dat.length);
				update(cacheframe.dat, cacheframe.frameWidth, cacheframe.frameHeight, cacheframe.fmt, cacheframe.frameTime);
				cacheframe = null;
			}

			VideoFrame frame = new VideoFrame();
			// The previous frame's array is offered to getVideoImg as the buffer.
			frame.dat = dataBytes;
			if (!QualerexVideoMeeting.getInstance().getVideoImg(usrVideoId, frame)) {
				hasCacheFrame = false;
				return;
			}

			updateFrame(frame);
		}

		void updateFrame(VideoFrame frame) {
			if (frame == null || frame.dat == null || frame.dat.length <= 0) {
				return;
			}

			// A non-H264 frame with the same timestamp as the last one is skipped; H264 frames
			// never are.
			if(frame.fmt != VIDEO_FORMAT.VFMT_H264 && lastFrameTime == frame.frameTime) {
				return;
			}

			boolean rsTextureView = lastFramefmt != null && lastFramefmt != frame.fmt;
			if (rsTextureView) {
				QualerexVideoSDK.logInfo(TAG + " resetTextureView framefmt:" + frame.fmt + " lastFramefmt:" + lastFramefmt);
				resetTextureView();
			}
			// when switching to H264, wait for a frame that starts with an SPS NAL unit
			if(frame.fmt == VIDEO_FORMAT.VFMT_H264 && lastFramefmt != VIDEO_FORMAT.VFMT_H264) {
				boolean iframe = false;
				// The scan stops four bytes short of the end so that i + 4 stays in range. For
				// example, a 10-byte frame scans i = 0..5, and a frame under 5 bytes scans nothing
				// and is dropped.
				int maxIdx = Math.min(8, frame.dat.length - 4);
				for (int i = 0; i < maxIdx; i++) {
					if ((frame.dat[i] == 0 && frame.dat[i + 1] == 0 && frame.dat[i + 2] == 0 && frame.dat[i + 3] == 0 && (frame.dat[i + 4] & 0x0f) == 7) ||
							(frame.dat[i] == 0 && frame.dat[i + 1] == 0 && frame.dat[i + 2] == 1 && (frame.dat[i + 3] & 0x0f) == 7)) {
						iframe = true;
						break;
					}
				}

				// Dropping here leaves lastFramefmt unchanged, so each following H264 frame is
				// checked again until one qualifies.
				if (!iframe) {
					return;
				}
			}

			// The buffer is replaced only when the frame size changes.
			if(dataBytes == null || frame.dat.length != dataBytes.length) {
				dataBytes = frame.dat;
			}

			lastFrameTime = frame.frameTime;
			lastFramefmt = frame.fmt;

			// Right after a reset, an H264 frame is parked in cacheframe for the next run; a frame
			// of another format is not drawn.
			if (rsTextureView) {
				if (frame.fmt == VIDEO_FORMAT.VFMT_H264) {
					cacheframe = frame;
					QualerexVideoSDK.logInfo(TAG + " VideoDataRunnable has resetTextureView , render iframe delay, framefmt:"
							+ frame.fmt + " frameSize:" + frame.dat.length);
				}
			} else {
				update(frame.dat, frame.frameWidth, frame.frameHeight, frame.fmt, frame.frameTime);
				if(hasCacheFrame && frame.fmt == VIDEO_FORMAT.VFMT_H264) {
					// Reposting pulls the next queued frame shortly instead of waiting for another
					// notification.
					mMainHandler.postDelayed(mVideoDataRunnable, 15);
				}
			}
		}
	}
}
