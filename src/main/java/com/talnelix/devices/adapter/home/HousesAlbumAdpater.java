/*
 * Shows album entries built from NewHouseBigImageModel items, each with a cover picture and a
 * title. Tapping any entry hands the whole list and the tapped position to
 * ToolUtils.lookNewHouseImageList. Items are appended through addAllItem, which skips null or
 * empty input.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.newhouse.BuildingPhotoAlbumModel;
import com.talnelix.devices.mode.home.newhouse.NewHouseBigImageModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class HousesAlbumAdpater extends RecyclerView.Adapter<HousesAlbumAdpater.ViewHolder> {

    private List<NewHouseBigImageModel> mBookList;
    public Activity context;

    public HousesAlbumAdpater(Activity context) {
        mBookList = new ArrayList<>();
        this.context = context;
    }

    public void addAllItem(List<NewHouseBigImageModel> list) {
        if (list != null && list.size() > 0) {
            mBookList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_album, parent, false);
        return new ViewHolder(view,context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewHouseBigImageModel house = mBookList.get(position);
        // The cover comes from the first entry of getmImageList, cast to BuildingPhotoAlbumModel,
        // so each album must hold at least one image of that type.
        holder.mPic.error(R.drawable.default_house_image).load(ToolUtils.getUrl(((BuildingPhotoAlbumModel) house.getmImageList().get(0)).getUrl()), R.drawable.default_load_image);
        holder.mContent.setText(house.getmTitle());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full list rather than one item, together with the tapped position and
                // 0.
                ToolUtils.lookNewHouseImageList(mBookList,position,0,context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBookList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemLayout;
        GlideImageView mPic;
        TextView mContent;

        public ViewHolder(View view,Activity context) {
            super(view);
            itemLayout = view.findViewById(R.id.house_album_layout);
            // Width is half the screen. The height divides by 133 in whole numbers before
            // multiplying by 100, so a 540 px width gives 4 × 100 = 400.
            int width = ScreenUtils.getScreenWidth(context) / 2;
            int height = width / 133 * 100;
            mPic = view.findViewById(R.id.house_album_url);
            mPic.setLayoutParams(new LinearLayout.LayoutParams(width, height));
            mContent = view.findViewById(R.id.house_album_content);

        }
    }
}
