/*
 * A ListView adapter over house-type entries (SecondHandHouseDatails.HouseHxtMeVo). getView shows
 * each entry's picture and up to three description lines built from its child items. Tapping a row
 * opens HouseTypeActivity with the whole entry as the LIST extra. setmList replaces the data and
 * redraws.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.HouseTypeActivity;
import com.talnelix.devices.mode.home.PublicInfoListModel;
import com.talnelix.devices.mode.home.secondhouse.SecondHandHouseDatails;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.ui.MyListView;
import com.loadiamge.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 户型列表
 */
public class FamilyPatternListAdapter extends BaseAdapter {
    /**
     * Starts empty; setmList may set it to null, which getCount treats as zero.
     */
    private List<SecondHandHouseDatails.HouseHxtMeVo> mList;
    private Activity activity;

    public FamilyPatternListAdapter(Activity activity) {
        this.activity = activity;

        mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_family_pattern_list, null);
        }

        LinearLayout itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
        MyListView mlvList = (MyListView) convertView.findViewById(R.id.mlv_list);
        GlideImageView ivImg = (GlideImageView) convertView.findViewById(R.id.iv_img);
        TextView tvContentOne = (TextView) convertView.findViewById(R.id.tv_content_one);
        TextView tvContentTwo = (TextView) convertView.findViewById(R.id.tv_content_two);
        TextView tvContentThree = (TextView) convertView.findViewById(R.id.tv_content_three);
        // Hidden on every bind because a recycled row may still show lines from an entry with more
        // children; the loop below reveals only the lines it fills.
        tvContentOne.setVisibility(View.GONE);
        tvContentTwo.setVisibility(View.GONE);
        tvContentThree.setVisibility(View.GONE);

        // Disabled so the inner list does not handle touches or clicks itself.
        mlvList.setClickable(false);
        mlvList.setEnabled(false);

        final SecondHandHouseDatails.HouseHxtMeVo bean = mList.get(position);

        // default_load_image shows while loading and error_load_image if the load fails.
        ivImg.error(R.drawable.error_load_image).load(ToolUtils.getUrl(bean.getHousePic()), R.drawable.default_load_image);

        List<PublicInfoListModel> mListTwo = new ArrayList<>();
        List<SecondHandHouseDatails.HouseHxtMeVo.HouseHxtMeChildVo> mChildList = bean.getInfoList();
        if (mChildList != null) {
            for (int i = 0; i < mChildList.size(); i++) {
                SecondHandHouseDatails.HouseHxtMeVo.HouseHxtMeChildVo houseHxtMeChildVo = mChildList.get(i);
                PublicInfoListModel listOne = new PublicInfoListModel();

                // For example, house name "B1", area 89, postion "P" and winStyles "W" give
                // "B1：89" followed by the square_meter string and "/P/W".
                String con = houseHxtMeChildVo.getHouseName() + "：" + houseHxtMeChildVo.getArea() + activity.getResources().getString(R.string.square_meter) + "/" + houseHxtMeChildVo.getPostion() + "/" + houseHxtMeChildVo.getWinStyles();
                listOne.setTest(con);


                // Only the first three children reach the screen; lines for any further children
                // are built but not shown.
                if (i == 0) {
                    tvContentOne.setText(con);
                    tvContentOne.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    tvContentTwo.setText(con);
                    tvContentTwo.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    tvContentThree.setText(con);
                    tvContentThree.setVisibility(View.VISIBLE);
                }
            }
        }

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HouseTypeActivity.class);
                // This putExtra overload only compiles if HouseHxtMeVo is Serializable or
                // Parcelable.
                intent.putExtra("LIST", bean);
                activity.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Keeps the caller's reference; null is allowed and shows an empty list.
     */
    public void setmList(List<SecondHandHouseDatails.HouseHxtMeVo> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }
}
