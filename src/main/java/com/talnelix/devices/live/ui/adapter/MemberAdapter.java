/*
 * Shows UserInfo entries as avatars with optional names, using the usual convertView and
 * ViewHolder recycling. The isTop flag, fixed at construction, hides the name on every row when
 * true. The caller's list is stored without copying, so its later changes appear the next time the
 * list is drawn.
 */
package com.talnelix.devices.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelix.devices.R;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class MemberAdapter extends BaseAdapter {
    private ArrayList<UserInfo> infos;
    private Context mContext;
    private boolean isTop;

    public MemberAdapter(Context ctx, ArrayList<UserInfo> infos, boolean isTop) {
        this.mContext = ctx;
        this.infos = infos;
        this.isTop = isTop;
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder ;
        View view;
        if (convertView == null) {
            mHolder = new ViewHolder();
            // Inflating with a null parent means the layout root's own layout params are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_member, null);
            mHolder.tvName = (TextView) view.findViewById(R.id.tv_member_name);
            mHolder.icon = (ImageView) view.findViewById(R.id.iv_member_avatar);
            // The holder is stored as the view's tag, so recycled rows can skip findViewById.
            view.setTag(mHolder);
        } else {
            view = convertView;
            mHolder = (ViewHolder) view.getTag();
        }


        UserInfo info = infos.get(position);
        mHolder.icon.setImageURI(info.getPortraitUri());
        // Visibility is set in both branches because a recycled view keeps the state it had for
        // its previous row.
        if (isTop) {
            mHolder.tvName.setVisibility(View.GONE);
        } else {
            mHolder.tvName.setVisibility(View.VISIBLE);
            mHolder.tvName.setText(info.getName());
        }

        return view;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the item id.
        return position;
    }

    class ViewHolder {
        ImageView icon;
        TextView tvName;
    }
}
