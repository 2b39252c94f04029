/*
 * Backs a list of single-line text rows held as MortgageCalculatorModel objects. setModelList
 * wraps raw strings, and setmList swaps in a ready-made list. getView reads the content of the
 * model at each position into tv_content.
 */
package com.talnelix.devices.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.my.MortgageCalculatorModel;

import java.util.ArrayList;
import java.util.List;

public class MortgageCalculatorAdapter extends BaseAdapter{

    private Context mContext;
    private List<MortgageCalculatorModel> mList;

    public MortgageCalculatorAdapter(Context context){
        this.mContext = context;
        // Starting with an empty list lets setModelList add to it at once, without a null check.
        this.mList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public MortgageCalculatorModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends instead of replacing. Two calls with {"a","b"} leave four rows, so clear through
     * setmList first to reset. A null array changes nothing and sends no notification.
     */
    public void setModelList(String [] content){
        if (null != content){
            for (int i = 0; i < content.length; i++){
                MortgageCalculatorModel model = new MortgageCalculatorModel();
                model.setContent(content[i]);
                mList.add(model);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the backing list by reference. A null list makes getCount return 0, but a later
     * setModelList would then fail on mList.add.
     */
    public void setmList(List<MortgageCalculatorModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            // A row is inflated only when no recycled view is supplied, then refilled for the
            // current position.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mortgage_calculator, null);
        }
        TextView textView = convertView.findViewById(R.id.tv_content);

        MortgageCalculatorModel model = mList.get(position);
        textView.setText(model.getContent());
        return convertView;
    }
}
