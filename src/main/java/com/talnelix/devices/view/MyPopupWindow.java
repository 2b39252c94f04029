/*
 * Shows a dropdown list of OptionOperateModel rows, each with an optional icon-font glyph, a name
 * and an update marker. The constructor sizes the window and picks a background, then initView
 * inflates the list and wires an inner adapter that wraps the caller's own list object, so
 * updateList appends to that same list. The font loaded once in the constructor is applied to
 * every row's icon, and showAsDropDown recomputes the height on API 24 only.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.other.OptionOperateModel;
import com.talnelix.devices.util.DJLUtils;

import java.util.ArrayList;
import java.util.List;

public class MyPopupWindow extends PopupWindow {

    private Context mContext;

    private MyPopupWindowAdapter adapter;

    private Typeface fontFace;
    private View view;

    /**
     * This constructor skips initView, so no content view or adapter exists and updateList does
     * nothing.
     */
    public MyPopupWindow(Context context) {
        super(context);
    }

    public MyPopupWindow(Context context, List<OptionOperateModel> itemList, AdapterView.OnItemClickListener onItemClickListener, int width, int height, int drawableId) {
        super(context);
        this.mContext = context;

        fontFace = DJLUtils.getFontFace(context);

        setWidth(width);
        // Height grows by one pixel for each item past the first: a height of 300 with 4 items
        // gives 303.
        if (itemList.size() > 1) {
            setHeight(height + itemList.size() - 1);
        } else {
            setHeight(height);
        }
        setFocusable(true);

        // A drawableId of 0 means no drawable was given, and the background falls back to a solid
        // title-bar colour.
        if (drawableId != 0) {
            setBackgroundDrawable(context.getResources().getDrawable(drawableId));
        } else {
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.uvv_titlebar_bg)));
        }

        initView(context, itemList, onItemClickListener, drawableId);
    }

    /**
     * This method is public, so it can be called again. Doing so replaces the content view and the
     * adapter, and updateList then feeds only the new adapter.
     */
    public void initView(Context context, List<OptionOperateModel> itemList, AdapterView.OnItemClickListener onItemClickListener, int drawableId) {
        // 实例化布局
        View inflate = (LayoutInflater.from(context)).inflate(R.layout.pw_list_layout, null);
        view = inflate;
        // 绑定布局中的ListView, 并按itemList载入适配器
        ListView lv = inflate.findViewById(R.id.lv_popup);
        adapter = new MyPopupWindowAdapter(itemList);
        lv.setAdapter(adapter);

        // 设置ListView的点击事件监听
        lv.setOnItemClickListener(onItemClickListener);

        // 设置基准视图
        setContentView(inflate);
        // 触摸内容视图时关闭弹窗, 不消费事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                // Returning false leaves the touch unconsumed, so the view handles it as it would
                // without the listener.
                return false;
            }
        });
    }

    public void updateList(ArrayList<OptionOperateModel> listData) {
        if (adapter != null) {
            adapter.addAllItems(listData);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Android 24 上按锚点下方剩余高度设置弹窗高度
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * This is an inner class so that its rows can use the popup's context and font.
     */
    class MyPopupWindowAdapter extends BaseAdapter {

        List<OptionOperateModel> list;

        public MyPopupWindowAdapter(List<OptionOperateModel> list) {
            this.list = list;
        }

        public void addAllItems(ArrayList<OptionOperateModel> listData) {
            // This changes the list that was passed to the constructor, then redraws the rows.
            list.addAll(listData);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public OptionOperateModel getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Recycled rows are reused as they are; every field below is set again so that values
            // from an earlier row do not show.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.pw_list_item, null);
            }

            TextImageView tivIcon = (TextImageView) convertView.findViewById(R.id.tiv_popup_item_icon);
            tivIcon.setTypeface(fontFace);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_popup_item_text);
            ImageView ivUpdateHint = (ImageView) convertView.findViewById(R.id.iv_popup_item_update_hint);

            OptionOperateModel item = getItem(position);
            if (!TextUtils.isEmpty(item.getIconText())) {
                tivIcon.setVisibility(View.VISIBLE);
                tivIcon.setText(item.getIconText());
            } else {
                tivIcon.setVisibility(View.GONE);
            }
            tvName.setText(item.getName());
            // An update state of 0 hides the marker; any other value shows it.
            ivUpdateHint.setVisibility(item.getUpdateState() == 0 ? View.GONE : View.VISIBLE);

            return convertView;
        }
    }

}
