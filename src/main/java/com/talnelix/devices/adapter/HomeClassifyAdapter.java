/*
 * Backs a list of home-menu categories, with each row showing a label and a square icon. Items are
 * appended in batches through addAllItem and reset by clearItem, and both call
 * notifyDataSetChanged so the attached view re-reads getCount and getView.
 */
package com.talnelix.devices.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.HomeMenuModel;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.devices.util.ToolUtils;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class HomeClassifyAdapter extends BaseAdapter {
    private Context context;
    private List<HomeMenuModel> mList;

    public HomeClassifyAdapter(Context context) {
        this.context = context;
        mList = new ArrayList<>();
    }

    public void addAllItem(List<HomeMenuModel> model) {
        // Null or empty batches are ignored and trigger no refresh.
        if (null == model || model.size() <= 0)
            return;
        if (null == mList)
            mList = new ArrayList<>();
        mList.addAll(model);
        notifyDataSetChanged();
    }

    public void clearItem() {
        if (null != mList) {
            mList.clear();
            mList = null;
        }
        // The list is always left non-null, so getCount returns zero after clearing instead of
        // failing.
        mList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public HomeMenuModel getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_classify, null);

        HomeMenuModel model = getItem(i);

        TextView tvName = convertView.findViewById(R.id.tv_name);
        if (!TextUtils.isEmpty(model.getCname()))
            tvName.setText(model.getCname());
        else {
            // With no cname, rendering copies the item's id into its type as a side effect, and
            // the name is shown instead.
            model.setType(model.getId());
            tvName.setText(model.getName());
        }

        GlideImageView ivImg = convertView.findViewById(R.id.iv_img);

        // Icon side is four ninths of a quarter screen width, using integer division; for example,
        // on a 1080px screen, 1080/4=270, 270/9=30, 30*4=120px.
        int width = (ScreenUtils.getScreenWidth(context) / 4) / 9 * 4;
        LinearLayout.LayoutParams pt = new LinearLayout.LayoutParams(width, width);
        ivImg.setLayoutParams(pt);

        // A URL is loaded cropped to a circle, with main_buy_xf as both placeholder and error
        // image; otherwise the model's local image id is used.
        if (!TextUtils.isEmpty(model.getUrl()))
            ivImg.error(R.mipmap.main_buy_xf).loadCircle(ToolUtils.getUrl(ToolUtils.getPublicUrl(model.getUrl())), R.mipmap.main_buy_xf);
        else
            ivImg.setImageResource(model.getImageId());

        return convertView;
    }
}
