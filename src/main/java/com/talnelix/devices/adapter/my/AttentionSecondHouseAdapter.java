/*
 * Binds followed second-hand listings into the shared recommend-list row. It fills in the video
 * and VR badges, title, a getTSW-built description, district, labels, and the total and unit
 * price. A row tap either returns the listing to the calling screen or opens its detail page,
 * chosen by the flag given at construction. Cancel taps go through a confirm dialog to one
 * SelectUtils listener with the house id, which removeHouse matches to drop rows.
 */
package com.talnelix.devices.adapter.my;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.secondhouse.SecondHandHouseInfoActivity;
import com.talnelix.devices.app.AppConfig;
import com.talnelix.devices.dialog.TestDialog;
import com.talnelix.devices.mode.home.secondhouse.AttentionSecondHouseModel;
import com.talnelix.devices.util.SelectUtils;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.SwipeLayout;
import com.i.recycler.universaladapter.ViewHolderHelper;
import com.i.recycler.universaladapter.recyclerview.CommonRecycleViewAdapter;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

import java.util.List;

/**
 * 描述：我的——关注的二手房列表适配
 */
public class AttentionSecondHouseAdapter extends CommonRecycleViewAdapter<AttentionSecondHouseModel> {
    private Activity activity;
    private SelectUtils selectUtils;
    /**
     * Fixed at construction; true returns the tapped listing as an activity result instead of
     * opening the detail screen.
     */
    private boolean mMessageType;//true房源信息分享，false 不是

    /**
     * item_recommend_list holds sections for several listing kinds, so convert hides the
     * new-development one.
     */
    public AttentionSecondHouseAdapter(Activity context, boolean mMessageType) {
        super(context, R.layout.item_recommend_list);
        this.activity = context;
        this.mMessageType = mMessageType;
    }

    @Override
    public void convert(ViewHolderHelper helper, AttentionSecondHouseModel bean) {
        LinearLayout itemLayout = (LinearLayout) helper.getView(R.id.item_layout);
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
        ImageView videoPayImage = (ImageView) helper.getView(R.id.iv_video_pay);//视频介绍
        ImageView panoramaImage = (ImageView) helper.getView(R.id.iv_panorama_preview);//VR展示全景

        /*房屋信息的图片动画显示*/
        Glide.with(activity).asGif().load(R.mipmap.icon_vr).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(panoramaImage);
        // A badge shows only when its flag is exactly 1. The VR GIF is loaded even when its view
        // ends up GONE.
        videoPayImage.setVisibility(bean.getHasVideo() == 1 ? View.VISIBLE : View.GONE);//视频介绍
        panoramaImage.setVisibility(bean.getIsPanorama() == 1 ? View.VISIBLE : View.GONE);//VR全景展示

        //侧滑布局
        final SwipeLayout mSwipeLayout = helper.getView(R.id.mSwipeLayout);
        mSwipeLayout.setType(true);//打开删除按钮右滑功能
        SwipeLayout.addSwipeView(mSwipeLayout);

        //点击进去取消关注
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消关注
                if (null != selectUtils && !TextUtils.isEmpty(bean.getHouseId())) {
                    // Requires a listener and a non-empty house id. The listener hears nothing
                    // unless the dialog invokes this callback.
                    TestDialog.getPulicTest(mContext, "是否确定取消关注", "确定", new SelectUtils() {
                        @Override
                        public void getData(Object object) {
                            //执行关闭的逻辑
                            mSwipeLayout.SimulateScroll(1);
                            // The row is scrolled back with SimulateScroll(1) before the house id
                            // string goes out.
                            selectUtils.getData(bean.getHouseId());
                        }
                    });
                }
            }
        });

        /**房源信息区域*/
        houseImage.error(R.drawable.default_house_image).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).load(ToolUtils.getUrl(bean.getUpdpic()), R.drawable.default_load_image);
        String str = bean.getHousetitle();
        // Keeps the text after the first space, so "A B C" becomes "B C". With no space, indexOf
        // is -1 and the whole title stays.
        titleView.setText(!TextUtils.isEmpty(str) ? str.substring(str.indexOf(" ") + 1, str.length()) : "");//房屋标题
        // Suffix handed to getTSW: area "89" and floorDesc "5" give " | 89㎡ | 5 | ". Empty values
        // become "0" and "暂无".
        String content = " | "+(TextUtils.isEmpty(bean.getBuiltarea()) ? "0" : bean.getBuiltarea())+ "㎡"+" | "+ (TextUtils.isEmpty(bean.getFloorDesc()) ? "暂无" : bean.getFloorDesc())+" | ";
        contentView.setText(ToolUtils.getTSW(bean.getFang(), bean.getTing(), bean.getWei(), content));//房屋介绍
        // Unlike in the rental row, the district fills the address line instead of it being
        // hidden.
        contentSiteView.setText(bean.getDistrictname());//房屋位置
        //添加标签
        ToolUtils.addCopyKeLabe(activity, labelScroll, bean.getHousebq());
        xfLayout.setVisibility(View.GONE);//新房专用布局

        //价格、面积
        if (ToolUtils.getMoney(bean.getSaletotal())) {
            // When getMoney accepts saletotal, "350" and saleprice "42000" give "350万" and
            // "42000元/平". Otherwise the no-data text replaces the total and the unit price is
            // hidden.
            allMoneyView.setText(bean.getSaletotal() + "万");//房屋价格
            squareMoneyView.setText(bean.getSaleprice() + "元/平");//楼盘面积 户型
            // Made visible again because a recycled row may still be GONE from a listing without a
            // price.
            squareMoneyView.setVisibility(View.VISIBLE);
        } else {
            allMoneyView.setText("暂无数据");//房屋价格
            squareMoneyView.setVisibility(View.GONE);//楼盘面积 户型
        }

        //整个布局点击
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分享房源信息时带回房源信息，否则跳转到详情
                if (mMessageType) {
                    // Share mode writes the listing into the activity's own launch intent, returns
                    // it with RESULT_OK and finishes. A caller that started this screen for a
                    // result receives it that way.
                    Intent intent = activity.getIntent();
                    intent.putExtra("HOUSE_ID", bean.getHouseId());
                    intent.putExtra("HOUSE_IMAGE", bean.getUpdpic());
                    intent.putExtra("HOUST_TITLe", bean.getHousetitle());
                    // A separate getTSW call with 0 and an empty suffix, so the shared property
                    // text differs from the row description.
                    String content = ToolUtils.getTSW(bean.getFang(), bean.getTing(), 0, "");
                    intent.putExtra("HOUSE_PROPERTY", content + " / " + (TextUtils.isEmpty(bean.getBuiltarea()) ? "0" : bean.getBuiltarea()) + "㎡" + " /" + (TextUtils.isEmpty(bean.getHousecx()) ? "暂无" : bean.getHousecx()));
                    // The price text matches the row: the total in 万 or the no-data text. The unit
                    // price is not sent.
                    intent.putExtra("HOUSE_PRICE", ToolUtils.getMoney(bean.getSaletotal()) == true ? (bean.getSaletotal() + "万") : "暂无数据");
                    // These are the same keys as in the rental adapter; HOUSE_TYPE lets the caller
                    // tell the two kinds apart.
                    intent.putExtra("HOUSE_TYPE", "二手房");//房源类型
                    intent.putExtra("HOUSE_CODE", bean.getCode());//城市编码
                    intent.putExtra("HOUSE_DOMAIN", bean.getDomain());//城市拼音
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    //需要重新设置一下当前的城市
                    AppConfig.getInstance().setTemporaryCityData(bean.getCode(), bean.getDomain());
                    //跳转到详情
                    Intent intent = new Intent(activity, SecondHandHouseInfoActivity.class);
                    // Only HOUSE_ID travels in the intent. The city code and domain were put into
                    // AppConfig just before, rather than passed along.
                    intent.putExtra("HOUSE_ID", bean.getHouseId());
                    activity.startActivity(intent);
                }
            }
        });

    }

    //取消关注
    public void setSelectUtils(SelectUtils selectUtils) {
        // Read when a cancel is confirmed, so it may be set after rows are shown.
        this.selectUtils = selectUtils;
    }

    /**
     * 移除房源
     */
    public void removeHouse(String houseId) {
        List<AttentionSecondHouseModel> mList = getAll();
        if (mList != null && mList.size() > 0) {
            // Walking from the end lets remove(i) drop every matching row without skipping the
            // element that shifts into slot i.
            for (int i = mList.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(mList.get(i).getHouseId(), houseId))
                    mList.remove(i);
            }
        }
        // Runs even when nothing matched or the list is null, so the rows are redrawn on every
        // call.
        notifyDataSetChanged();
    }
}
