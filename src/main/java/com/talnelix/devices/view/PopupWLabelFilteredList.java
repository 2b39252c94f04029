/*
 * A popup with three cascading lists. Picking a first-level entry fills the second list; picking a
 * second-level entry fills and shows the third; and a single-choice pick in the third list closes
 * the popup. fatherPosition, childPosition and threePosition hold the last confirmed path, with -1
 * meaning none. dismiss turns that path into "first/second/third" names, or null, and passes it to
 * the listener with the third adapter's selected item. isShowTitleBar shows the title bar and also
 * stops the lower lists from getting a leading 不限 entry with id "0" that is otherwise added and
 * preselected.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.LabelFilteredListAdapter;
import com.talnelix.devices.adapter.other.LabelFilteredSubListAdapter;
import com.talnelix.devices.adapter.other.LabelThreeListAdapter;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.home.FitrateTitleModel;
import com.talnelix.devices.mode.other.LabelClassifyModel;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;
import com.talnelix.devices.util.DJLUtils;

import java.util.ArrayList;

public class PopupWLabelFilteredList extends PopupWindow {

	private LabelFilteredListAdapter fatherAdapter;
	private LabelFilteredSubListAdapter childAdapter;
	private LabelThreeListAdapter threeAdapter;
	private OnFiltrateSelectedListener listener;
	public FitrateTitleModel models;
	private Context mContext;
	private boolean isShowTitleBar;

	private ListView m_lvFatherClassifyList;//标签list
	private ListView m_lvChildClassifyList;//标签内子项list
	private ListView m_lvThreeClassifyList;//标签内3级子项list
	private Typeface fontFace;

	/**
	 * -1 means no confirmed choice at this level, and any -1 makes dismiss report a null path.
	 */
	private int fatherPosition = -1;
	private int childPosition = -1;
	private int threePosition = -1;

	/**
	 * The title bar's "<" back button, "发布" button and "添加标签" title are set up even when
	 * isShowTitleBar hides the bar. All three lists share one item listener, which tells them
	 * apart by the parent's id.
	 */
	public PopupWLabelFilteredList(Context context, boolean isShowTitleBar) {
		mContext = context;
		this.isShowTitleBar = isShowTitleBar;
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.pw_label_filtrate_list_layout, null);

		m_lvFatherClassifyList = view.findViewById(R.id.lv_father_classify_list);   //自定义list
		m_lvChildClassifyList = view.findViewById(R.id.lv_child_classify_list);  //自定义子项list
		m_lvThreeClassifyList = view.findViewById(R.id.lv_three_classify_list);  //自定义子项list

		fontFace = DJLUtils.getFontFace();
		View titleBar = view.findViewById(R.id.i_classify_title_bar);
		View titleBtnLeft = view.findViewById(R.id.btn_title_bar_left);
		TextImageView mTitleBtnRight = view.findViewById(R.id.tiv_title_bar_right);
		TextView mTitle = view.findViewById(R.id.tv_title_name);
		titleBar.setVisibility(isShowTitleBar ? View.VISIBLE : View.GONE);

		TextImageView btnLeft = (TextImageView) titleBtnLeft;
		btnLeft.setText("<");
		btnLeft.setTypeface(fontFace);

		mTitleBtnRight.setVisibility(View.VISIBLE);
		mTitleBtnRight.setText("发布");
		mTitleBtnRight.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		mTitle.setText("添加标签");
		setContentView(view);
		titleBtnLeft.setOnClickListener(onClick);
		mTitleBtnRight.setOnClickListener(onClick);
		// Taps on this container and on the back button both close the popup through onClick.
		view.findViewById(R.id.ll_classify_list).setOnClickListener(onClick);
		m_lvFatherClassifyList.setOnItemClickListener(itemClickListener);
		m_lvChildClassifyList.setOnItemClickListener(itemClickListener);
		m_lvThreeClassifyList.setOnItemClickListener(itemClickListener);

		fatherAdapter = new LabelFilteredListAdapter(context);
		childAdapter = new LabelFilteredSubListAdapter(context);
		threeAdapter = new LabelThreeListAdapter(context);

		m_lvFatherClassifyList.setAdapter(fatherAdapter);
		m_lvChildClassifyList.setAdapter(childAdapter);
		m_lvThreeClassifyList.setAdapter(threeAdapter);
	}

	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.ll_classify_list:
				case R.id.btn_title_bar_left:
					dismiss();
					break;
			}
		}
	};

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() { //Item点击事件
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (parent.getId()) {
				case R.id.lv_father_classify_list:
					fatherAdapter.setSelectedItem(position);
					m_lvThreeClassifyList.setVisibility(View.GONE);
					// Choosing a different first-level entry drops the recorded lower positions,
					// so closing before a new full pick reports a null path.
					if (position != fatherPosition) {
						childPosition = -1;
						threePosition = -1;
					}
					LabelClassifyModel fatherModel = fatherAdapter.getItem(position);
					ArrayList<LabelClassifySubModel> subModels = new ArrayList<>();
					// A first-level entry with id "0" is recorded at once and empties the second
					// list. fatherPosition is set to 0 rather than to position, so the recorded
					// path matches this entry only when it is first in the list.
					if (fatherModel.getId().equals("0")) {
						fatherPosition = 0;
						childAdapter.setLabelList(subModels);
					} else {
						if (fatherModel.getSubInfoList() != null) {
							subModels.addAll(fatherModel.getSubInfoList());
							// Without a title bar, a 不限 entry is put first unless the first sub
							// entry already has id "0". The isEmpty check runs before get(0), so
							// an empty sub list also gets the entry, and a null sub list gives a
							// list holding only 不限.
							if (!isShowTitleBar) {
								if (subModels.isEmpty() || !subModels.get(0).getIdStr().equals("0")) {
									LabelClassifySubModel model = new LabelClassifySubModel("0", "不限", false);
									subModels.add(0, model);
								}
							}
						} else {
							if (!isShowTitleBar) {
								LabelClassifySubModel model = new LabelClassifySubModel("0", "不限", false);
								subModels.add(model);
							}
						}
						childAdapter.setLabelList(subModels);
						// Without a title bar the first entry is preselected; with one, the second
						// list starts with nothing selected.
						if (!isShowTitleBar) {
							childAdapter.setSelectedItem(0);
						} else {
							childAdapter.unSelectedAll();
						}
					}
					break;
				case R.id.lv_child_classify_list:
					childAdapter.setSelectedItem(position);
					// The third list shows only after a second-level pick, and any first-level
					// pick hides it again.
					m_lvThreeClassifyList.setVisibility(View.VISIBLE);
					LabelClassifySubModel subModel = childAdapter.getItem(position);
					ArrayList<LabelThreeSubModel> threeSubModels = new ArrayList<>();
					// A second-level 不限 entry records childPosition as 0 and offers a third list
					// holding only its own 不限 entry, even when the title bar is shown.
					if (subModel.getIdStr().equals("0")) {
						childPosition = 0;
						LabelThreeSubModel model = new LabelThreeSubModel("0", "不限", false);
						threeSubModels.add(model);
						threeAdapter.setLabelList(threeSubModels);
					} else {
						// The third list is built the same way as the second list above, from the
						// chosen entry's sub list.
						if (subModel.getSubInfoList() != null) {
							threeSubModels.addAll(subModel.getSubInfoList());
							if (!isShowTitleBar) {
								if (threeSubModels.isEmpty() || !threeSubModels.get(0).getIdStr().equals("0")) {
									LabelThreeSubModel model = new LabelThreeSubModel("0", "不限", false);
									threeSubModels.add(0, model);
								}
							}
						} else {
							if (!isShowTitleBar) {
								LabelThreeSubModel model = new LabelThreeSubModel("0", "不限", false);
								threeSubModels.add(model);
							}
						}
						threeAdapter.setLabelList(threeSubModels);
						if (!isShowTitleBar) {
							threeAdapter.setSelectedItem(0);
						} else {
							threeAdapter.unSelectedAll();
						}
					}
					break;
				case R.id.lv_three_classify_list:
					threeAdapter.setSelectedItem(position);
					// When more than two items are selected after the click and the clicked item
					// reports itself selected, setSelectedItem is called for it again. In that
					// branch nothing is recorded and the popup stays open.
					if (threeAdapter.getSelectedItemList().size() > 2) {
						boolean selected = threeAdapter.getItem(position).isSelect();
						if (selected) {
							threeAdapter.setSelectedItem(position);
						}
					} else {
						// Only single-choice mode confirms a pick. If all three current positions
						// equal the recorded ones, the popup just closes; otherwise the new
						// positions are recorded first so dismiss builds the path from them. For
						// example, with -1/-1/-1 recorded, picks at 2, 1 and 3 record 2/1/3, and
						// the listener receives the three names joined with "/".
						if (threeAdapter.isRadio()) {
							/** 比较三个序号，位置有变化则先记录新位置，然后关闭 **/
							if (fatherPosition == fatherAdapter.getCurrentPosition() && childPosition == childAdapter.getCurrentPosition() && threePosition == threeAdapter.getCurrentPosition()) {
								dismiss();
							} else {
								fatherPosition = fatherAdapter.getCurrentPosition();
								childPosition = childAdapter.getCurrentPosition();
								threePosition = threeAdapter.getCurrentPosition();
								LabelThreeSubModel threeModel = threeAdapter.getSelectedItem();
								String fatherName = fatherAdapter.getItem(fatherPosition).getName();
								String childName = childAdapter.getItem(childPosition).getName();
								String threeName = threeAdapter.getItem(threePosition).getName();
								dismiss();
							}
						}
					}
					break;
			}
		}
	};

	/**
	 * The list must be non-empty and its first entry must have a non-null sub list, since
	 * getItem(0) and getSubInfoList().size() run without checks. The first entry's sub list goes
	 * to the second list unchanged, with no 不限 entry added and the recorded positions left as they
	 * are.
	 */
	public void setLabelList(ArrayList<LabelClassifyModel> list) {
		fatherAdapter.clearAllItems();
		fatherAdapter.addLabelList(list);
		fatherAdapter.getItem(0).setSelect(true);
		if (fatherAdapter.getItem(0).getSubInfoList().size() > 0) {
			childAdapter.setLabelList(fatherAdapter.getItem(0).getSubInfoList());
		}
	}

	/**
	 * Each recorded position is applied to its adapter only when it is at least 0 and below that
	 * adapter's count, so a -1 or a position past a shorter list leaves that adapter as it is. The
	 * lower lists are filled only by clicks, so their positions take effect only if those lists
	 * still hold the matching entries.
	 */
	public void recordPosition() {
		if (fatherAdapter.getCount() > fatherPosition && fatherPosition >= 0) {
			fatherAdapter.setSelectedItem(fatherPosition);
		}

		if (childAdapter.getCount() > childPosition && childPosition >= 0) {
			childAdapter.setSelectedItem(childPosition);
		}

		if (threeAdapter.getCount() > threePosition && threePosition >= 0) {
			threeAdapter.setSelectedItem(threePosition);
		}
	}

	public LabelFilteredListAdapter getFatherAdapter() {
		return fatherAdapter;
	}

	public LabelFilteredSubListAdapter getChildAdapter() {
		return childAdapter;
	}

	public void setOnFiltrateSelectedListener(OnFiltrateSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	public void showAsDropDown(View anchor) {
		// This uses the same height rule as PopupWFilteredList: from API 24 the window runs from
		// the anchor's visible bottom to the bottom of the display.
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
		models = model;
	}

	@Override
	public void dismiss() {
		// The listener is called without a null check, so setOnFiltrateSelectedListener must run
		// before the popup can close. The path comes from the recorded positions, so closing by an
		// outside touch reports the last confirmed path again.
		super.dismiss();
		/** 任一序号为-1时，标签结果为空 **/
		String selectString = null;
		if (fatherPosition != -1 && childPosition != -1 && threePosition != -1) {
			selectString = fatherAdapter.getItem(fatherPosition).getName() + "/" + childAdapter.getItem(childPosition).getName() + "/" + threeAdapter.getItem(threePosition).getName();
		}
		listener.onSelected(threeAdapter.getSelectedItem(), selectString);
	}
}
