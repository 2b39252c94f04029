/*
 * Lists picture albums, each row a title with the picture count and a nested grid built from
 * AllAlbumItemAdpater. Tapping a picture writes the album index and picture index into the
 * activity's own intent, returns it as RESULT_OK, and finishes the activity. The screen that
 * launched it can then open that exact picture.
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
import com.talnelix.devices.mode.home.secondhouse.SecondHouseBigImageModel;
import com.talnelix.ui.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class AllHouseAibumAdapter extends BaseAdapter {


    private List<SecondHouseBigImageModel> mList;
    private Activity activity;

    public AllHouseAibumAdapter(Activity activity) {
        this.activity = activity;
        mList = new ArrayList<>();
    }

    /**
     * Appends albums and refreshes; a null or empty list changes nothing.
     */
    public void addAllItem(List<SecondHouseBigImageModel> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears only when the list has items, then refreshes.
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
    public SecondHouseBigImageModel getItem(int position) {
        // positions outside 0 to getCount() - 1 make List.get throw.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int positions, View convertView, ViewGroup parent) {
        SecondHouseBigImageModel bean = getItem(positions);
        HousesAlbumHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.house_album_item, null);
            holder = new HousesAlbumHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HousesAlbumHolder) convertView.getTag();
        }
        // The title shows the album name and its picture count, e.g. "Living room(5)".
        // getmImageList must not be null here, because size() is called on it.
        holder.mTvAlbumTitle.setText(bean.getmTitle() + "(" + bean.getmImageList().size() + ")");
        // A fresh inner adapter is created on each bind, even for a reused row, so the grid shows
        // only this album's pictures. addAllItem then triggers the grid's refresh.
        AllAlbumItemAdpater adpater = new AllAlbumItemAdpater(activity);
        holder.mMgvHouseAlbum.setAdapter(adpater);
        adpater.addAllItem(bean.getmImageList());
        // positions is the outer album index captured from getView; position is the tapped
        // picture's index inside that album's grid.
        holder.mMgvHouseAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mList!=null){
                    // The result reuses the intent that started this activity, so extras it
                    // already carried are returned along with the two indexes.
                    Intent intent = activity.getIntent();
                    intent.putExtra("parent_index", positions);
                    intent.putExtra("child_index", position);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            }
        });
        return convertView;
    }


    /**
     * Looked up once per inflated row and kept in the view tag, so reused rows skip findViewById.
     */
    class HousesAlbumHolder {
        private TextView mTvAlbumTitle;
        private MyGridView mMgvHouseAlbum;


        public HousesAlbumHolder(View convertView) {
            mTvAlbumTitle = (TextView) convertView.findViewById(R.id.tv_album_title);
            mMgvHouseAlbum = (MyGridView) convertView.findViewById(R.id.mgv_house_album);
        }

    }


}
