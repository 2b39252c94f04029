/*
 * Feeds recommended new-house rows to an Android AdapterView. Its items sit in a list that only
 * grows through addAllItem. Each row is inflated once, and its child views are cached in a
 * NewHouseRecommendHolder stored as the view's tag, so later getView calls reuse both. Binding
 * does not read the row's item or position. It loads one fixed round image, empties the four text
 * fields and passes one fixed comma-separated label string to ToolUtils.addLabe, so every row
 * looks the same whatever the list holds.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.newhouse.NewHouseListModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.MyLabelView;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新房 ---   专家推荐
 */

public class NewHouseRecommendAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Created empty in the constructor and only ever appended to, so it is never null here and the
     * null branch in getCount does not trigger.
     */
    private List<NewHouseListModel> mList;

    public NewHouseRecommendAdapter(Activity activity) {
        this.activity = activity;
        this.mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public NewHouseListModel getItem(int pos) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
        return mList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        NewHouseRecommendHolder holder;
        if (view == null) {
            // With a null parent, the layout's root layout_* attributes are not applied from a
            // parent. The holder lookup below runs only on this first inflate of a row.
            view = LayoutInflater.from(activity).inflate(R.layout.item_new_house_recommend, null);
            holder = new NewHouseRecommendHolder(view);
            view.setTag(holder);
        } else {
            // A recycled row comes back with its holder in the tag. The fields below are rewritten
            // on every call, so no text from an earlier position survives.
            holder = (NewHouseRecommendHolder) view.getTag();
        }
        //楼盘图片
        holder.mHouseIv.error(R.mipmap.default_user_image)
                .loadCircle("http://p2.so.qhmsg.com/t01be0261ed7374c6b7.jpg", R.mipmap.default_user_image);
        //标题
        holder.mTvXfTitle.setText("");
        //地址
        holder.mTvSite.setText("");
        //户型
        holder.mTvHouseType.setText("");
        //均价
        holder.mTvAllMoney.setText("");
        //标签
        ToolUtils.addLabe(activity, holder.mHsvLayout, "测试1,测试2,测试3");
        return view;
    }

    /**
     * Caches each child view once per inflated row, so rebinding a recycled row needs no
     * findViewById calls.
     */
    class NewHouseRecommendHolder {

        private LinearLayout mItemLayout;//item_layout
        private GlideImageView mHouseIv;//house_iv
        private LinearLayout mXfLayout;//xf_layout
        private TextView mTvXfTitle;//tv_xf_title
        private MyLabelView mMlvXfLabel;//mlv_xf_label
        private TextView mTvSite;//地址tv_site
        private HorizontalScrollView mHsvLayout;//hsv_layout
        private TextView mTvHouseType;//户型tv_house_type
        private TextView mTvAllMoney;//均价tv_all_money

        public NewHouseRecommendHolder(View view) {
            mItemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
            mHouseIv = (GlideImageView) view.findViewById(R.id.house_iv);
            mXfLayout = (LinearLayout) view.findViewById(R.id.xf_layout);
            mTvXfTitle = (TextView) view.findViewById(R.id.tv_xf_title);
            mMlvXfLabel = (MyLabelView) view.findViewById(R.id.mlv_xf_label);
            mTvSite = (TextView) view.findViewById(R.id.tv_site);
            mHsvLayout = (HorizontalScrollView) view.findViewById(R.id.hsv_layout);
            mTvHouseType = (TextView) view.findViewById(R.id.tv_house_type);
            mTvAllMoney = (TextView) view.findViewById(R.id.tv_all_money);
        }

    }

    /**
     * Null or empty input is ignored and raises no refresh. Otherwise the new items are appended
     * after the existing ones, duplicates included, and the view is told to redraw.
     */
    public void addAllItem(List<NewHouseListModel> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }
}
