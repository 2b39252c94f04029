/*
 * Shows each business-area name as a tile in a RecyclerView row. Both the image and the name are
 * sized to the same box. The box is one third of the screen width left after subtracting
 * DisplayUtil.dip2px(activity, 50), with a 16:9 height.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.util.ScreenUtils;
import com.talnelix.utils.DisplayUtil;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;

public class ZhuYingShangQuanAdapter extends CommonRecycleViewAdapter<String> {
    private Activity activity;

    public ZhuYingShangQuanAdapter(Activity activity) {
        super(activity, R.layout.item_zysq_layout);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper viewHolderHelper, String model) {
        GlideImageView ivImg = viewHolderHelper.getView(R.id.iv_img);
        TextView tvZysq = viewHolderHelper.getView(R.id.tx_zysq);
        tvZysq.setText(model);

        // With a 1080 px screen and dip2px returning 150, each tile is (1080 - 150) / 3 = 310 px
        // wide.
        int screenWidth =
                (ScreenUtils.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 50)) / 3;
        // Dividing by 16 before multiplying keeps integers and drops the remainder: 310 / 16 = 19,
        // times 9 gives 171 px rather than 174.
        int h = (screenWidth / 16) * 9;
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(screenWidth, h);

        ivImg.setLayoutParams(lp);

        // The text view gets its own params object of the same size, so it covers the image
        // exactly.
        RelativeLayout.LayoutParams lpz =
                new RelativeLayout.LayoutParams(screenWidth, h);
        tvZysq.setLayoutParams(lpz);

    }
}
