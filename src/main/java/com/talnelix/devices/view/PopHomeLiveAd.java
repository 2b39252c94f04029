/*
 * Centre popup that shows one advertisement image and a close button that dismisses it. The image
 * is loaded from the URL given to the constructor, with a placeholder drawable. onCreate binds
 * these views from the layout that getImplLayoutId returns.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talnelix.devices.R;
import com.talnelix.devices.xpopup.core.CenterPopupView;
import com.loadiamge.GlideImageView;

/**
 * 描述：直播界面广告
 */
public class PopHomeLiveAd extends CenterPopupView {

    private GlideImageView mIrvLiveAd;
    private ImageView mIvCloseLiveAd;

    private String mUrlList;

    /**
     * The URL is only stored here; the image does not load until onCreate.
     */
    public PopHomeLiveAd(Context context, String urlList) {
        super(context);
        mUrlList = urlList;
    }

    @Override
    protected void onCreate() {
        mIrvLiveAd = (GlideImageView) findViewById(R.id.irv_live_ad);
        mIrvLiveAd.load(mUrlList,R.drawable.default_load_image,10);
        mIvCloseLiveAd = (ImageView) findViewById(R.id.iv_close_live_ad);
        mIvCloseLiveAd.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_home_live_ad;
    }
}
