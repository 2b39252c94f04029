/*
 * Shows a full-screen filter dialog in which the user ticks sub items under label categories. The
 * static factory creates the nested Dialog subclass and shows it, and Android calls onCreate()
 * during that first show to inflate the layout, fill the adapter and size the window. Reset clears
 * the ticks in place. Confirm sends the listener one new category object per category holding only
 * its ticked sub items, then closes the dialog.
 */
package com.talnelix.devices.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.FlowPopListViewAdapter;
import com.talnelix.devices.interfaces.OnConfirmClickListener;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;

import java.util.ArrayList;
import java.util.List;

public class MapFiltrateDialg {


	/**
	 * Creates and shows the dialog in one step and returns it so the caller can dismiss it later.
	 */
	public static Dialog showMapFiltrateDialog(final Activity activity,List<LabelClassifySubModel> labelList, OnConfirmClickListener onConfirmClickListener) {
		MapFiltrateDialgs mapFiltrateDialgs = new MapFiltrateDialgs(activity,labelList,onConfirmClickListener);
		mapFiltrateDialgs.show();
		return  mapFiltrateDialgs;
	}

	static class MapFiltrateDialgs extends Dialog {

		private FrameLayout mLlMapFiltrate;
		private ListView mListview;
		private TextView mTvReset;
		private TextView mTvConfirm;

		private Activity activity;

		private FlowPopListViewAdapter adapter;

		private List<LabelClassifySubModel> labelList;

		private OnConfirmClickListener onConfirmClickListener;

		/**
		 * Only stores the arguments; the views and adapter are not built until onCreate().
		 */
		public MapFiltrateDialgs(Activity activity,List<LabelClassifySubModel> labelList, OnConfirmClickListener onConfirmClickListener) {
			super(activity);

			// A tap outside the window closes the dialog without calling the listener.
			setCanceledOnTouchOutside(true);

			this.activity = activity;
			this.labelList = labelList;
			this.onConfirmClickListener = onConfirmClickListener;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			LayoutInflater inflaterDl = LayoutInflater.from(getContext());
			View view = inflaterDl.inflate(R.layout.item_select_dialog, null);
			mLlMapFiltrate =  (FrameLayout) view.findViewById(R.id.ll_map_filtrate);

			// The close view cancels without reporting any selection.
			view.findViewById(R.id.ll_close_selected).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cancel();
				}
			});

			// The filter list is inflated separately and added into the ll_map_filtrate container
			// further down.
			View popView = inflaterDl.inflate(R.layout.flow_pop_listview, null);

			mListview = (ListView) popView.findViewById(R.id.listview);
			mTvReset = (TextView) popView.findViewById(R.id.tv_reset);
			mTvConfirm = (TextView) popView.findViewById(R.id.tv_confirm);

			adapter = new FlowPopListViewAdapter(activity,false);
			mListview.setAdapter(adapter);

			mTvReset.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reset clears the select flag on every sub item of every category in place,
					// then redraws the list; the listener is not called.
					for (int i = 0; i < adapter.getCount(); i++) {
						List<LabelThreeSubModel> dictList = adapter.getItem(i).getSubInfoList();
						for (int j = 0; j < dictList.size(); j++) {
							if (dictList.get(j).isSelect()) {
								dictList.get(j).setSelect(false);
							}
						}
					}
					adapter.notifyDataSetChanged();
				}
			});

			mTvConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Confirm builds a new category per adapter category holding only its selected
					// sub items, which are the same objects the adapter holds. For example, sub
					// items A, B and C with A and C ticked give a category with the source name
					// and id, list [A, C] and select set to true; with none ticked the list is
					// empty and select is never set.
					ArrayList<LabelClassifySubModel> labelClassifySubModelList = new ArrayList<>();
					List<LabelClassifySubModel> labelList = adapter.getDictList();
					for (LabelClassifySubModel model : labelList) {
						LabelClassifySubModel classifySubModel = new LabelClassifySubModel();
						List<LabelThreeSubModel> subInfoList = model.getSubInfoList();

						ArrayList<LabelThreeSubModel> threeList = new ArrayList<>();
						for (int i = 0; i < subInfoList.size(); i++) {
							LabelThreeSubModel threeSubModel = subInfoList.get(i);
							if (threeSubModel.isSelect()) {
								threeList.add(threeSubModel);
								classifySubModel.setSelect(true);//是否被选中
							}
						}
						classifySubModel.setName(model.getName());//分类名称-如房型
						classifySubModel.setIdStr(model.getIdStr());
						classifySubModel.setSubInfoList(threeList);

						labelClassifySubModelList.add(classifySubModel);
					}

					// The listener receives every category, ticked or not, and the dialog closes
					// afterwards.
					onConfirmClickListener.onConfirmClick(labelClassifySubModelList);
					cancel();
				}
			});

			// The labels go into the adapter only here, because the adapter is created in this
			// method.
			setLabelList(labelList);

			mLlMapFiltrate.addView(popView);

			Window window = getWindow();
			window.getDecorView().setPadding(0, 0, 0, 0);
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			window.setGravity(Gravity.TOP);
			window.setWindowAnimations(R.style.RightFadeInOutAnitation); // 添加动画

			setContentView(view);
			getWindow().setBackgroundDrawable(new ColorDrawable(0));
			window.setAttributes(lp);
		}

		/**
		 * Works only after onCreate() has run, since adapter is null before the dialog is first
		 * shown.
		 */
		public void setLabelList(List<LabelClassifySubModel> labelList) {
			adapter.addAllItem(labelList);
		}
	}
}
