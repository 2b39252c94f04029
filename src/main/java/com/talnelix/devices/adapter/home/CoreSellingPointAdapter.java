/*
 * Shows a numbered list of selling-point strings in a ListView. setmList swaps in the list and
 * redraws. getView fills each item_core_selling_point row with the text, a 1-based number, and a
 * background chosen by position from five drawables. getSpannableString gives the text an extra
 * indent on its first line.
 */
package com.talnelix.devices.adapter.home;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.utils.DisplayUtil;

import java.util.List;

public class CoreSellingPointAdapter extends BaseAdapter {
    /**
     * Null until setmList is called; getCount reports zero in the meantime.
     */
    private List<String> mList;
    private Activity activity;

    /**
     * Indexed directly by row position, so rows 0 to 4 each get their own background; the list
     * must hold at most five items for drawable[position] to stay in range.
     */
    private int[] drawable = {R.drawable.bg_core_selling_point_1, R.drawable.bg_core_selling_point_2, R.drawable.bg_core_selling_point_3, R.drawable.bg_core_selling_point_4, R.drawable.bg_core_selling_point_5};

    public CoreSellingPointAdapter(Activity activity) {
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With no holder, each bind repeats the findViewById lookups on the recycled view.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_core_selling_point, null);
        }

        TextView tvCoreSellingPoint = (TextView) convertView.findViewById(R.id.tv_core_selling_point);
        TextView tvCoreSellingPointNumber = (TextView) convertView.findViewById(R.id.tv_core_selling_point_number);

        // An empty prefix leaves only the 40dp base as the first-line indent.
        tvCoreSellingPoint.setText(getSpannableString("", mList.get(position)));
        // Numbers are 1-based: position 0 shows "1".
        tvCoreSellingPointNumber.setText(position + 1 + "");
        tvCoreSellingPointNumber.setBackground(activity.getResources().getDrawable(drawable[position]));

        return convertView;
    }

    /**
     * The first-line indent is s.length() times the text_size_14 dimension plus 40dp, and the
     * following lines get 0. For example, a two-character prefix with a 14px dimension and 40dp =
     * 120px gives 28 + 120 = 148px. The span covers the whole text.
     */
    private SpannableString getSpannableString(String s, String con) {
        SpannableString spannableString = new SpannableString(con);
        //字体的宽度
        float wordWidth = activity.getResources().getDimension(R.dimen.text_size_14);
        //缩进
        LeadingMarginSpan.Standard lpspan = new LeadingMarginSpan.Standard((int) (s.length() * wordWidth + DisplayUtil.dip2px(activity, 40)), 0);
        spannableString.setSpan(lpspan, 0, con.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes by the caller show up
     * after the next redraw.
     */
    public void setmList(List<String> mList) {
        this.mList = mList;
        this.notifyDataSetChanged();
    }
}
