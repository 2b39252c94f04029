/*
 * Shows a strip of recommended listings built from InfoCrosswiseRecommendModel items, where the
 * int type decides both which text a card shows and which details screen a tap opens. Types 1 and
 * 3 show price, house type and area, and any other type shows only the price. Taps open
 * second-hand, new-house, rental or community details for types 1 to 4 and do nothing otherwise.
 * The one-argument constructor leaves type at 0, so setType must come before binding for taps to
 * work.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.comminity.CommunityDetailsActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseActivity;
import com.talnelix.devices.activity.home.newhouse.NewHouseDetailsActivity;
import com.talnelix.devices.activity.home.renthouse.RentHouseDetailsActivity;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.mode.home.InfoCrosswiseRecommendModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.DisplayUtil;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class InfoCrosswiseRecommendAdapter extends RecyclerView.Adapter<InfoCrosswiseRecommendAdapter.ViewHolder> {
	private LayoutInflater mInflater;
	private List<InfoCrosswiseRecommendModel> mDatas;
	private Activity activity;
	private int type;

	/**
	 * The given list is kept by reference, so addAllItem appends into the caller's own list
	 * object.
	 */
	public InfoCrosswiseRecommendAdapter(Activity context, List<InfoCrosswiseRecommendModel> datas, int type) {
		mInflater = LayoutInflater.from(context);
		activity = context;
		mDatas = datas;
		this.type = type;
	}

	/**
	 * Starts with an empty list and type 0.
	 */
	public InfoCrosswiseRecommendAdapter(Activity activity) {
		mInflater = LayoutInflater.from(activity);
		this.activity = activity;
		mDatas = new ArrayList<>();
	}

	public void addAllItem(List<InfoCrosswiseRecommendModel> list) {
		if (list != null && list.size() > 0) {
			mDatas.addAll(list);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return mDatas.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Views are looked up once here and stored in the holder, so binding only sets content.
		View view = mInflater.inflate(R.layout.item_info_crosswise_recommend_layout, parent, false);
		ViewHolder holder = new ViewHolder(view);
		holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
		holder.ivImg = (GlideImageView) view.findViewById(R.id.iv_img);
		holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
		holder.tvTitleMoney = (TextView) view.findViewById(R.id.tv_title_money);
		holder.tvMoney = (TextView) view.findViewById(R.id.tv_money);
		holder.tvHouseType = (TextView) view.findViewById(R.id.tv_house_type);
		holder.tvHouseArea = (TextView) view.findViewById(R.id.tv_house_area);
		holder.rlImg = (RelativeLayout) view.findViewById(R.id.rl_img);
		holder.mIvVideoPlay = (ImageView) view.findViewById(R.id.iv_video_pay);
		holder.mIvPanoramaPreview = (ImageView) view.findViewById(R.id.iv_panorama_preview);

		// The image area is ten eighteenths of the screen width minus the DisplayUtil.dip2px inset
		// for 30, worked in integer steps. With a 1080 px screen and a 90 px inset, 990 / 18 = 55
		// and 55 × 10 = 550. The height is then 550 / 13 = 42, and 42 × 10 = 420.
		int width = (ScreenUtils.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 30)) / 18 * 10;
		int heigth = width / 13 * 10;

		// The container and the image get the same size, each with params of its own parent's
		// layout type.
		holder.rlImg.setLayoutParams(new LinearLayout.LayoutParams(width,heigth));
		holder.ivImg.setLayoutParams(new RelativeLayout.LayoutParams(width,heigth));

		return holder;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final InfoCrosswiseRecommendModel bean = mDatas.get(position);

		//全屏预览按钮GIF动画
		RequestBuilder<GifDrawable> requestBuilder = Glide.with(activity)
				.asGif()
				.load(R.mipmap.icon_vr)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

		// The GIF is started on every bind, whether or not the icon is made visible below.
		requestBuilder.into(holder.mIvPanoramaPreview);
		// Only a flag value of exactly 1 shows the icon; any other value hides it and frees its
		// space.
		holder.mIvVideoPlay.setVisibility(bean.getHasVideo()==1?View.VISIBLE:View.GONE);
		holder.mIvPanoramaPreview.setVisibility(bean.getIsPanorama()==1?View.VISIBLE:View.GONE);

		// Kept in a final local so the click listener below can capture it.
		final String id=bean.getId();

		holder.ivImg.error(R.drawable.default_house_image)
				.skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
				.load(ToolUtils.getUrl(bean.getUrl()),
				R.drawable.default_load_image);

		holder.tvTitle.setText(bean.getName());
		// Both branches set every visibility, because reused holders may still show fields left
		// from a card of another type.
		if (type == 1 || type == 3) {
			holder.tvTitleMoney.setVisibility(View.GONE);
			holder.tvMoney.setVisibility(View.VISIBLE);
			holder.tvHouseType.setVisibility(View.VISIBLE);
			holder.tvHouseArea.setVisibility(View.VISIBLE);
			holder.tvMoney.setText(bean.getMoney() + " ");
			holder.tvHouseType.setText(bean.getHouseType() + " ");
			holder.tvHouseArea.setText(bean.getArea());
		} else {
			holder.tvTitleMoney.setVisibility(View.GONE);
			holder.tvMoney.setVisibility(View.VISIBLE);
			holder.tvHouseType.setVisibility(View.GONE);
			holder.tvHouseArea.setVisibility(View.GONE);
			holder.tvMoney.setText(bean.getMoney());
		}

		// 点击跳转
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Stays null for any type outside 1 to 4, so the tap is then ignored. The
				// new-house case keys the id with NewHouseActivity.HOUSE_ID, while the other cases
				// use the literal "HOUSE_ID".
				Intent intent = null;
				if (type == 1) {
					intent = new Intent(activity, SecondHandHouseInfoActivity.class);
					intent.putExtra("HOUSE_ID", id);
				} else if (type == 2) {
					intent = new Intent(activity, NewHouseDetailsActivity.class);
					intent.putExtra(NewHouseActivity.HOUSE_ID, id);
				} else if (type == 3) {

					intent = new Intent(activity, RentHouseDetailsActivity.class);
					intent.putExtra("HOUSE_ID", id);
				} else if (type == 4) {
					intent = new Intent(activity, CommunityDetailsActivity.class);
					intent.putExtra("HOUSE_ID", id);
				}

				if (intent != null) {
					activity.startActivity(intent);
				}
			}
		});

	}

	/**
	 * Does not refresh the list, so cards already bound keep their old layout and click target
	 * until they are bound again.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		LinearLayout itemLayout;
		GlideImageView ivImg;
		TextView tvTitle, tvTitleMoney, tvMoney, tvHouseType, tvHouseArea;
		RelativeLayout rlImg;
		ImageView mIvVideoPlay;
		ImageView mIvPanoramaPreview;


		public ViewHolder(View view) {
			super(view);
		}
	}

}
