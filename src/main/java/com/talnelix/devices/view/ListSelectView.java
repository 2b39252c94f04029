/*
 * A single-choice tag filter with an optional custom minimum/maximum range entry, reporting
 * choices through an OnFiltrateSelectedListener. The setLabelList overloads load the adapter, show
 * or hide the custom-input and check-button areas, and then resize the list. Tapping a row clears
 * the range fields. In radio mode, a tap reports the row only when the adapter's current position
 * differs from the last reported one. The "not limited" button clears everything and reports a
 * made-up 不限 item. Submit reports the first selected row, or builds a range item from the two
 * fields through setCustomPrice when no row is selected. The listener must be set before any of
 * these paths run.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.LabelThreeListAdapter;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.FitrateTitleModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.ui.ExtButton;
import com.talnelix.ui.ExtEditText;
import com.talnelix.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * @des 标签单选View
 */
public class ListSelectView extends LinearLayout {
    private View rootView;
    private Context mContext;
    private ListView mLvDialogSelectList;
    private LabelThreeListAdapter adapter;
    private LinearLayout mLlCustomInputLayout;
    private LinearLayout mLlCheckLayout;
    private ExtEditText mEetCustomStart;
    private ExtEditText mEetCustomEnd;

    private TextView mTvCustomUnit;
    private ExtButton mEbNotCondition;
    private ExtButton mEbSubmit;
    private View mPopupDismiss;
    /**
     * Whether the custom range input is shown; only the three-argument setLabelList changes it.
     */
    private boolean isCustom;
    private boolean isSubmit;
    private OnFiltrateSelectedListener listener;

    public FitrateTitleModel models;
    /**
     * The adapter position last reported to the listener, with -1 meaning none. It suppresses
     * repeat reports for the same row until the not-limited button resets it.
     */
    private int fatherPosition = -1;

    public ListSelectView(Context context) {
        super(context);
        initView();
    }

    public ListSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ListSelectView(Context context,
                          AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.pw_filtrate_list_layout, this);

        mLvDialogSelectList = rootView.findViewById(R.id.lv_dialog_select_list);

        mLlCustomInputLayout = rootView.findViewById(R.id.ll_custom_input_layout);
        mEetCustomStart = rootView.findViewById(R.id.eet_custom_start);
        mEetCustomEnd = rootView.findViewById(R.id.eet_custom_end);
        mTvCustomUnit = rootView.findViewById(R.id.tv_custom_unit);
        mLlCheckLayout = rootView.findViewById(R.id.ll_check_layout);
        mEbNotCondition = rootView.findViewById(R.id.eb_not_condition);
        mEbSubmit = rootView.findViewById(R.id.eb_submit);
        mPopupDismiss = rootView.findViewById(R.id.popup_dismiss);

        adapter = new LabelThreeListAdapter(mContext);
        adapter.setShowOkCheck(false);
        mLlCheckLayout.setVisibility(!adapter.isRadio() ? GONE : GONE);
        // isCustom is still false at construction, so the custom input area always starts hidden.
        mLlCustomInputLayout.setVisibility(!isCustom() ? GONE : VISIBLE);
        setDefaulCustomHint();

        mLvDialogSelectList.setAdapter(adapter);
        mLvDialogSelectList.setOnItemClickListener(itemClickListener);
        mEbSubmit.setOnClickListener(onClick);
        mEetCustomStart.setOnClickListener(onClick);
        mEetCustomEnd.setOnClickListener(onClick);
        mEbNotCondition.setOnClickListener(onClick);
        // The same watcher on both fields reacts to typing in either one, including the
        // programmatic setText calls made by this class.
        mEetCustomStart.addTextChangedListener(editclick);
        mEetCustomEnd.addTextChangedListener(editclick);

    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Row 0 acts as a clear-all row: tapping it deselects everything, and tapping any
            // other row deselects row 0 if it was on.
            if (position == 0) {
                adapter.unSelectedAll();
            } else {
                if (adapter.getItem(0).isSelect()) {
                    adapter.getItem(0).setSelect(false);
                    adapter.notifyDataSetChanged();
                }
            }
            // Clearing the fields fires the text watcher, which may call unSelectedAll. That is
            // why this happens before setSelectedItem, so the watcher cannot wipe the new pick.
            mEetCustomStart.setText(null);
            mEetCustomEnd.setText(null);
            adapter.setSelectedItem(position);
            // Tapping the same row twice reports it once, because the second tap finds the adapter
            // position equal to fatherPosition.
            if (adapter.getCurrentPosition() == fatherPosition) {
                return;
            }
            fatherPosition = adapter.getCurrentPosition();
            // Only radio mode reports on tap; in the other mode the choice is sent by the submit
            // button.
            if (adapter.isRadio()) {
                listener.onSelected(adapter.getItem(position), "");
            }
        }
    };

    private OnClickListener onClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.eb_not_condition:
                    adapter.unSelectedAll();
                    mEetCustomStart.setText(null);
                    mEetCustomEnd.setText(null);
                    // Resetting to -1 lets the next tap on any row be reported again, even the row
                    // reported last.
                    fatherPosition = -1;
                    // The made-up item uses 不限 as both id and name, and its id is passed along as
                    // the second argument.
                    LabelThreeSubModel notLimit = new LabelThreeSubModel("不限", "不限");
                    listener.onSelected(notLimit, notLimit.getIdStr());
                    break;
                case R.id.eb_submit:
                    isSubmit = true;
                    // The typed range is used only when no list row is selected. An empty field
                    // counts as 0, so "" and "50" give start 0 and end 50.
                    if (adapter.getSelectedItemList() == null || adapter.getSelectedItemList().size() <= 0) {
                        ArrayList<LabelThreeSubModel> list = new ArrayList<>();
                        String strStart = mEetCustomStart.getText().toString().trim();
                        String strEnd = mEetCustomEnd.getText().toString().trim();
                        int start;
                        int end;
                        try {
                            start = Integer.valueOf(TextUtils.isEmpty(strStart) ? "0" : strStart);
                            end = Integer.valueOf(TextUtils.isEmpty(strEnd) ? "0" : strEnd);
                        } catch (NumberFormatException e) {
                            Toast.makeText(mContext, "请输入有效的值", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        setCustomPrice(start, end, list);
                    } else {
                        // With rows selected, only the first selected item and its id are
                        // reported.
                        listener.onSelected(adapter.getSelectedItemList().get(0), adapter.getSelectedItemList().get(0).getIdStr());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private TextWatcher editclick = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (adapter.getSelectedItemList() == null || adapter.getSelectedItemList().size() > 0) {
                //列表选项置空
                adapter.unSelectedAll();
            }
        }
    };


    /**
     * 价格范围(&元&万)
     *
     * @param start 最低值
     * @param end   最高值
     * @param list  结果列表
     */
    private void setCustomPrice(int start, int end, ArrayList<LabelThreeSubModel> list) {

        // Turns a parsed range into one item whose id is "start-end" and whose display name
        // carries a unit suffix, then reports it.
        String string = mTvCustomUnit.getText().toString().trim();
        // Negative input, such as "-5" typed into a field, is rejected with a toast and nothing is
        // reported.
        if (start < 0 || end < 0) {
            Toast.makeText(mContext, "请输入有效的值", Toast.LENGTH_SHORT).show();
            return;
        }
        // True when the unit label lacks 万元, which selects the 元 suffixes. With the default label
        // 价格区间(万元) it is false, so 万 suffixes are used.
        boolean isVan = !string.contains("万元");
        // Both bounds nonzero but reversed: the values are swapped and written back into the
        // fields. Example: 80 and 20 become fields 20 and 80, id "20-80" and name "20-80万" under
        // the default unit. The return keeps the checks below from reporting a second time.
        if (start > end && end != 0 && start != 0) {
            mEetCustomStart.setText(end + "");
            mEetCustomEnd.setText(start + "");
            int temp = start;
            start = end;
            end = temp;
            list.add(new LabelThreeSubModel(start + "-" + (end == 0 ? "*" : end),
                    start + "-" + (end == 0 ? (isVan ? "元以上" : "万以上") : end + (isVan ? "元" : "万"))));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
            return;
        }

        // With non-negative values and reversed pairs handled above, exactly one of the checks
        // below matches, so the listener is called once and list holds a single item at index 0.
        if (start != 0 && start < end) {
            list.add(new LabelThreeSubModel(start + "-" + end, start + "-" + end + (isVan ? "元" : "万")));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
        }
        // Example: 30 and 30 give id "30-30" and name "30-30万".
        if (start == end && start != 0) {
            list.add(new LabelThreeSubModel(start + "-" + end, start + "-" + end + (isVan ? "元" : "万")));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
        }


        // Both empty or zero gives id "0-0" and name 不限.
        if (start == 0 && end == 0) {
            list.add(new LabelThreeSubModel(start + "-" + end, "不限"));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
        }
        // Only a maximum: 0 and 50 give id "0-50" and name "50万以下".
        if (start == 0 && end != 0) {
            list.add(new LabelThreeSubModel(start + "-" + end, end + (isVan ? "元以下" : "万以下")));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
        }
        // Only a minimum: 30 and 0 give id "30-*" and name "30万以上".
        if (start != 0 && end == 0) {
            list.add(new LabelThreeSubModel(start + "-" + "*", start + (isVan ? "元以上" : "万以上")));
            listener.onSelected(list.get(0), list.get(0).getIdStr());
        }

    }

    /**
     * A null or empty argument falls back to the built-in price hint or unit label. The unit label
     * chosen here later decides between the 元 and 万 suffixes.
     */
    public void setDefaulCustomHint(String unit, String hintStart, String hintEnd) {
        mEetCustomStart.setHint(!TextUtils.isEmpty(hintStart) ? hintStart : "最低价格");
        mEetCustomEnd.setHint(!TextUtils.isEmpty(hintEnd) ? hintEnd : "最高价格");
        mTvCustomUnit.setText(!TextUtils.isEmpty(unit) ? unit : "价格区间(万元)");
    }

    public void setDefaulCustomHint() {
        // Restores all three defaults; initView calls it so the fields have hints from the start.
        setDefaulCustomHint(null, null, null);
    }

    /**
     * Loads rows and hides both the check buttons and the custom input, leaving the radio and
     * custom flags as they were.
     */
    public void setLabelList(ArrayList<LabelThreeSubModel> labelList) {

        adapter.setLabelList(labelList);
        mLlCheckLayout.setVisibility(GONE);
        mLlCustomInputLayout.setVisibility(GONE);
        calculateHeight();
    }

    public void setLabelList(ArrayList<LabelThreeSubModel> labelList, boolean mIsRadio, boolean isCustom) {
        // A null or empty list is ignored entirely, so the adapter contents and area visibility
        // stay unchanged.
        if (labelList == null || labelList.size() <= 0) {
        } else {
            adapter.setLabelList(labelList);
            adapter.setRadio(mIsRadio);
            setCustom(isCustom);
            // In multi-select mode, the check-button row follows adapter.isRadio() just set by
            // setRadio, and the custom area follows isCustom.
            if (!mIsRadio) {
                mLlCustomInputLayout.setVisibility(!isCustom() ? GONE : VISIBLE);
                mLlCheckLayout.setVisibility(adapter.isRadio() ? GONE : VISIBLE);
            } else {
                // In radio mode, the check row is needed when custom input is on, because a typed
                // range is sent only by the submit button.
                if (isCustom) {
                    mLlCheckLayout.setVisibility(VISIBLE);
                } else {
                    mLlCheckLayout.setVisibility(adapter.isRadio() ? GONE : VISIBLE);

                }
                mLlCustomInputLayout.setVisibility(!isCustom() ? GONE : VISIBLE);

            }
            calculateHeight();
        }
    }

    /**
     * 动态设置ListView的高度
     */
    private void calculateHeight() {

        // Each row is built and measured with a 0 spec, which is UNSPECIFIED, so every row reports
        // its natural height and the heights are summed.
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, mLvDialogSelectList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mLvDialogSelectList.getLayoutParams();
        // More than four rows get a fixed 180dp (160 + 20), so the list scrolls. Otherwise the
        // height is the row total plus one divider between each pair. Example: 3 rows of 40px with
        // a 1px divider give 122px.
        if (adapter.getCount() > 4) {
            params.height = DisplayUtil.dip2px(mContext, 160) + DisplayUtil.dip2px(mContext, 20);
        } else if (adapter.getCount() == 0) {
            params.height = 0;
        } else {
            params.height = totalHeight + (mLvDialogSelectList.getDividerHeight() * (adapter.getCount() - 1));
        }
        // The changed height takes effect only once the params are set back on the view.
        mLvDialogSelectList.setLayoutParams(params);
    }


    public boolean isCustom() {
        return isCustom;
    }

    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public LabelThreeListAdapter getListAdapter() {
        return adapter;
    }

    /**
     * Used by row taps, both buttons and setCustomPrice, none of which check it for null.
     */
    public void setOnFiltrateSelectedListener(OnFiltrateSelectedListener listener) {
        this.listener = listener;
    }

}
