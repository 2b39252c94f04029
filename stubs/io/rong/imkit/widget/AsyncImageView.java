/*
 * 融云 IMKit 异步图片控件 io.rong.imkit.widget.AsyncImageView 的替身：先显示默认图，再用 Glide 加载网络图片。
 */
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(String url, int defaultResId) {
        setImageResource(defaultResId);
        Glide.with(getContext().getApplicationContext()).load(url).placeholder(defaultResId).into(this);
    }
}
