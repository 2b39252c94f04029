/*
 * Shows picked media as a grid of square cells, each with a delete badge, plus a trailing add cell
 * while fewer than selectMax items are picked. getItemCount and getItemViewType together place the
 * add cell at index list.size(). Binding sends the add cell's click to the add listener and
 * picture clicks to the optional item listener. A delete removes the item from the list given to
 * setList and notifies the RecyclerView, so the add cell comes back when a full grid loses an
 * item.
 */
package com.talnelix.devices.adapter.other;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.talnelix.devices.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的宫格：每张图可删除，未选满时最后一格为“添加图片”
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    /**
     * View type of the add cell; TYPE_PICTURE marks every cell that holds a picked item.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    /**
     * setList stores the caller's list itself, so delete clicks also remove entries from the
     * caller's list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Cap on picked items; once the list reaches it, the add cell is dropped.
     */
    private int selectMax = 9;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    /** 点击“添加图片” */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    /** 点击已选图片 */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example with selectMax 9: 3 items give 4 cells (3 pictures plus the add cell), while 9
        // items give exactly 9 cells.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last item is the add cell; when the list is full no
        // position equals list.size(), so that cell never appears.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A cell is a quarter of the parent's measured width, so a 1080 px parent gives 270 px
        // cells; before the parent has been measured, 80 dp is used instead.
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 4
                : (int) (80 * mContext.getResources().getDisplayMetrics().density);
        FrameLayout itemView = new FrameLayout(mContext);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // With 270 px cells the image inset is 16 px and the delete badge is 67 px square, in the
        // top end corner.
        int margin = size / 16;
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.setMargins(margin, margin, margin, margin);
        itemView.addView(image, imageParams);
        TextView delete = new TextView(mContext);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(Color.argb(150, 0, 0, 0));
        delete.setGravity(Gravity.CENTER);
        int deleteSize = size / 4;
        itemView.addView(delete, new FrameLayout.LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
        return new ViewHolder(itemView, image, delete);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.mImg.setImageResource(R.mipmap.add_image);
            // The add cell hides the badge, and the whole cell opens the picker through the add
            // listener.
            holder.mDelete.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // Prefers the compressed file, then the cropped file, then the original path, skipping
        // empty strings.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                : !TextUtils.isEmpty(media.getCutPath()) ? media.getCutPath() : media.getPath();
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.mImg);
        holder.mDelete.setVisibility(View.VISIBLE);
        holder.mDelete.setOnClickListener(v -> {
            // Reads the live adapter position at click time, because earlier deletions shift the
            // items after this holder was bound; NO_POSITION or an index past the list is ignored.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                notifyItemRemoved(index);
                // Example with selectMax 9: deleting from a full 9-item list leaves 8, so the add
                // cell is inserted at index 8.
                if (list.size() == selectMax - 1) {
                    // 原来选满了：“添加”格回到末尾
                    notifyItemInserted(list.size());
                }
                // Rebinds from the removed index onward, so the remaining cells get their new
                // positions and listeners.
                notifyItemRangeChanged(index, list.size() + 1);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    /**
     * Holds the image and delete badge built in onCreateViewHolder, so binding needs no view
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImg;
        final TextView mDelete;

        ViewHolder(View view, ImageView img, TextView delete) {
            super(view);
            mImg = img;
            mDelete = delete;
        }
    }
}
