/*
 * A popup that fills the screen, shows one list of LabelThreeSubModel options and reports the
 * choice through an OnFiltrateSelectedListener. The adapter's mode decides between single and
 * multiple choice, and setLabelList sets that mode along with which extra rows show. In
 * single-choice mode a tap reports and closes the popup. In multiple-choice mode only dismiss
 * reports: it sends the selected list after the submit button, or null after any other close, with
 * isSubmit carrying the submit click over to dismiss.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.LabelThreeListAdapter;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.FitrateTitleModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.ui.ExtButton;
import com.talnelix.ui.ExtEditText;

import java.util.ArrayList;

public class PopupWFilteredList extends PopupWindow {

	private boolean isCustom;
	private OnFiltrateSelectedListener listener;
	private LabelThreeListAdapter adapter;
	public FitrateTitleModel models;

	private ListView m_lvFilteredList;
	private ExtButton mNotCondition; // 不限分割线
	private LinearLayout mLCheckLayout; //文案，多选布局
	private LinearLayout mLlCustomInputLayout; //输入金额布局
	private ExtEditText mEetCustomStart, mEetCustomEnd; //两个金额输入框(单位，万)
	private TextView mTVCustomUnit; //单位
	private ExtButton mSubmit;  //提交

	/**
	 * The window is focusable with INPUT_METHOD_NEEDED and SOFT_INPUT_ADJUST_PAN so the amount
	 * fields can bring up the soft keyboard, and the window pans rather than resizes when they do.
	 */
	public PopupWFilteredList(Context context) {
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.pw_filtrate_list_layout, null);
		setContentView(view);

		m_lvFilteredList = view.findViewById(R.id.lv_dialog_select_list);   //选项列表
		mNotCondition = view.findViewById(R.id.eb_not_condition); //不限分割线
		mLCheckLayout = view.findViewById(R.id.ll_check_layout); //多选布局
		mLlCustomInputLayout = view.findViewById(R.id.ll_custom_input_layout); //输入金额布局
		mEetCustomStart = view.findViewById(R.id.eet_custom_start); //输入金额开始
		mEetCustomEnd = view.findViewById(R.id.eet_custom_end); //输入金额结束
		mTVCustomUnit = view.findViewById(R.id.tv_custom_unit); //金额单位
		mSubmit = view.findViewById(R.id.eb_submit); //提交

		adapter = new LabelThreeListAdapter(context);
		adapter.setShowOkCheck(false);
		adapter.isRadio();
		mLCheckLayout.setVisibility(View.GONE);
		// isCustom still holds its default false here, so the amount-input row starts hidden until
		// the three-argument setLabelList turns it on.
		mLlCustomInputLayout.setVisibility(isCustom() ? View.VISIBLE : View.GONE);
		m_lvFilteredList.setAdapter(adapter);
		m_lvFilteredList.setOnItemClickListener(itemClickListener);
		mSubmit.setOnClickListener(onClick); //提交事件
		mEetCustomStart.setOnClickListener(onClick); //单击开始金额事件
		mEetCustomEnd.setOnClickListener(onClick); //单击结束金额事件
		mNotCondition.setOnClickListener(onClick); //不限分割线
		view.setOnClickListener(onClick);
		view.findViewById(R.id.popup_dismiss).setOnClickListener(onClick);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			adapter.setSelectedItem(position);
			// In single-choice mode the tap reports the item with an empty string, and dismiss
			// then reports the adapter's selected item a second time with "false". In
			// multiple-choice mode the tap only changes the selection.
			if (adapter.isRadio()) {
				listener.onSelected(adapter.getItem(position), "");
				dismiss();
			}
		}
	};

	/**
	 * 不限 提交
	 */
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.popup_dismiss:
				case R.id.ll_classify_list:
					dismiss();
					break;
				// Tapping either amount field clears every list selection, so a typed range
				// replaces any ticked items.
				case R.id.eet_custom_start: //控制金额范围输入，多选和单行
				case R.id.eet_custom_end:
					adapter.unSelectedAll();
					break;
				case R.id.eb_not_condition:
					break;
				case R.id.eb_submit:
					// This is the only place that sets the flag. dismiss reads it to tell a submit
					// apart from an outside touch, a back press or the close button.
					isSubmit = true;
					dismiss();
					break;
			}
		}
	};

	private boolean isSubmit;

	/**
	 * Both extra rows are hidden, and the adapter's single or multiple mode is left as an earlier
	 * call set it.
	 */
	public void setLabelList(ArrayList<LabelThreeSubModel> list) {
		adapter.setLabelList(list);
		mLCheckLayout.setVisibility(View.GONE);
		mLlCustomInputLayout.setVisibility(View.GONE);
	}

	// 单选或多选，是否有金额输入
	public void setLabelList(ArrayList<LabelThreeSubModel> list, boolean isRadio, boolean isCustom) {
		adapter.setLabelList(list);
		adapter.setRadio(isRadio);
		setCustom(isCustom);
		// A radio list with custom input shows the check row; otherwise the check row shows only
		// in multiple-choice mode. For example, isRadio true with isCustom false hides both rows,
		// and isRadio false with isCustom true shows both.
		if (isRadio && isCustom) {
			mLCheckLayout.setVisibility(View.VISIBLE);
		} else {
			mLCheckLayout.setVisibility(adapter.isRadio() ? View.GONE : View.VISIBLE);
		}
		mLlCustomInputLayout.setVisibility(isCustom() ? View.VISIBLE : View.GONE);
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

	public void setOnFiltrateSelectedListener(OnFiltrateSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void showAsDropDown(View anchor) {
		// From API 24 the height is set to the space below the anchor's visible bounds. With a
		// 1920-pixel display and the anchor's bottom at 300, the height becomes 1620. That height
		// stays for later shows; below API 24 it remains MATCH_PARENT.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
			setHeight(height);
		}
		super.showAsDropDown(anchor);
	}

	public void showAsDropDown(View anchor, FitrateTitleModel model) {
		showAsDropDown(anchor);
		// models is set only after the popup is on screen, and nothing in this class reads it.
		models = model;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Nothing is reported without a listener. Single-choice mode reports the selected item
		// with "false" whatever closed the popup.
		if (adapter != null && listener != null) {
			if (adapter.isRadio()) {
				listener.onSelected(adapter.getSelectedItem(), "false");
			} else {
				if (isSubmit) {
					// The flag is cleared as soon as it is used, so the next close without a
					// submit reports null.
					isSubmit = false;
					listener.onMultiple(adapter.getSelectedItemList());
				} else {
					listener.onMultiple(null);
				}
			}
		}
	}
}
