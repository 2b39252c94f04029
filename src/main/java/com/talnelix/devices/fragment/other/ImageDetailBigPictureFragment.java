/*
 * Displays one image from the "url" argument in a zoomable view that closes on tap and offers to
 * save on long press. newInstance must set the arguments before onCreateView reads them. The
 * loading listener records the load state (0 loading, 1 failed, 2 loaded) and shows or hides the
 * progress ring as it goes. saveImage reads that state and copies the image out of the ImageLoader
 * disk cache only once loading has succeeded.
 */
package com.talnelix.devices.fragment.other;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talnelix.devices.R;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.ui.CircleProgressBar;
import com.talnelix.ui.image.photoview.PhotoViewAttacher;
import com.talnelix.utils.PathUtils;
import com.talnelix.utils.SysAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;

public class ImageDetailBigPictureFragment extends Fragment {


	/**
	 * Returns 0 while loading and also before any load starts, 1 after a failure and 2 after
	 * success; saveImage branches on these three values.
	 */
	public int getImageLoadState() {
		return imageLoadState;
	}

	/**
	 * Handed to setZoomable in onCreateView; nothing in this class sets it to false, so zoom
	 * starts enabled and is only turned off by a load failure.
	 */
	private boolean videoType = true;

	private ImageView mImageView;
	private String mImageUrl;

	private PhotoViewAttacher mAttacher;

	private CircleProgressBar progressBar;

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
			// Maps the library's failure type to a short toast text; every type, including any not
			// listed, produces some message.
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
			// The callback can arrive after the fragment has left its activity, so the toast is
			// skipped then.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
			}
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
	 *
	 * @param imageUrl
	 */
	public void newInstance(String imageUrl) {
		// Must run before the fragment creates its view, because onCreateView reads the "url" key;
		// with no arguments at all, mImageUrl stays null.
		Bundle args = new Bundle();
		args.putString("url", imageUrl);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_image_detail_big_picture_page,
				container, false);
		mImageUrl = getArguments() != null ? getArguments().getString("url")
				: null;

		// progressBar is looked up before displayImage runs, because the listener's start and
		// complete callbacks change its visibility and may fire synchronously.
		progressBar = rootView.findViewById(R.id.loading);
		mImageView = rootView.findViewById(R.id.image);
		mImageView.setVisibility(View.VISIBLE);
		// 开始显示
		ImageLoader.getInstance().displayImage(mImageUrl, mImageView, imageLoadingListener);
		//PhotoView
		mAttacher = new PhotoViewAttacher(mImageView);
		//开启缩放平移功能
		mAttacher.setZoomable(videoType);
		// A single tap on the photo goes back through the activity, which closes the viewer.
		mAttacher
				.setOnPhotoTapListener((photoView, x, y) -> {
					if (getActivity() != null) {
						getActivity().onBackPressed();
					}
				});
		// Long press asks for confirmation, and only the positive button calls saveImage;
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

		// Removes the view from any current parent before returning it, so the fragment manager
		// can attach it.
		if (rootView != null) {
			ViewGroup vg = (ViewGroup) rootView.getParent();
			if (vg != null)
				vg.removeView(rootView);
		}
		return rootView;
	}

	/**
	 * 获取显示图片的地址
	 */
	public String getmImageUrl() {
return mImageUrl;
	}



	public void saveImage(){
		// For example, state 1 shows the failure text, while state 0 and any other non-2 value
		// keep the default "wait" text.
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
			// The cached file for ToolUtils.getUrl(mImageUrl) is copied into the photo directory,
			// with every ".0" in its name turned into ".jpg", so "abc.0" becomes "abc.jpg";
			// copyfile's returned text is shown as the toast.
			File newFile = new File(PathUtils.getInstance().getPhotoDir(), file.getName().replace(".0", ".jpg"));
			String message = PathUtils.getInstance().copyfile(getContext(), file, newFile, false);
			Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
		}
	}
}
