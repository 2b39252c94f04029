/*
 * Shows the details of one house type. The activity reads the building, room and house-type ids
 * from the launching intent, requests the details, and fills an image banner and a set of labelled
 * fields from the response. initHttp must run before initView, because initView sends the first
 * request through homepgaeManages without a null check. The result arrives in requestCallback: a
 * non-null result swaps the loading view for content and calls setData, and a failure shows the
 * error view, whose action sends the same request again.
 */
package com.talnelix.devices.activity.home.newhouse;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jalbeno.BannerView;
import com.jalbeno.holder.BannerHolderCreator;
import com.jalbeno.holder.BannerViewHolder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talnelix.devices.R;
import com.talnelix.devices.app.BaseActivity;
import com.talnelix.devices.http.HomePageManages;
import com.talnelix.devices.http.OnHttpRequestCallback;
import com.talnelix.devices.mode.home.newhouse.HouseTypeDetailsModel;
import com.talnelix.devices.util.ToolUtils;
import com.talnelix.devices.view.statelayout.StateLayout;
import com.talnelix.utils.RichTextStringUtils;
import com.loadiamge.GlideImageView;
import com.loadiamge.progress.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

public class HouseTypeDetailsActivity extends BaseActivity {
    private StateLayout mSlHttpLoadState;
    private OnHttpRequestCallback requestCallback;
    private HomePageManages homepgaeManages;
    /**
     * budinfg_id, fang and hxid are the three request parameters; initView turns a missing extra
     * into "".
     */
    private String url = "", budinfg_id = "", fang = "", hxid = "";
    private RelativeLayout mFhdVpRl;
    private TextView mTvImgNumber, mTvHouseType, mTvAllPrice, mTvJzArea, mTvJzPrice, mTvTnArea, mTvTnPrice, mTvPropertyType, mTvOrientation;
    private BannerView mFhdVp;
    /**
     * Holds the banner image addresses. setData fills it, and the page counter, the click viewer
     * and the banner pages all read it.
     */
    private List<String> mTopImageList = new ArrayList<String>();
    private HorizontalScrollView mHsvLable, mHsvHouseTypeLable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_type_details);
        initHttp();
        initView();
    }

    private void initView() {
        // getStringExtra returns null for an absent extra, so these may be null until the checks
        // below.
        url = getIntent().getStringExtra("URL");
        budinfg_id = getIntent().getStringExtra("BUDINFG_ID");
        fang = getIntent().getStringExtra("FANG");
        hxid = getIntent().getStringExtra("HXID");
        String title = getIntent().getStringExtra("HNAME");
        setBackIcon();
        setTitle(title);
        mSlHttpLoadState = (StateLayout) findViewById(R.id.sl_http_load_state);
        mFhdVpRl = (RelativeLayout) findViewById(R.id.fhd_vp_rl);
        mFhdVp = (BannerView) findViewById(R.id.fhd_vp);
        mFhdVp.setCanLoop(false);
        mFhdVp.setIndicatorVisible(false);
        mTvImgNumber = (TextView) findViewById(R.id.tv_img_number);
        mTvHouseType = (TextView) findViewById(R.id.tv_house_type);
        mHsvLable = (HorizontalScrollView) findViewById(R.id.hsv_lable);
        mTvAllPrice = (TextView) findViewById(R.id.tv_all_price);
        mHsvHouseTypeLable = (HorizontalScrollView) findViewById(R.id.hsv_house_type_lable);
        mTvJzArea = (TextView) findViewById(R.id.tv_jz_area);
        mTvJzPrice = (TextView) findViewById(R.id.tv_jz_price);
        mTvTnArea = (TextView) findViewById(R.id.tv_tn_area);
        mTvTnPrice = (TextView) findViewById(R.id.tv_tn_price);
        mTvPropertyType = (TextView) findViewById(R.id.tv_property_type);
        mTvOrientation = (TextView) findViewById(R.id.tv_orientation);
        // Null or empty ids become "", so the request always gets a string and never null.
        budinfg_id = TextUtils.isEmpty(budinfg_id) ? "" : budinfg_id;
        fang = TextUtils.isEmpty(fang) ? "" : fang;
        hxid = !TextUtils.isEmpty(hxid) ? hxid : "";
        // The progress view stays up until the callback shows content or an error.
        mSlHttpLoadState.showProgressView("玩命加载中");
        mSlHttpLoadState.setErrorAndEmptyAction(view -> {
            mSlHttpLoadState.showProgressView("重新加载中...");
            // Retry sends the same request as the first load below.
            if (homepgaeManages != null) {
                homepgaeManages.getNewHouseTypeDetails(budinfg_id, fang, hxid);
            }
        });
        // homepgaeManages is set by initHttp, which onCreate calls first.
        homepgaeManages.getNewHouseTypeDetails(budinfg_id, fang, hxid);
    }

    private void setData(HouseTypeDetailsModel model) {
        // The counter starts at "1/n" for n images and is hidden when the response has no images.
        if (model.getHxUrlList() != null && model.getHxUrlList().size() > 0) {
            mTopImageList.addAll(model.getHxUrlList());
            mTvImgNumber.setText("1" + "/" + mTopImageList.size());
            mTvImgNumber.setVisibility(View.VISIBLE);
        } else {
            mTvImgNumber.setVisibility(View.GONE);
        }
        mFhdVp.addPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }
            @Override
            public void onPageSelected(int i) {
                // The page index is zero-based, so selecting the second of five pages (i = 1)
                // shows "2/5".
                mTvImgNumber.setText((i + 1) + "/" + mTopImageList.size());
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
        // Tapping a page opens the image viewer at that page's index in the same list.
        mFhdVp.setBannerPageClickListener((view, i) -> ToolUtils.lookImage(mTopImageList, i, this));
        // Each page gets its own BvAdpater, which inflates and binds that page's image.
        mFhdVp.setPages(mTopImageList, new BannerHolderCreator<BannerViewHolder>() {
            @Override
            public BvAdpater createViewHolder() {
                return new BvAdpater();
            }
        });
        mFhdVp.start();
        mTvHouseType.setText(ToolUtils.getHouseType(model.getFang(), model.getTing(), model.getWei()));
        ToolUtils.addColorLabe(this, mHsvLable, model.getSalestatu());
        // The range is shown only when the maximum is non-empty, not "0" and differs from the
        // total: "120" and "150" give "参考总价：120 - 150 万/套", while "120" and "120" give "参考总价：120
        // 万/套".
        mTvAllPrice.setText("参考总价：" + model.getSaletotal() + ((!TextUtils.isEmpty(model.getSaletotalMax()) && !TextUtils.equals(model.getSaletotalMax(), "0") && !TextUtils.equals(model.getSaletotal(), model.getSaletotalMax())) ? " - " + model.getSaletotalMax() : "") + " 万/套");
        ToolUtils.addLabe(this, mHsvHouseTypeLable, model.getHxspecial());
        setText(mTvJzArea, "建筑面积：", TextUtils.equals(model.getJzmj(), "0") ? "暂无数据" : model.getJzmj() + "㎡");
        setText(mTvJzPrice, "建筑单价：", getIntPrice(model.getSaletotal(), model.getJzmj()));
        // An inner area of "0" or "1" is shown as no data, which matches getIntPrice treating an
        // area of 1 as no data.
        setText(mTvTnArea, "套内面积：", (!TextUtils.equals(model.getTnmj(), "0") && !TextUtils.equals(model.getTnmj(), "1")) ? model.getTnmj() + "㎡" : "暂无数据");
        setText(mTvTnPrice, "套内单价：", getIntPrice(model.getSaletotal(), model.getTnmj()));
        setText(mTvPropertyType, "物业类型：", model.getHtype());
        setText(mTvOrientation, "朝向：", model.getCx());
    }

    /**
     * hj is a total in units of 10,000 yuan and mj an area in ㎡. The result is truncated to whole
     * yuan per ㎡, e.g. 150 and 100 give "15000元/㎡". A null, empty or non-numeric mj gives
     * "暂无数据".
     */
    private String getIntPrice(String hj, String mj) {
        double j;
        try {
            j = Double.parseDouble(mj);
        } catch (NumberFormatException | NullPointerException e) {
            return "暂无数据";
        }
        // mj has already parsed by this point, so only the zero checks remain; a total of "0" also
        // counts as no data.
        if (TextUtils.equals(hj, "0") || TextUtils.equals(mj, "0") || j == 1) {
            return "暂无数据";
        } else {
            // The int cast truncates: 150 and 90 give 1500000 / 90 = 16666.67, shown as
            // "16666元/㎡".
            return (int) (Double.parseDouble(hj) * 10000 / Double.parseDouble(mj)) + "元/㎡";
        }
    }

    /**
     * Builds the label in its default style, then appends the value in text_black; a null or empty
     * value is shown as "暂无数据".
     */
    private void setText(TextView tv, String beforeStr, String afterStr) {
        tv.setText(RichTextStringUtils.getBuilder(beforeStr, this)
                .append(TextUtils.isEmpty(afterStr) ? "暂无数据" : "" + afterStr)
                .setTextColor(R.color.text_black)
                .create());
    }

    /**
     * Creates the one callback that receives every response for this screen and registers it with
     * the manager, which is built only once.
     */
    private void initHttp() {
        requestCallback = new OnHttpRequestCallback() {
            @Override
            public void onSuccess(String methodName, Object e) {
                // A null result leaves the progress view on screen.
                if (e != null) {
                    mSlHttpLoadState.showContentView();
                    HouseTypeDetailsModel mode = (HouseTypeDetailsModel) e;
                    setData(mode);
                }
            }

            @Override
            public void onFailure(String methodName, Object result) {
                // The failure message is shown in the error view, whose action retries, and in a
                // toast.
                mSlHttpLoadState.showErrorView(TextUtils.isEmpty(result.toString()) ? "" : result.toString());
                toast(result + "");
            }

            @Override
            public void onProgress(String methodName, int progress) {

            }
        };
        if (homepgaeManages == null) {
            homepgaeManages = new HomePageManages();
        }
        // From this call on, responses go to requestCallback; initView's requests depend on it.
        homepgaeManages.initlize(this, requestCallback);
    }

    /**
     * The banner page holder. createView inflates one page and keeps its views in fields, and
     * onBind then loads the image into that page.
     */
    public class BvAdpater implements BannerViewHolder<String> {
        private GlideImageView mImageView;
        private CircleProgressView mCpvHouseImg;
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.home_page_ad_viewpager_item, null);
            mImageView = (GlideImageView) view.findViewById(R.id.viewpage_item_image);
            mCpvHouseImg = (CircleProgressView) view.findViewById(R.id.cpv_house_img);
            return view;
        }
        @Override
        public void onBind(Context context, int i, String string) {
            Log.e("====", "==========" + string);
            // The address is passed through ToolUtils.getUrl. default_load_image shows while
            // loading and default_house_image shows on error. The memory cache is skipped and only
            // the decoded resource is kept on disk.
            mImageView
                    .error(R.drawable.default_house_image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .load(ToolUtils.getUrl(string), R.drawable.default_load_image);
        }
    }
}
