/*
 * Adds only constructors that forward to SkuFlowLayout, so all measuring and placement of its
 * children comes from that class.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动换行的标签列表（热门搜索、评价标签），排列方式同 SkuFlowLayout
 */
public class BamAutoLineList extends SkuFlowLayout {

    public BamAutoLineList(Context context) {
        super(context);
    }

    public BamAutoLineList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BamAutoLineList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
