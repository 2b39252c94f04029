/*
 * Shows a banner drawable at a given width and height, cropped or cut so that one building's point
 * stays in view, and lays a single clickable text bubble over it at that point. setImgBg chooses
 * between cropping the drawable at its own pixel scale and cutting a top-left rectangle, then
 * calls addPoints. On the crop path, addPoints reads the crop origin that crop stored in mCropX
 * and mCropY, so crop must run first for the marker offsets to match. The image and the marker
 * container are given the same size.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.newhouse.BuildingDongzuoModel;
import com.talnelix.utils.BitmapUtils;

public class ImageLayout extends FrameLayout implements View.OnClickListener {

	ImageView imgBg;

	/**
	 * Holds only the marker views; addPoints clears it before adding a new one.
	 */
	FrameLayout layouPoints;

	Context mContext;

	// 裁剪区域在原图中的左上角
	int mCropX, mCropY;

	public ImageLayout(Context context) {
		this(context, null);
	}

	public ImageLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context, attrs);
	}

	private void initView(Context context, AttributeSet attrs) {
		mContext = context;
		// The layout is attached to this view, so the lookups below find its two children.
		View layoutBanner = inflate(context, R.layout.layout_imgview_point, this);
		imgBg = (ImageView) layoutBanner.findViewById(R.id.imgBg);
		layouPoints = (FrameLayout) layoutBanner.findViewById(R.id.layouPoints);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setImgBg(int w, int h, String path, BuildingDongzuoModel model) {
		imgBg.setLayoutParams(new FrameLayout.LayoutParams(w, h));
		layouPoints.setLayoutParams(new FrameLayout.LayoutParams(w, h));
		Bitmap sourceBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.banner_bgimg);
		// With no model, the whole drawable is shown and the marker container is left as it was.
		if (model == null) {
			imgBg.setImageBitmap(sourceBitmap);
			return;
		}
		float s = 0;
		float srcHeight = sourceBitmap.getHeight();
		float srcWidth = sourceBitmap.getWidth();
		float px = model.getPx();
		float py = model.getPy();
		Bitmap deviBitmap = null;
		// When the drawable is wider than w it is cropped at its own pixel scale, not scaled, so a
		// marker sits at its coordinate less the crop's origin; e.g. a crop from x 560 puts px 800
		// at leftMargin 240.
		if (srcWidth > w) {// 原图需要根据坐标进行裁剪
			// Ratio of drawable width to view width; addPoints ignores it on this path because
			// isDown is true.
			s = srcWidth / w;

			// 截图
			if (px < w && py < h) {
				// 截取左上角点
				deviBitmap = crop(sourceBitmap, 0, 0, w, h);
			}
			// Centres the point vertically when more than half a view height of image lies below
			// it; otherwise the second form reduces to srcHeight - h, aligning the crop with the
			// bottom edge. E.g. srcHeight 600, h 300, py 500: 100 is not above 150, so y is 300.
			if (px < w && py > h) {
				// 截取左下角点
				if (srcHeight - py > h / 2) {
					deviBitmap = crop(sourceBitmap, 0, (int) py - h / 2, w, h);
				} else {
					deviBitmap = crop(sourceBitmap, 0, (int) (py - (h - (srcHeight - py))), w, h);
				}
			}

			// The else form reduces to srcWidth - w, aligning the crop with the right edge. E.g.
			// srcWidth 1000, w 400, px 700: 300 is not above 350, so x is 600 and the marker lands
			// at leftMargin 100.
			if (px > w && py < h) {
				// 截取右上角点
				if (srcWidth - px > px / 2) {
					deviBitmap = crop(sourceBitmap, (int) Math.min(w, srcWidth - w), 0, w, h);
				} else {
					deviBitmap = crop(sourceBitmap, (int) (px - (w - (srcWidth - px))), 0, w, h);
				}
			}
			// Each axis is chosen separately: centre on the point, or align to the right or bottom
			// edge.
			if (px > w && py > h) {
				// 截取右下角点
				if (srcWidth - px > px / 2 && srcHeight - py > h / 2) {
					deviBitmap = crop(sourceBitmap, (int) (px - w / 2), (int) (py - h / 2), w, h);
				}
				if (srcWidth - px > px / 2 && srcHeight - py < h / 2) {
					deviBitmap = crop(sourceBitmap, (int) (px - w / 2), (int) (py - (h - (srcHeight - py))), w, h);
				}
				if (srcWidth - px < px / 2 && srcHeight - py > h / 2) {
					deviBitmap = crop(sourceBitmap, (int) (px - (w - (srcWidth - px))), (int) (py - h / 2), w, h);
				}
				if (srcWidth - px < px / 2 && srcHeight - py < h / 2) {
					deviBitmap = crop(sourceBitmap, (int) (px - (w - (srcWidth - px))), (int) (py - (h - (srcHeight - py))), w, h);
				}
			}
			imgBg.setImageBitmap(deviBitmap);
			addPoints(s, true, model);
		} else {
			// Here s is w / srcWidth, at least 1; e.g. srcWidth 500 and w 1000 give s 2, so px 100
			// becomes leftMargin 200.
			Bitmap dividBitmap = BitmapUtils.dividePart(sourceBitmap, new Rect(0, 0, w, h));
			imgBg.setImageBitmap(dividBitmap);
			s = (float) w / srcWidth;
			addPoints(s, false, model);
		}
	}

	private void addPoints(float s, boolean isDown, BuildingDongzuoModel model) {
		layouPoints.removeAllViews();
		double px = model.getPx();
		double py = model.getPy();
		TextView pointTxt = new TextView(mContext);
		BitmapFactory.decodeResource(getResources(), R.drawable.map_qipao);
		pointTxt.setBackgroundResource(R.drawable.map_qipao);
		pointTxt.setGravity(Gravity.CENTER);

		// Label is the name and back text, plus " | " and the sellout text when that is not empty.
		pointTxt.setText(model.getDzname() + model.getDzback() + (TextUtils.isEmpty(model.getSellout()) ? "" : (" | " + model.getSellout())));
		// onClick reads this tag back as an Integer.
		pointTxt.setTag(1);
		pointTxt.setTextColor(getResources().getColor(R.color.white));
		FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins place the bubble's top-left corner at the point.
		if (isDown) {
			params.leftMargin = (int) (px - mCropX);
			params.topMargin = (int) (py - mCropY);
		} else {
			params.leftMargin = (int) (px * s);
			params.topMargin = (int) (py * s);
		}
		pointTxt.setOnClickListener(this);
		layouPoints.addView(pointTxt, params);
	}

	private Bitmap crop(Bitmap source, int x, int y, int w, int h) {
		// The origin is saved before createBitmap. createBitmap throws IllegalArgumentException if
		// x or y is negative, or if the rectangle runs past the source's width or height.
		mCropX = x;
		mCropY = y;
		return Bitmap.createBitmap(source, x, y, w, h);
	}

	@Override
	public void onClick(View v) {
		// Casts the tag to Integer, so only views tagged with an Integer work; the bubble's toast
		// reads "pos : 1".
		int index = (Integer) v.getTag();
		Toast.makeText(getContext(), "pos : " + index, Toast.LENGTH_SHORT).show();
	}

}
