/*
 * Fills one grid of city-picker cells, showing either each entry's pinyin letter (type 1) or its
 * city name (type 0). CitySelectTwoAdapter creates one of these for every grid row it draws.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.CityInfoModel;

import java.util.ArrayList;
import java.util.List;

/**
 *  描述 选择城市 二级页面
 */
public class CitySelectSecondLevelAdapter extends BaseAdapter {
    /**
     * Id of the currently chosen city, compared with each entry's id in name mode.
     */
    private String cityId;
    private Activity activity;
    private List<CityInfoModel> mList = new ArrayList<>();
    private int type ;//0 城市 1 字母
    public CitySelectSecondLevelAdapter(Activity activity, int type, String cityId) {
        this.activity = activity;
        this.type = type;
        this.cityId = cityId;
    }

    @Override
    public int getCount() {
        return mList == null ?0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null){
            view = LayoutInflater.from(activity).inflate(R.layout.item_city_select_second_lervel,null);
        }

        TextView mtvName =  (TextView) view.findViewById(R.id.tv_name);

        CityInfoModel cityInfo = mList.get(i);
        // Letter mode only sets the text; name mode also adjusts colour or selected state.
        if (type == 1){
            mtvName.setText(cityInfo.getSpell());
        }else {
            mtvName.setText(cityInfo.getCityName());
            // The matching city is drawn in the theme colour. TextUtils.equals also treats two
            // nulls as equal.
            if (TextUtils.equals(cityInfo.getRrjuId(),cityId)){
                mtvName.setTextColor(activity.getResources().getColor(R.color.djl_theme_content_color));
            }else {
                // A domain that is empty or the literal text "null" counts as missing, so for
                // example domain "null" gives selected true.
                mtvName.setSelected(TextUtils.isEmpty(cityInfo.getDomain()) || TextUtils.equals(cityInfo.getDomain(),"null"));
            }
        }
        return view;
    }

    public void setmList(List<CityInfoModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }
}
