/*
 * Binds each viewing record's date, person name and phone number into a RecyclerView row built
 * from item_take_look_at_record_layout. CommonRecycleViewAdapter inflates the layout and calls
 * convert for every bound item. The phone icon view gets the typeface from DJLUtils.getFontFace on
 * every bind.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.TakeLookAtRecordModel;
import com.talnelix.devices.util.DJLUtils;
import com.talnelix.devices.view.TextImageView;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;

public class TakeLookAtRecordAdapter extends CommonRecycleViewAdapter<TakeLookAtRecordModel> {
    /**
     * Kept for loading the typeface while binding, since convert receives only the holder and the
     * item.
     */
    private Activity activity;

    public TakeLookAtRecordAdapter(Activity activity) {
        super(activity, R.layout.item_take_look_at_record_layout);
        this.activity = activity;

    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, final TakeLookAtRecordModel model) {
        TextView tvTime = viewHolderHelper.getView(R.id.tv_time);
        TextView tvPerson = viewHolderHelper.getView(R.id.tv_person);

        LinearLayout llPhone = viewHolderHelper.getView(R.id.ll_phone);
        TextView tvPhone = viewHolderHelper.getView(R.id.tv_phone);
        TextImageView tiv_phone_img = viewHolderHelper.getView(R.id.tiv_phone_img);
        // Reapplied on every bind because recycled rows reach convert with no sign of whether this
        // was already done.
        tiv_phone_img.setTypeface(DJLUtils.getFontFace(activity));

        tvTime.setText(model.getDkDate());
        tvPerson.setText(model.getDkName());
        tvPhone.setText(model.getDkPhone());
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
