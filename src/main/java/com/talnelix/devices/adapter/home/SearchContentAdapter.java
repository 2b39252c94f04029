/*
 * Supplies rows of search suggestions built from SearchContentModel items to an AdapterView.
 * setModelList replaces the list and the type together and then refreshes. setmSeachString only
 * stores the text to highlight and does not refresh, so it must come before setModelList or be
 * followed by a refresh to show. getView highlights the query in each key, fills the secondary
 * line and, by type, chooses what the right-hand text shows.
 */
package com.talnelix.devices.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.SearchContentModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.utils.Log;

import java.util.List;

public class SearchContentAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchContentModel> modelList;
    /**
     * The category of the current list, read by getView's switch, which handles values 0 to 5.
     */
    private int type;
    /**
     * The text to highlight inside each key; null or empty turns highlighting off.
     */
    private String mSeachString;

    public String getmSeachString() {
        return mSeachString;
    }

    public void setmSeachString(String mSeachString) {
        this.mSeachString = mSeachString;
    }

    public SearchContentAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A list that has not been set counts as empty, so no rows are requested before
        // setModelList.
        return modelList == null ? 0 : modelList.size();
    }

    public void setModelList(int type, List<SearchContentModel> modelList) {
        this.modelList = modelList;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public SearchContentModel getItem(int position) {
        // Depends on being called only for positions below getCount, which is zero until a list is
        // set.
        return modelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as given; only a missing one is inflated from
        // item_secrch_content.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_secrch_content, null);
        }
        TextView tv_name = convertView.findViewById(R.id.tv_name);
        TextView tv_site = convertView.findViewById(R.id.tv_site);
        TextView tv_for_sale = convertView.findViewById(R.id.tv_for_sale);

        SearchContentModel bean = modelList.get(position);
        // Highlighting needs a non-empty query and key, and String.contains must match with exact
        // case. For example, key 阳光花园 and query 花园 are passed to
        // DJLUtils.getSpannableStringBuilder with djl_little_red.
        if (!TextUtils.isEmpty(getmSeachString()) && !TextUtils.isEmpty(bean.getKey())&&bean.getKey().contains(getmSeachString())) {
            tv_name.setText(DJLUtils.getSpannableStringBuilder(bean.getKey(), getmSeachString(), mContext.getResources().getColor(R.color.djl_little_red)));
        }else {
            tv_name.setText(bean.getKey());
        }
        if (!TextUtils.isEmpty(bean.getMsgList())) {
            Log.e("====", "小区数据  == " + bean.getMsgList());
            tv_site.setText(bean.getMsgList());
        } else {
            tv_site.setText("");
        }
        // Both side views are reset to VISIBLE first, because a recycled row may still be GONE
        // from a type 0 or 5 list.
        tv_site.setVisibility(View.VISIBLE);
        tv_for_sale.setVisibility(View.VISIBLE);
        // Types 1 and 4 show saleCount, type 2 shows rentCount, and type 3 shows a price only for
        // tipType 6; types 0 and 5 hide both side views. An empty count or "0" leaves the text
        // blank, and saleCount 12 shows 12套.
        switch (type) {
            case 0:
            case 5:
                tv_site.setVisibility(View.GONE);
                tv_for_sale.setVisibility(View.GONE);
                break;
            case 1:
                if (!TextUtils.isEmpty(bean.getSaleCount()) && !TextUtils.equals(bean.getSaleCount(), "0")) {
                    tv_for_sale.setText(bean.getSaleCount() + "套");
                } else {
                    tv_for_sale.setText("");
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(bean.getRentCount()) && !TextUtils.equals(bean.getRentCount(), "0")) {
                    tv_for_sale.setText(bean.getRentCount() + "套");
                } else {
                    tv_for_sale.setText("");
                }
                break;
            case 3:
                if (TextUtils.equals(bean.getTipType(), "6")) {
                    // Example: buildPrice 15000 shows "15000元/" plus square_meter; an empty value
                    // or "0" shows 价格待定 instead.
                    if (!TextUtils.isEmpty(bean.getBuildPrice()) && !TextUtils.equals(bean.getBuildPrice(), "0")) {
                        tv_for_sale.setText(bean.getBuildPrice() + "元/" + mContext.getResources().getString(R.string.square_meter));
                    } else {
                        tv_for_sale.setText("价格待定");
                    }
                } else {
                    tv_for_sale.setText("");
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(bean.getSaleCount()) && !TextUtils.equals(bean.getSaleCount(), "0")) {
                    tv_for_sale.setText(bean.getSaleCount() + "套");
                } else {
                    tv_for_sale.setText("");
                }
                break;
        }


        return convertView;
    }
}
