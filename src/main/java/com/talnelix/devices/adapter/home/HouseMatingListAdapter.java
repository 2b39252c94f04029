/*
 * Shows amenity rows like HouseMatingAdapter, but with a holder and with append and clear paging.
 * addAllItem copies items into the adapter's own list and clearItem resets it, and both redraw.
 * getView applies the DJLUtils font to the icon view, sets its text from the model's text image,
 * and toggles strike-through on the name by type.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.HouseMatingModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.view.TextImageView1;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源配置
 */

public class HouseMatingListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * The adapter's own list, starting empty; addAllItem copies elements into it instead of
     * keeping the caller's list.
     */
    private List<HouseMatingModel> list;

    public HouseMatingListAdapter(Activity activity) {
        this.activity = activity;
        this.list = new ArrayList<>();
    }

    public void addAllItem(List<HouseMatingModel> addAllItem) {
        // A null or empty input returns early, so no redraw happens.
        if (addAllItem != null && addAllItem.size() > 0) {
            if (list == null) {
                this.list = new ArrayList<>();
            }
            list.addAll(addAllItem);
            notifyDataSetChanged();
        }
    }

    /**
     * Always leaves an empty list and redraws, so getCount is 0 until the next addAllItem.
     */
    public void clearItem() {
        if (list != null) {
            list.clear();
            list = null;
        }
        list = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_house_mating_list_layout, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        HouseMatingModel model = list.get(position);
        holder.tv_name.setText(model.getName());
        // The font is fetched on every bind rather than being kept in the holder.
        Typeface typeface = DJLUtils.getFontFace(activity);

        holder.iv_img.setTypeface(typeface);
        holder.iv_img.setText(model.getTextImage());
        //是否有此配置 1 有  0 没有
        if (model.getType() == 1) {

            // Flags are changed on the TextView's Paint directly. Type 1 removes the
            // strike-through and any other value adds it; both branches are needed because a
            // recycled row may still carry the flag from its previous item.
            holder.tv_name.getPaint().setFlags(holder.tv_name.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        } else {

            holder.tv_name.getPaint().setFlags(holder.tv_name.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return convertView;
    }

    /**
     * Holds the icon and name views found once per inflated row. It is stored in the row's tag and
     * reused when the row is recycled.
     */
    class Holder {
        private TextImageView1 iv_img;
        private TextView tv_name;

        public Holder(View view) {
            iv_img = view.findViewById(R.id.iv_img);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }


}
