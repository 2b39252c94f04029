/*
 * Backs a draggable grid of picked image paths. The last cell is an add-image cell, stored as an
 * empty string at the end of pathList while fewer than MAX_IMAGE_NUM entries exist. Adding,
 * deleting and bulk loading all restore that rule: they strip the trailing placeholder when needed
 * and append a new one if room is left. getImagePathList returns the paths without the
 * placeholder. DragableGridView calls reorderItems and setHideItem while an item is dragged.
 */
package com.talnelix.devices.adapter.other;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talnelix.cache.GalleryImageFetcher;
import com.talnelix.devices.R;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.view.TextImageView;
import com.talnelix.ui.DragableGridView;
import com.talnelix.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加商品图片相机，现实删除图片的头像
 */
public class GridImagerDeleteIconAdpater extends BaseAdapter implements DragableGridView.DragGridBaseAdapter {

    private String TAG = "GridImagerDeleteIconAdpater";
    private Context mContext;
    protected GalleryImageFetcher m_photoThumbnail;
    /**
     * Image paths in display order, followed by an optional empty-string placeholder that getView
     * draws as the add button.
     */
    private ArrayList<String> pathList;
    /**
     * Stays 0 until setMaxImageNum is called, and since no size is below 0 the placeholder checks
     * add nothing while it is 0; set it before adding or loading images.
     */
    public int MAX_IMAGE_NUM;
    private Typeface mTypeface;
    /**
     * Position of the cell being dragged, drawn invisible so it keeps its space; -1 means no cell
     * is hidden.
     */
    private int mHidePosition = -1;

    private RefreshLaytoutListener refreshLaytout;

    public GridImagerDeleteIconAdpater(Context ctx, GalleryImageFetcher m_photoThumbnail, Typeface typeface) {
        this.mContext = ctx;
        this.m_photoThumbnail = m_photoThumbnail;
        this.pathList = new ArrayList<>();
        this.mTypeface = typeface;
        // Starts with one placeholder so an empty grid shows just the add cell.
        pathList.add(new String());
    }

    public void setMaxImageNum(int maxCount) {
        MAX_IMAGE_NUM = maxCount;
    }

    public int getMaxImageNum() {
        return MAX_IMAGE_NUM;
    }

    //设置初始化列表list
    public void addAllItems(ArrayList<String> imageList) {
        // Replaces the whole list and then adds the placeholder only if there is room; for
        // example, with a maximum of 9, loading 3 paths gives 4 entries and loading 9 gives 9
        // entries.
        if (pathList.size() > 0) {
            pathList.clear();
        }

        pathList.addAll(imageList);
        if (pathList.size() < MAX_IMAGE_NUM) {
            pathList.add(new String());
        }
        notifyDataSetChanged();
    }

    public void addItem(String imagePath) {
        // Removes whatever entry is last, expecting it to be the placeholder, and adds the
        // placeholder back after the new path if there is still room. This method does not call
        // notifyDataSetChanged, so the caller must refresh the grid.
        pathList.remove(getCount() - 1);
        pathList.add(imagePath);
        if (pathList.size() < MAX_IMAGE_NUM) {
            pathList.add(new String());
        }
    }


    @Override
    public int getCount() {
        return pathList.size();
    }

    @Override
    public String getItem(int position) {
        return pathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_image_item_delete, null);
        }
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        // Four square cells share the width left after 50dp of spacing; for example, a 1080px
        // screen at density 3 gives (1080 - 150) / 4 = 232px.
        int width = (ScreenUtils.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 50)) / 4;
        iv_image.setLayoutParams(new RelativeLayout.LayoutParams(width, width));

        //删除该条图片
        TextImageView tv_delete_image_icon = (TextImageView) view.findViewById(R.id.tv_delete_image_icon);
        tv_delete_image_icon.setTypeface(mTypeface);
        tv_delete_image_icon.setClickable(false);

        /**先把图片控件还原*/
        iv_image.setImageResource(0);
        // The image is cleared first so a recycled cell never shows the previous picture while the
        // new one loads.
        String path = pathList.get(position);

        /**加载图片地址*/
        if (position == getCount() - 1 && TextUtils.isEmpty(getItem(position))) {// 添加照相图标
            // Only an empty last entry counts as the add cell; every other entry loads its
            // thumbnail and shows the delete icon.
            iv_image.setImageResource(R.mipmap.add_image);
            tv_delete_image_icon.setVisibility(View.GONE);
        } else {
            tv_delete_image_icon.setVisibility(View.VISIBLE);
            m_photoThumbnail.loadImage(getItem(position), iv_image);
        }

        //图片删除点击事件
        tv_delete_image_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes by value, so every entry with the same path is removed, not only the one
                // at this position.
                myRemove(pathList, pathList.get(position));
            }
        });

        // Visibility is set on every bind so that cells recycled after a drag become visible
        // again.
        if (position == mHidePosition) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        return view;
    }

    //判断进行图片删除处理
    public void myRemove(List<String> pathList, String ID) {
        if (pathList == null || pathList.size() <= 0) return;
        // Walks backwards so removals do not shift the entries still to be checked.
        for (int i = pathList.size() - 1; i >= 0; i--) {
            String ent = pathList.get(i);
            if (ID.equals(ent)) {
                pathList.remove(ent);
            }
        }

        // Drops the old placeholder before the room check below, so the list never ends with two
        // placeholders.
        if (getCount() > 0 && TextUtils.isEmpty(getItem(getCount() - 1))) {
            pathList.remove(getCount() - 1);
        }

        // For example, with a maximum of 9 and 9 images, deleting one leaves 8 paths, and a
        // placeholder is added to make 9 entries.
        if (pathList.size() < MAX_IMAGE_NUM) {
            pathList.add(new String());
        }
        // A single entry left means the grid has shrunk to one cell; refreshLaytout must be set by
        // then, because it is called without a null check.
        if (pathList.size() == 1) {
            refreshLaytout.refreshLayout();
        }
        notifyDataSetChanged();
    }


    /**
     * Returns a new list with the trailing placeholder removed, so changes to it do not affect the
     * grid.
     */
    public ArrayList<String> getImagePathList() {
        ArrayList<String> imageList = new ArrayList<>();
        for (String str : pathList) {
            imageList.add(str);
        }
        if (imageList.size() > 0 && TextUtils.isEmpty(imageList.get(imageList.size() - 1))) {
            imageList.remove(imageList.size() - 1);
        }
        return imageList;
    }

    // 图片顺序切换事件
    @Override
    public void reorderItems(int oldPosition, int newPosition) {
        // Remove-then-insert at newPosition moves the item, and the entries in between shift by
        // one toward the gap.
        String temp = getItem(oldPosition);
        pathList.remove(oldPosition);
        pathList.add(newPosition, temp);
        notifyDataSetChanged();
    }

    // 隐藏被拖动图片的，
    @Override
    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    public interface RefreshLaytoutListener {
        void refreshLayout();
    }

    public void setRefreshLaytoutListener(RefreshLaytoutListener listener) {
        // A null listener is ignored, so any listener set earlier stays in place.
        if (listener != null)
            refreshLaytout = listener;
    }

}
