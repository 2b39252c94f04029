/*
 * Backs a list of album groups in which each row shows a group title above a nested grid of that
 * group's images. The host screen fills it through addAllItem and empties it through clearItem.
 * getView gives each bound row its own AlbumItemAdpater. Tapping any grid cell sends the whole
 * group list, the row index and the cell index to NewImagePagerActivity, then finishes the current
 * activity.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.other.NewImagePagerActivity;
import com.talnelix.devices.mode.home.newhouse.NewHouseBigImageModel;
import com.talnelix.ui.MyGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 所有新房相册
 */
public class AllNewHouseAibumAdapter  extends BaseAdapter {
    private Activity activity;
    private List<NewHouseBigImageModel> mList;
    public AllNewHouseAibumAdapter(Activity activity) {
        this.activity = activity;
        mList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so a caller reloading data must call clearItem first. A null
     * or empty list is ignored and causes no refresh.
     */
    public void addAllItem(List<NewHouseBigImageModel> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Notifies only when something was removed, so clearing an already empty list causes no
     * redraw.
     */
    public void clearItem (){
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
    public NewHouseBigImageModel getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final NewHouseBigImageModel item = getItem(i);
        HousesAlbumHolder holder;
        // A null view means no recycled row. The layout is then inflated once and its holder
        // cached in the tag; recycled rows read the tag back instead of repeating findViewById.
        if (view == null){
            view = LayoutInflater.from(activity).inflate(R.layout.new_house_album_item,null);
            holder = new HousesAlbumHolder(view);
            view.setTag(holder);
        }else {
            holder = (HousesAlbumHolder) view.getTag();
        }
        holder.mTvAlbumTitle.setText(item.getmTitle());

        // A new inner adapter is made on every bind so that a recycled grid stops showing the
        // images of the group it held before.
        AlbumItemAdpater adpater = new AlbumItemAdpater(activity);
        holder.mMgvHouseAlbum.setAdapter(adpater);
        adpater.addAllItem(item.getmImageList());
        holder.mMgvHouseAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList != null){
                    Intent intent = new Intent(activity, NewImagePagerActivity.class);
                    // The cast holds because the constructor creates mList as an ArrayList. The
                    // pager receives every group, not only the tapped one.
                    intent.putExtra("new_house_image_info",(Serializable) mList);
                    // parent_index is the group row and child_index the image within it. For
                    // example, the third image of the second group gives 1 and 2.
                    intent.putExtra("parent_index",i);
                    intent.putExtra("child_index",position);
                    intent.setAction("AllHouseAlbumActivity");
                    // With CLEAR_TOP plus SINGLE_TOP, a pager already in the task is brought
                    // forward with the new intent instead of a second one being stacked. finish
                    // then removes this list screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
        return view;
    }

    /**
     * Caches the title view and nested grid of one row.
     */
    class HousesAlbumHolder {
        private TextView mTvAlbumTitle;
        private MyGridView mMgvHouseAlbum;

        public HousesAlbumHolder(View view) {
            this.mTvAlbumTitle = (TextView) view.findViewById(R.id.tv_album_title);
            this.mMgvHouseAlbum = (MyGridView) view.findViewById(R.id.mgv_house_album);
        }
    }
}
