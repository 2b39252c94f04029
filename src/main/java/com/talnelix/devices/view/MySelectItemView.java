/*
 * Inflates a labelled row with a title, a content text and a trailing icon. When the view is built
 * from XML, the ItemOptionView attributes set the title from index 2, the content from index 0 and
 * the icon from index 1. setTitle and setContent replace the texts later.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;

public class MySelectItemView extends LinearLayout {

    private Context mContext;
    private View rootView;
    private TextView title;
    private TextView content;
    private ImageView ivImg;

    /**
     * When the view is built from code, no attributes are read, so the texts stay as the layout
     * defines them.
     */
    public MySelectItemView(Context context) {
        super(context);
        initView();
    }

    public MySelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initArrts(attrs);
    }

    public MySelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initArrts(attrs);
    }

    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.item_select_item_layout, this);

        title = rootView.findViewById(R.id.title);
        content = rootView.findViewById(R.id.content);
        ivImg = rootView.findViewById(R.id.iv_img);
    }

    private void initArrts(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.ItemOptionView);
        title.setText(ta.getString(2));
        content.setText(ta.getString(0));

        // Without an icon attribute the arrow mipmap is used. The id is read before recycle, which
        // frees the TypedArray.
        int resourceId = ta.getResourceId(1, R.mipmap.icon_zdy_arrows);
        ta.recycle();
        ivImg.setImageResource(resourceId);
    }

    public void setContent(String content) {
        this.content.setText(content);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

}
