/*
 * Drives the sectioned city picker, where each entry is either a title row or a grid of cells.
 * SectionPinAdapter asks isSection which positions are headers. Letter grids use six columns and
 * report a tap to selectUtils as a number derived from the cell position. City grids use three
 * columns and pass the tapped CityInfoModel to selectCity. setData replaces the whole list and
 * refreshes.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.SectionPinAdapter;
import com.talnelix.devices.mode.home.CityInfoModel;
import com.talnelix.devices.mode.home.CitySelectListTwoModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.ui.MyGridView;

import java.util.List;

public class CitySelectTwoAdapter extends SectionPinAdapter {
    private static final int VIEW_TYPE_ITEM_TIME = 0;
    private static final int VIEW_TYPE_ITEM_CONTENT = 1;

    /**
     * Null until setData is called; getCount returns 0 meanwhile.
     */
    private List<CitySelectListTwoModel> mData = null;
    private Context mContext = null;
    /**
     * Receives letter-grid taps, while selectCity receives the chosen city.
     */
    private SelectUtils selectUtils;
    private SelectUtils selectCity;
    public CitySelectTwoAdapter(Context context, SelectUtils select, SelectUtils selectCity) {
        this.mContext = context;
        this.selectUtils = select;
        this.selectCity = selectCity;
    }

    public void setData(List<CitySelectListTwoModel> list) {
        this.mData = list;
        notifyDataSetChanged();
    }

    /**
     * <b>简单描述:</b><br>
     *
     * @return 获取所有数据的数量
     */
    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public CitySelectListTwoModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        CitySelectListTwoModel data = mData.get(position);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // convertView is not reused: every call inflates a new row and, for grid rows, a new inner
        // adapter.
        convertView = inflater.inflate(R.layout.item_city_select_two_layout, arg2, false);
        TextView mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        MyGridView mMgvContent = (MyGridView) convertView.findViewById(R.id.mgv_content);

        // Type 1 is a header showing only the title. Any other type shows the grid, shaped by
        // contentType.
        if (data.getType() == 1) {
            mTvTitle.setText(data.getTitle());

            mTvTitle.setVisibility(View.VISIBLE);
            mMgvContent.setVisibility(View.GONE);
        } else {
            if (data.getContentType() == 1){
                mMgvContent.setNumColumns(6);
                // Mode 1 makes each cell show the pinyin letter.
                CitySelectSecondLevelAdapter cityAdapter = new CitySelectSecondLevelAdapter((Activity) mContext, 1,"");
                cityAdapter.setmList(data.getCityList());
                mMgvContent.setAdapter(cityAdapter);

                mMgvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The cell position maps to (position + 1) * 2, so cells 0, 1 and 2 report
                        // 2, 4 and 6.
                        selectUtils.getData((position + 1) * 2);
                    }
                });
            }else {
                mMgvContent.setNumColumns(3);
                CitySelectSecondLevelAdapter cityAdapter = new CitySelectSecondLevelAdapter((Activity) mContext, 0,"");
                cityAdapter.setmList(data.getCityList());
                mMgvContent.setAdapter(cityAdapter);

                mMgvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The model is read from the grid's own adapter, so it is the entry shown
                        // in the tapped cell.
                        CityInfoModel item = (CityInfoModel) parent.getAdapter().getItem(position);
                        selectCity.getData(item);
                    }
                });
            }

            mTvTitle.setVisibility(View.GONE);
            mMgvContent.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Reports two view types, one for header rows and one for grid rows.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only type 1 rows count as headers; every other type is content.
     */
    @Override
    public boolean isSection(int position) {
        if (mData.get(position).getType() == 1) {
            return true;
        }
        return false;
    }

}
