/*
 * Shows comment images in a RecyclerView as equal square tiles. addAllItem appends URLs, and
 * onBindViewHolder loads each one into its tile. A tap hands the whole list and the tapped
 * position to ToolUtils.lookImage. Tile size is fixed once per holder from the screen width.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talnelix.devices.R;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.utils.DisplayUtil;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

public class NewHouseCommentImageAdapter extends RecyclerView.Adapter<NewHouseCommentImageAdapter.ViewHolder> {
    private List<String> mBookList = new ArrayList<>();
    public Activity context;

    public NewHouseCommentImageAdapter(Activity context) {
        this.context = context;
    }

    /**
     * Appends to the existing URLs; null or empty input is ignored and causes no refresh.
     */
    public void addAllItem(List<String> mList) {
        if (mList != null && mList.size() > 0) {
            mBookList.addAll(mList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public NewHouseCommentImageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_album, parent, false);
        return new ViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull NewHouseCommentImageAdapter.ViewHolder holder, int position) {
        String url = mBookList.get(position);
        holder.mPic.error(R.drawable.default_house_image)
                .load(ToolUtils.getPublicUrl(url), R.drawable.default_load_image);
        // The whole URL list goes with the position, so the viewer has every image along with the
        // index of the tapped one.
        holder.mPic.setOnClickListener(v -> ToolUtils.lookImage(mBookList, position, context));

    }

    @Override
    public int getItemCount() {
        return mBookList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        GlideImageView mPic;

        public ViewHolder(@NonNull View itemView, Activity context) {
            super(itemView);
            mPic = itemView.findViewById(R.id.house_album_url);
            View mTextView = itemView.findViewById(R.id.house_album_content);
            // The shared album layout has a caption view that this adapter hides.
            mTextView.setVisibility(View.GONE);

            // Four tiles per row after 75dp of spacing; a 1080px screen at density 3 gives (1080 -
            // 225) / 4 = 213px per side, truncated.
            int width = (ScreenUtils.getScreenWidth(context) - DisplayUtil.dip2px(context, 75)) / 4;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            mPic.setLayoutParams(layoutParams);
        }
    }
}
