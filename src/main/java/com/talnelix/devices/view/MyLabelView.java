/*
 * Shows a comma-separated tag string as up to five labels in fixed TextView slots, and hides the
 * whole row when the string is empty. Each setData call resets all slots before filling them, so
 * the view can be reused for new data.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;

/**
 * 描述：我的标签
 */
public class MyLabelView extends LinearLayout {

    private Context mContext;
    private View rootView;
    private LinearLayout itemLayout;
    private TextView iblBq1Tv;
    private TextView iblBq2Tv;
    private TextView iblBq3Tv;
    private TextView iblBq4Tv;
    private TextView iblBq5Tv;

    public MyLabelView(Context context) {
        super(context);
        initView();
    }

    public MyLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MyLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.item_my_label_layout, this);

        itemLayout = rootView.findViewById(R.id.item_layout);
        iblBq1Tv = rootView.findViewById(R.id.ibl_bq1_tv);
        iblBq2Tv = rootView.findViewById(R.id.ibl_bq2_tv);
        iblBq3Tv = rootView.findViewById(R.id.ibl_bq3_tv);
        iblBq4Tv = rootView.findViewById(R.id.ibl_bq4_tv);
        iblBq5Tv = rootView.findViewById(R.id.ibl_bq5_tv);
    }

    /**
     * Slots map to split indexes, so empty parts leave gaps: "a,,b" splits to [a, "", b] and shows
     * only slots one and three. Parts past the fifth, as in "a,b,c,d,e,f", are dropped.
     */
    public void setData(String tag) {
        if (TextUtils.isEmpty(tag)) {
            // Null or empty input hides the row; the slot texts from an earlier call stay in place
            // but cannot be seen.
            itemLayout.setVisibility(GONE);
        } else {
            itemLayout.setVisibility(VISIBLE);
            // All slots are hidden first so that a shorter tag list does not leave labels from a
            // previous call visible.
            iblBq1Tv.setVisibility(GONE);
            iblBq2Tv.setVisibility(GONE);
            iblBq3Tv.setVisibility(GONE);
            iblBq4Tv.setVisibility(GONE);
            iblBq5Tv.setVisibility(GONE);
            // String.split drops trailing empty parts, so "," gives an empty array and the row
            // shows with no labels; the length checks below guard each index.
            String[] split = tag.split(",");
            if (split.length > 0 && !TextUtils.isEmpty(split[0])) {
                iblBq1Tv.setText(split[0]);
                iblBq1Tv.setVisibility(VISIBLE);
            }
            if (split.length > 1 && !TextUtils.isEmpty(split[1])) {
                iblBq2Tv.setText(split[1]);
                iblBq2Tv.setVisibility(VISIBLE);
            }
            if (split.length > 2 && !TextUtils.isEmpty(split[2])) {
                iblBq3Tv.setText(split[2]);
                iblBq3Tv.setVisibility(VISIBLE);
            }
            if (split.length > 3 && !TextUtils.isEmpty(split[3])) {
                iblBq4Tv.setText(split[3]);
                iblBq4Tv.setVisibility(VISIBLE);
            }
            if (split.length > 4 && !TextUtils.isEmpty(split[4])) {
                iblBq5Tv.setText(split[4]);
                iblBq5Tv.setVisibility(VISIBLE);
            }

        }
    }
}
