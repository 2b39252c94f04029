/*
 * Shows followed communities in item_recommend_list rows that can be swiped to reveal a cancel
 * button. convert hides the second-hand and label rows, then fills the name, location, sale and
 * rent counts, and price. It wires two callbacks set from outside: myItemOnClic gets the tapped
 * bean, and selectUtils gets the build id once the user confirms cancelling in a dialog.
 * removeHouse drops every row with a given build id and refreshes the list.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.mode.home.comminity.AttentionCommunityModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.SwipeLayout;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

import java.util.List;

public class AttentionCommunityAdapter extends CommonRecycleViewAdapter<AttentionCommunityModel> {

    private Activity activity;
    /**
     * Receives the build id of a row whose cancellation was confirmed; while it is null, the
     * cancel button does nothing.
     */
    private SelectUtils selectUtils;
    /**
     * Row-tap callback that receives the bean; taps are ignored while it is null.
     */
    private SelectUtils myItemOnClic;

    public AttentionCommunityAdapter(Activity activity) {
        super(activity, R.layout.item_recommend_list);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolderHelper holder, final AttentionCommunityModel bean) {

        LinearLayout itemLayout = holder.getView(R.id.item_layout);
        GlideImageView houseIv = holder.getView(R.id.house_iv);
        CircleProgressView cpvHouseImg = holder.getView(R.id.cpv_house_img);
        LinearLayout ezfLayout = holder.getView(R.id.ezf_layout);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvContentSite = holder.getView(R.id.tv_content_site);
        HorizontalScrollView mlvLabel = holder.getView(R.id.mlv_label);
        LinearLayout xfLayout = holder.getView(R.id.xf_layout);
        TextView tvXfTitle = holder.getView(R.id.tv_xf_title);
        HorizontalScrollView mlvXfLabel = holder.getView(R.id.mlv_xf_label);
        TextView tvHouseType = holder.getView(R.id.tv_house_type);
        TextView tvSite = holder.getView(R.id.tv_site);
        TextView tvSiteSite = holder.getView(R.id.tv_site_site);
        HorizontalScrollView hsvLayout = holder.getView(R.id.hsv_layout);
        TextView tvAllMoney = holder.getView(R.id.tv_all_money);
        TextView tvSquareMoney = holder.getView(R.id.tv_square_money);

        // Both of these rows are hidden and the sale and rent count line is shown, so every row
        // uses the same layout.
        ezfLayout.setVisibility(View.GONE);
        hsvLayout.setVisibility(View.GONE);
        tvHouseType.setVisibility(View.VISIBLE);

        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemOnClic != null) {
                    myItemOnClic.getData(bean);
                }
            }
        });

        TextView btnCancel = holder.getView(R.id.btn_cancel);
        SwipeLayout mSwipeLayout = holder.getView(R.id.mSwipeLayout);
        mSwipeLayout.setType(true);
        SwipeLayout.addSwipeView(mSwipeLayout);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog appears only when a cancel callback is set and the row has a
                // non-empty build id. On confirm, SimulateScroll(1) is called on the row's
                // SwipeLayout before the id is passed to selectUtils.
                if (selectUtils != null && !TextUtils.isEmpty(bean.getBuildId())) {
                    TestDialog.getPulicTest(mContext, "是否确定取消关注", "确定", new SelectUtils() {
                        @Override
                        public void getData(Object data) {
                            mSwipeLayout.SimulateScroll(1);
                            selectUtils.getData(bean.getBuildId());
                        }
                    });
                }
            }
        });
        houseIv.error(R.drawable.default_house_image)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .load(ToolUtils.getUrl(bean.getUrl()), R.drawable.default_load_image);

        tvXfTitle.setText(bean.getBuildName());
        // Area "A", district "B" and build age 2005 produce "A B/2005" followed by the year
        // suffix.
        tvSite.setText(bean.getAreaname() + " " + bean.getDistrictname() + "/" + bean.getBuildage() + "年");
        tvHouseType.setText("在售" + bean.getSaleCount() + "套/在租" + bean.getRetCount() + "套");

        // ToolUtils.getMoney decides whether salePrice is shown with the per-square-metre unit or
        // replaced by the no-data text.
        tvAllMoney.setText(ToolUtils.getMoney(bean.getSalePrice()) ? bean.getSalePrice() + "元/㎡" : "暂无数据");
        tvSquareMoney.setVisibility(View.GONE);
    }


    /**
     * 移除关注
     */
    public void removeHouse(String buildId) {
        // Walks from the last index down, so removing index i does not shift the elements still to
        // be checked. Every matching row is removed, and TextUtils.equals treats two null ids as
        // equal.
        List<AttentionCommunityModel> all = getAll();
        if (all != null && all.size() > 0) {
            for (int i = all.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(all.get(i).getBuildId(), buildId)) {
                    all.remove(i);
                }
            }
        }
        // Runs even when nothing matched or the list was null or empty.
        notifyDataSetChanged();
    }

    public void setSelectUtils(SelectUtils selectUtils) {
        this.selectUtils = selectUtils;
    }

    public void setMyItemOnClic(SelectUtils myItemOnClic) {
        this.myItemOnClic = myItemOnClic;
    }


}
