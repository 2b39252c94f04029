/*
 * Binds past transaction rows into a RecyclerView through CommonRecycleViewAdapter, with the type
 * field choosing which model getters feed each row. Type 3 reads the lowercase-named getters and
 * takes rent or sale from the statu text. Every other type reads the camel-case getters, treating
 * 2 as rent and anything else as sale. A rent row shows an "O" badge and a monthly price, a sale
 * row shows an "N" badge and a price in 万, and a price of "0" is masked as "**".
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.RecordOfTransactionModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.TextImageView1;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecordOfTransactionAdapter extends CommonRecycleViewAdapter<RecordOfTransactionModel> {
    private List<RecordOfTransactionModel> list;
    private Activity activity;
    /**
     * Defaults to 0, which binds rows as sales until setType is called. Rows already shown keep
     * their old look until they are rebound.
     */
    private int type;

    public RecordOfTransactionAdapter(Activity acitvity) {
        super(acitvity, R.layout.item_record_of_transation);
        this.activity = acitvity;
        list = new ArrayList<>();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void convert(ViewHolderHelper helper, RecordOfTransactionModel item) {
        TextImageView1 iv_kfrq = helper.getView(R.id.ihd_kfrq_iv);
        TextView tv_kfrq = helper.getView(R.id.ihd_kfrq_tv);
        TextView photo_tv = helper.getView(R.id.tv_content);
        TextView tv_zxdh = helper.getView(R.id.ihd_zxdh_tv);
        TextView tv_area = helper.getView(R.id.tv_area);//面积
        // Type 3 takes rent or sale from each item's statu rather than from the adapter's type.
        if (type == 3) {
            photo_tv.setText(ToolUtils.getTSW(item.getFang(), item.getTing(), item.getWei(), ""));
            tv_kfrq.setText(item.getDealTime());
            tv_area.setText(item.getBuiltarea() + activity.getResources().getString(R.string.square_meter));
            if (TextUtils.equals(item.getStatu(), "我租")) {
                iv_kfrq.setText("O");
                iv_kfrq.setTextColor(Color.parseColor("#038c19"));
                // The mask tests getPrice while the amount shown comes from getZutotal. A price of
                // "0" gives "**元/月"; otherwise a zutotal of 3000 gives "3000元/月".
                tv_zxdh.setText((TextUtils.equals(item.getPrice(), "0") ? "**元/月" : item.getZutotal() + "元/月"));
            } else {
                iv_kfrq.setText("N");
                iv_kfrq.setTextColor(activity.getResources().getColor(R.color.djl_theme_content_color));
                // Same pattern for sales: a price of "0" gives "**万"; otherwise a saletotal of 150
                // gives "150万".
                tv_zxdh.setText((TextUtils.equals(item.getPrice(), "0") ? "**万" : item.getSaletotal() + "万"));
            }
        } else {
            photo_tv.setText(ToolUtils.getTSW(item.getFang(), item.getTing(), item.getWei(), ""));
            tv_area.setText(item.getBuiltArea() + activity.getResources().getString(R.string.square_meter));
            tv_kfrq.setText(item.getDealTime());
            // Here the mask tests the same field it prints: a zuTotal of "0" gives "**元/月" and
            // "3500" gives "3500元/月".
            if (type == 2) {
                iv_kfrq.setText("O");
                iv_kfrq.setTextColor(Color.parseColor("#038c19"));
                tv_zxdh.setText((TextUtils.equals(item.getZuTotal(), "0") ? "**元/月" : item.getZuTotal() + "元/月"));
            } else {
                iv_kfrq.setText("N");
                iv_kfrq.setTextColor(activity.getResources().getColor(R.color.djl_theme_content_color));
                // Example: a saleTotal of "120" gives "120万" and "0" gives "**万"; types 0, 1 and
                // any other value besides 2 and 3 land here.
                tv_zxdh.setText((TextUtils.equals(item.getSaleTotal(), "0") ? "**万" : item.getSaleTotal() + "万"));
            }
        }
    }
}
