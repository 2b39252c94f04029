/*
 * Grid adapter for a building's photo-album thumbnails. It holds its own list, which callers fill
 * with addAllItem and empty with clearItem. getView reuses cells through a holder stored in the
 * view tag, loads each thumbnail, and shows a play icon for items that have a video URL.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.newhouse.BuildingPhotoAlbumModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.DisplayUtil;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class AlbumItemAdpater extends BaseAdapter {
    private List<BuildingPhotoAlbumModel> mList;
    private Activity activity;

    public AlbumItemAdpater(Activity activity) {
        this.activity = activity;
        mList = new ArrayList<>();
    }

    /**
     * A null or empty list is ignored with no refresh. Other lists are appended rather than
     * replacing the contents, so call clearItem first to replace them.
     */
    public void addAllItem(List<BuildingPhotoAlbumModel> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * The grid is only notified when items were actually removed.
     */
    public void clearItem() {
        if (mList != null && mList.size() > 0) {
            mList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public BuildingPhotoAlbumModel getItem(int position) {
        // position must be from 0 to getCount() - 1; List.get throws IndexOutOfBoundsException
        // otherwise.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts whenever items are inserted or removed before
        // it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BuildingPhotoAlbumModel bean = getItem(position);
        AlbumHolder holder = null;
        if (convertView == null) {
            // Inflating with a null root means the root's own layout_ attributes are not applied,
            // so the holder sets the image size itself.
            convertView = LayoutInflater.from(activity).inflate(R.layout.album_item, null);
            holder = new AlbumHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AlbumHolder) convertView.getTag();
        }
        holder.mMgvHouseAlbum.error(R.drawable.default_house_image).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(bean.getUrl()), R.drawable.default_load_image);
        // Visibility is set on every bind because cells are reused. A null or empty video URL
        // hides the play icon.
        holder.mIvVideoPay.setVisibility(TextUtils.isEmpty(bean.getVideoUrl()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class AlbumHolder {
        public GlideImageView mMgvHouseAlbum;
        public CircleProgressView mCpvHouseImg;
        public ImageView mIvVideoPay;


        public AlbumHolder(View convertView) {
            mMgvHouseAlbum = (GlideImageView) convertView.findViewById(R.id.iv_item_image);
            mCpvHouseImg = convertView.findViewById(R.id.cpv_house_img);
            mIvVideoPay = convertView.findViewById(R.id.iv_video_pay);
            // The square thumbnail side is the screen width minus 45 dp, divided by 4. For
            // example, a 1080 px screen at 3x density gives (1080 - 135) / 4 = 236 px, computed
            // once per newly inflated cell.
            int width = (ScreenUtils.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 45)) / 4;
            mMgvHouseAlbum.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

        }

    }
}
