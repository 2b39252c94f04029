/*
 * Shows one media item whose mode is picked from its arguments: a zoomable image, or a video
 * player when "videoUrl" is non-empty. newInstance stores the image URL, type, video URL and
 * panorama URL, and onCreateView reads them to set up one of the two views. In image mode a VR
 * badge appears when a panorama URL is given, and the loading listener tracks a state (0 loading,
 * 1 failed, 2 loaded) that saveImage checks before copying from the disk cache. Lifecycle
 * callbacks and onBackPressed forward to the shared GSYVideoManager, so pause, resume, release and
 * leaving fullscreen act on the global player.
 */
package com.talnelix.devices.fragment.other;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talnelix.devices.R;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.SampleCoverVideo;
import com.talnelix.ui.CircleProgressBar;
import com.talnelix.ui.image.photoview.PhotoViewAttacher;
import com.talnelix.utils.PathUtils;
import com.talnelix.utils.SysAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.File;

public class ImageDetailFragment extends Fragment {

	/**
	 * Also used as the play tag passed to the video builder.
	 */
	public static final String TAG = "ImageDetailFragment";

	/**
	 * Returns 0 while loading or before any load, 1 after a failure and 2 after success.
	 */
	public int getImageLoadState() {
		return imageLoadState;
	}

	/**
	 * Set in onCreateView: true when videoUrl is null or empty (image mode), false when a video
	 * URL is present.
	 */
	private boolean videoType = true;

	/**
	 * Read from the "imageType" argument, 0 when there are no arguments; getmImageType only passes
	 * it on and it does not affect layout.
	 */
	private int mImageType;
	private ImageView mImageView;
	private ImageView iv_video_pay;
	private String mImageUrl;
	private String videoUrl;
	/**
	 * A non-empty value only shows the VR badge; the image itself still loads from mImageUrl.
	 */
	private String panoramaPictureUrl;

	private PhotoViewAttacher mAttacher;

	private CircleProgressBar progressBar;

	/**
	 * 视频播放控制器
	 */
	private SampleCoverVideo gsyVideoPlayer;

	/**
	 * 视频播放配置
	 */
     GSYVideoOptionBuilder gsyVideoOptionBuilder;

	/**
	 * Written only by the loading listener; no load callbacks fire in video mode, so there it
	 * stays 0.
	 */
	private int imageLoadState = 0;

	// 图片加载状态监听
	private SimpleImageLoadingListener imageLoadingListener = new SimpleImageLoadingListener() {
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			// 开始加载
			imageLoadState = 0;
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onLoadingFailed(String imageUri, View view,
									FailReason failReason) {
			// Each failure type maps to a toast text, with a fallback for any type not listed.
			imageLoadState = 1;
			progressBar.setVisibility(View.GONE);
			String message = null;
			switch (failReason.getType()) {
				case IO_ERROR:
					message = "下载错误！";
					break;
				case DECODING_ERROR:
					message = "图片无法显示！";
					break;
				case NETWORK_DENIED:
					message = "网络有问题，无法下载！";
					break;
				case OUT_OF_MEMORY:
					message = "图片太大无法显示！";
					break;
				case UNKNOWN:
					message = "未知的错误！";
					break;
				default:
					message = "未知的错误";
					break;
			}
			if (getActivity() != null) {
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
			}
			// Turns zoom off after a failed load.
			mAttacher.setZoomable(false);
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
									  Bitmap loadedImage) {
			// Setting 2 here is what lets saveImage copy the cached file.
			imageLoadState = 2;
			progressBar.setVisibility(View.GONE);
			// 缓存命中时会在创建 mAttacher 之前同步回调
			if (mAttacher != null) {
				mAttacher.update();
			}
		}
	};

	/**
	 * 显示或隐藏加载进度
	 *
	 * @param show
	 *            true显示 false隐藏
	 */
	public void setProgressBarShow(boolean show) {
		if (progressBar != null) {
			progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 设置url
	 * @param imageUrl  图片的网址
	 * @param imageType  图片内容类型
	 * @param videoUrl  视频网址
	 * @param panoramaPictureUrl  VR图片网址
	 */
	public void newInstance(String imageUrl,int imageType,String videoUrl,String panoramaPictureUrl) {
		// The keys written here must match those read back in onCreateView; call this before the
		// fragment creates its view.
		Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putInt("imageType",imageType);
		args.putString("videoUrl",videoUrl);
		args.putString("panoramaPictureUrl",panoramaPictureUrl);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_image_detail_page,
				container, false);
		// Each argument falls back when the Bundle is absent: URLs become null and the image type
		// becomes 0.
		mImageUrl = getArguments() != null ? getArguments().getString("url")
				: null;
		mImageType = getArguments() != null ? getArguments().getInt("imageType")
				: 0;
		videoUrl = getArguments() != null ? getArguments().getString("videoUrl")
				: null;
		panoramaPictureUrl = getArguments() != null ? getArguments().getString("panoramaPictureUrl")
				: null;

		// For example, videoUrl "" or null gives image mode, and any non-empty string gives video
		// mode.
		if(TextUtils.isEmpty(videoUrl)){
			videoType = true;
		}else{
			videoType = false;
		}
        // A new builder is made on each view creation; turning off the Wi-Fi tip stops the player
        // from warning before it plays on mobile data.
        gsyVideoOptionBuilder=new GSYVideoOptionBuilder();
		gsyVideoOptionBuilder.setNeedShowWifiTip(false);

		progressBar = rootView.findViewById(R.id.loading);
		mImageView = rootView.findViewById(R.id.image);
		iv_video_pay = rootView.findViewById(R.id.iv_video_pay);
        gsyVideoPlayer =rootView.findViewById(R.id.nice_video_player);
		// Image mode: the video player is hidden and the image view is shown.
		if(videoType){
			//图片视图
			mImageView.setVisibility(View.VISIBLE);
			gsyVideoPlayer.setVisibility(View.GONE);
			// Reuses the play-icon view to show the VR badge when a panorama URL is present.
			if(!TextUtils.isEmpty(panoramaPictureUrl)){
				//显示VR标识
				iv_video_pay.setImageResource(R.mipmap.icon_vr);
				iv_video_pay.setVisibility(View.VISIBLE);
			}else{
				iv_video_pay.setVisibility(View.GONE);
			}
			// 开始显示
			ImageLoader.getInstance().displayImage(mImageUrl, mImageView, imageLoadingListener);
		}else if(!TextUtils.isEmpty(videoUrl)){
				//视频视图
				iv_video_pay.setVisibility(View.GONE);
				// Reached exactly when videoType is false, because the else-if repeats the
				// non-empty check, so one of the two branches always runs.
				mImageView.setVisibility(View.GONE);
				gsyVideoPlayer.setVisibility(View.VISIBLE);
				// Configures the player with touch gestures off, no play-time caching,
				// auto-rotation, landscape lock, a lock button in fullscreen and this fragment's
				// tag, then build applies the settings to gsyVideoPlayer.
				gsyVideoOptionBuilder
						.setIsTouchWiget(false)
						.setUrl(videoUrl)
						.setVideoTitle("")
						.setCacheWithPlay(false)
						.setRotateViewAuto(true)
						.setLockLand(true)
						.setPlayTag("ImageDetailFragment")
						.setShowFullAnimation(true)
						.setNeedLockFull(true)
						.setVideoAllCallBack(new GSYSampleCallBack() {
							@Override
							public void onPrepared(String url, Object... objects) {
								super.onPrepared(url, objects);
								// Unmutes once the video is prepared, but only if the player is
								// not already fullscreen.
								if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {


									//取消静音
									GSYVideoManager.instance().setNeedMute(false);
								}
							}

							@Override
							public void onQuitFullscreen(String url, Object... objects) {
								super.onQuitFullscreen(url, objects);

									//取消静音
									GSYVideoManager.instance().setNeedMute(false);
							}
							@Override
							public void onEnterFullscreen(String url, Object... objects) {
								super.onEnterFullscreen(url, objects);
								//取消静音
								GSYVideoManager.instance().setNeedMute(false);
								// Copies the first extra callback argument, cast to String, into
								// the fullscreen player's title; this fails if objects is empty or
								// holds something that is not a String.
								gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
							}
						}).build(gsyVideoPlayer);

				//隐藏title
				gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
				//隐藏返回键
				gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
				//全屏按钮
				gsyVideoPlayer.getFullscreenButton().setOnClickListener((paramView) -> {
					// Replaces the default fullscreen click handling so a press always enters
					// window fullscreen.
					resolveFullBtn(gsyVideoPlayer);					//直接全屏
				});
		}

		iv_video_pay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
			}
		});




		//PhotoView
		mAttacher = new PhotoViewAttacher(mImageView);
        //仅图片时开启缩放平移功能
        mAttacher.setZoomable(videoType);
		// A single tap on the image returns through the activity, which closes the viewer.
		mAttacher
				.setOnPhotoTapListener((photoView, x, y) -> {
					if (getActivity() != null) {
						getActivity().onBackPressed();
					}
				});
		// Long press asks for confirmation and calls saveImage only on the positive button;
		// returning true consumes the press.
		mAttacher.setOnLongClickListener(paramView -> {
			SysAlertDialog.showAlertDialog(getContext(), "", "是否保存图片?", "确定",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface,
											int i) {
							// 保存图片
							saveImage();
						}
					}, "取消", null);
			return true;
		});

		// Removes the view from any current parent so the fragment manager can attach it.
		if (rootView != null) {
			ViewGroup vg = (ViewGroup) rootView.getParent();
			if (vg != null)
				vg.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * Goes straight into window fullscreen for the given player using this fragment's context.
	 */
	private  void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
		//非全屏下，点击全屏
		standardGSYVideoPlayer.startWindowFullscreen(getContext(), true, true);
	}

	/***
	 *  资源的类型
	 */
	public int getmImageType() {
		return mImageType;
	}

	/**
	 * 获取显示图片的地址
	 */
	public String getmImageUrl() {
		return mImageUrl;
	}

	public void saveImage(){
		//图片另存
		int imageLoadStateLocal=getImageLoadState();
		if(imageLoadStateLocal!=2){
			String message = "图片加载中，请耐心等待";
			if(imageLoadStateLocal==0){
				message = "图片加载中，请耐心等待";
			}else if(imageLoadStateLocal==1){
				message = "加载图片失败";
			}
			Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
		}else{
			//另存
			File file = ImageLoader.getInstance().getDiskCache().get(ToolUtils.getUrl(mImageUrl));
			// Looks up the cached file by ToolUtils.getUrl(mImageUrl) and copies it to the photo
			// directory with ".0" replaced by ".jpg", for example "abc.0" becomes "abc.jpg".
			File newFile = new File(PathUtils.getInstance().getPhotoDir(), file.getName().replace(".0", ".jpg"));
			String message = PathUtils.getInstance().copyfile(getContext(), file, newFile, false);
			Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// GSYVideoManager is static, so this pauses whichever video it is currently playing, not
		// just this fragment's.
		GSYVideoManager.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		GSYVideoManager.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases every video held by the global manager when this fragment is destroyed.
		GSYVideoManager.releaseAllVideos();
	}


	public  boolean onBackPressed() {
		// Returns true when the manager handled back by leaving window fullscreen; the host should
		// call this first and close the screen only when it returns false.
		if (GSYVideoManager.backFromWindowFull(getActivity())) {
			return true;
		}
		return false;
	}
}
