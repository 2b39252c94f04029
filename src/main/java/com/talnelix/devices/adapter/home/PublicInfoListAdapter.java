/*
 * Lists label and content pairs in an AdapterView, with the look of every row fixed by the type
 * passed at construction. setModelList swaps in the caller's list and refreshes; until then, or
 * with a null list, getCount reports zero rows. Types 1, 2 and 3 hide the two-part row and show
 * only the label in a single text view. Type 2 uses a text_black background with white text and
 * type 3 a transparent background. Any other type shows the label with a colon, then the content,
 * and hides the icon.
 */
package com.talnelix.devices.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.home.PublicInfoListModel;

import java.util.List;

public class PublicInfoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<PublicInfoListModel> modelList;
    /**
     * Set only in the constructor, so every row takes the same branch in getView and a recycled
     * row never needs the styles of another branch undone.
     */
    private int type;

    public PublicInfoListAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return modelList == null ? 0 : modelList.size();
    }

    public void setModelList(List<PublicInfoListModel> modelList) {
        // Keeps the caller's list object itself, so changes the caller later makes to it appear at
        // the next refresh.
        this.modelList = modelList;
        notifyDataSetChanged();
    }

    @Override
    public PublicInfoListModel getItem(int i) {
        return modelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Rows are reused when the view passes one in, but the child views are looked up again
            // on every call because no holder is kept.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_public_info_list_layout, null);
        }
        LinearLayout item_layout = (LinearLayout) view.findViewById(R.id.item_layout);
        LinearLayout rl_type = (LinearLayout) view.findViewById(R.id.rl_type);
        TextView tv_test = (TextView) view.findViewById(R.id.tv_test);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        TextView tv_content_one = (TextView) view.findViewById(R.id.tv_content_one);
        PublicInfoListModel model = modelList.get(i);
        if (type == 1) {
            rl_type.setVisibility(View.GONE);
            tv_content_one.setVisibility(View.VISIBLE);
            tv_content_one.setText(model.getTest());
        } else if (type == 2) {
            item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.text_black));
            rl_type.setVisibility(View.GONE);
            tv_content_one.setVisibility(View.VISIBLE);
            tv_content_one.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_content_one.setText(model.getTest());
        } else if (type == 3) {
            rl_type.setVisibility(View.GONE);
            tv_content_one.setVisibility(View.VISIBLE);
            tv_content_one.setText(model.getTest());
            item_layout.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            // Default branch for any type other than 1, 2 or 3, including 0.
            rl_type.setVisibility(View.VISIBLE);
            tv_content_one.setVisibility(View.GONE);
            // Example: test "Area" with content "90" shows "Area：" and "90"; null or empty content
            // shows "暂无数据" instead.
            tv_test.setText(model.getTest() + "：");
            if (!TextUtils.isEmpty(model.getContent())) {
                tv_content.setText(model.getContent());
            } else {
                tv_content.setText("暂无数据");
            }
            iv_icon.setVisibility(View.GONE);
        }
        return view;
    }
}
