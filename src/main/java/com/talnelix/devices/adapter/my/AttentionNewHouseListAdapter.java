/*
 * Binds followed new-development listings into the shared recommend-list row. It hides the
 * second-hand/rental section and fills in the name, address, metro text, labels, price and sale
 * area. Taps leave through two SelectUtils listeners that are set from outside. A row tap passes
 * the whole model, and a confirmed cancel passes only the build id, which removeHouse later
 * matches to drop rows.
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
import com.talnelix.devices.mode.home.newhouse.AttentionNewHouseListModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.SwipeLayout;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的——关注的新房列表适配
 */
public class AttentionNewHouseListAdapter extends CommonRecycleViewAdapter<AttentionNewHouseListModel> {
    private Activity activity;
    private List<AttentionNewHouseListModel> list;
    /**
     * Cancel listener; it receives the build id after the dialog confirms. While it is null,
     * cancel taps do nothing.
     */
    private SelectUtils selectUtils;
    /**
     * Row-tap listener; it receives the whole model of the tapped row. While it is null, taps do
     * nothing.
     */
    private SelectUtils mySelectUtils;

    /**
     * item_recommend_list holds sections for several listing kinds, so convert hides the one it
     * does not use.
     */
    public AttentionNewHouseListAdapter(Activity context) {
        super(context, R.layout.item_recommend_list);
        this.activity = context;
        list = new ArrayList<>();
    }

    @Override
    public void convert(ViewHolderHelper helper, AttentionNewHouseListModel bean) {
        final LinearLayout itemLayout = (LinearLayout) helper.getView(R.id.item_layout);
        GlideImageView houseImage = (GlideImageView) helper.getView(R.id.house_iv);//房源图片
        CircleProgressView houseImageProgress = (CircleProgressView) helper.getView(R.id.cpv_house_img);//上传图片进度
        LinearLayout ezfLayout = (LinearLayout) helper.getView(R.id.ezf_layout);//二手房，租房专用布局
        TextView titleView = (TextView) helper.getView(R.id.tv_title);//房屋标题
        TextView contentView = (TextView) helper.getView(R.id.tv_content);//描述
        TextView contentSiteView = (TextView) helper.getView(R.id.tv_content_site);//描述的地址
        HorizontalScrollView labelScroll = (HorizontalScrollView) helper.getView(R.id.mlv_label);//楼盘标签
        LinearLayout xfLayout = (LinearLayout) helper.getView(R.id.xf_layout);//新房专用布局
        TextView xfTitleView = (TextView) helper.getView(R.id.tv_xf_title);//楼盘标题
        HorizontalScrollView xfLabelScroll = (HorizontalScrollView) helper.getView(R.id.mlv_xf_label);//楼盘标签
        TextView houseTypeView = (TextView) helper.getView(R.id.tv_house_type);//楼盘类型（新房、在售等）
        TextView siteView = (TextView) helper.getView(R.id.tv_site);//地址
        TextView siteSiteView = (TextView) helper.getView(R.id.tv_site_site);//地铁
        HorizontalScrollView layoutScroll = (HorizontalScrollView) helper.getView(R.id.hsv_layout);//楼盘标签
        TextView allMoneyView = (TextView) helper.getView(R.id.tv_all_money);//房屋价格
        TextView squareMoneyView = (TextView) helper.getView(R.id.tv_square_money);//楼盘面积 户型

        TextView cancelButton = (TextView) helper.getView(R.id.btn_cancel);//取消关注按钮

        //侧滑布局
        final SwipeLayout mSwipeLayout = helper.getView(R.id.mSwipeLayout);
        mSwipeLayout.setType(true);//打开删除按钮右滑功能
        SwipeLayout.addSwipeView(mSwipeLayout);

        //点击进行界面跳转
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are rebuilt on every bind, so a recycled view always reports the bean
                // bound last.
                if (mySelectUtils != null)
                    mySelectUtils.getData(bean);
            }
        });

        //点击进去取消关注
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消关注
                if (null != selectUtils && !TextUtils.isEmpty(bean.getBuildId())) {
                    // Nothing reaches selectUtils unless the dialog invokes this callback, which
                    // first scrolls the row back with SimulateScroll(1).
                    TestDialog.getPulicTest(mContext, "是否确定取消关注", "确定", new SelectUtils() {
                        @Override
                        public void getData(Object object) {
                            //执行关闭的逻辑
                            mSwipeLayout.SimulateScroll(1);
                            selectUtils.getData(bean.getBuildId());
                        }
                    });
                }
            }
        });

        /**房源信息区域*/
        houseImage.error(R.drawable.default_house_image).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getUrl(bean.getUrl()), R.drawable.default_load_image);
        // Rows are recycled, so this section is hidden on every bind.
        ezfLayout.setVisibility(View.GONE);//二手房，租房专用布局
        //楼盘信息
        xfTitleView.setText(bean.getBuildName());//楼盘标题
        //标签
        ToolUtils.addCopyKeLabe(activity, xfLabelScroll, "");
        siteView.setText(bean.getAdreess1());//地址
        siteSiteView.setText(bean.getMetrstation());//地铁
        //添加标签
        ToolUtils.addColorLabe(activity, layoutScroll, bean.getBuildbq());
        //价格、面积
        String moneyAll = "";
        // The main price is used unless it is exactly "0". Then the reference price is used, and
        // if that is also "0" the pending-price text is shown. Example: main "0" and reference
        // "12000" give "12000元/m²".
        if (TextUtils.equals(bean.getZzsaleprice(), "0")) {//主力价格 等于0
            if (TextUtils.equals(bean.getSysaleprice(), "0"))//参考价格 等于0
                moneyAll = "价格待定";//价格待定
            else
                moneyAll = bean.getSysaleprice() + "元/m²";//参考价格 元/平米
        } else
            moneyAll = bean.getZzsaleprice() + "元/m²";//主力价格 元/平米
        allMoneyView.setText(moneyAll);//房屋价格

        // An empty or "0" salearea1 hides the area line; otherwise salearea2 decides between one
        // value and a range.
        if (TextUtils.isEmpty(bean.getSalearea1()) || TextUtils.equals(bean.getSalearea1(), "0")) {
            squareMoneyView.setVisibility(View.GONE);
        } else {
            // Equal bounds show one value with the square_meter string. Bounds 89 and 120 give
            // areaDesc + "：89-120㎡", and an empty salearea2 gives areaDesc + "：89㎡".
            if (TextUtils.equals(bean.getSalearea1(), bean.getSalearea2()))
                squareMoneyView.setText(bean.getAreaDesc() + "：" + bean.getSalearea1() + activity.getResources().getString(R.string.square_meter));//楼盘面积
            else
                squareMoneyView.setText(bean.getAreaDesc() + "：" + bean.getSalearea1() + (TextUtils.isEmpty(bean.getSalearea2()) ? "" : ("-" + bean.getSalearea2())) + "㎡");//楼盘面积
            // Set back explicitly because a recycled row may still be GONE from a listing without
            // an area.
            squareMoneyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 移除房源
     */
    public void removeHouse(String buildId) {
        List<AttentionNewHouseListModel> mList = getAll();
        if (mList != null && mList.size() > 0) {
            // Walking from the end lets remove(i) drop every matching row without skipping the
            // element that shifts into slot i.
            for (int i = mList.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(mList.get(i).getBuildId(), buildId))
                    mList.remove(i);
            }
        }
        // Runs even when nothing matched, so the rows are redrawn on every call.
        notifyDataSetChanged();
    }

    //取消关注
    public void setSelectUtils(SelectUtils selectUtils) {
        // Read when a cancel is confirmed rather than at bind time, so it may be set after rows
        // are shown; the same holds for mySelectUtils.
        this.selectUtils = selectUtils;
    }

    //点击进跳转界面
    public void setMySelectUtils(SelectUtils selectUtils) {
        this.mySelectUtils = selectUtils;
    }
}
