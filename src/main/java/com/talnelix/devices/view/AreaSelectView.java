/*
 * Three-level cascading picker made of three lists, each backed by its own adapter. setLabelList
 * fills the first level, preselects its first item and pushes that item's children into the second
 * list. A click on one level refills the level below from the clicked item's sub list; a
 * first-level click hides the third list and a second-level click shows it. A third-level click in
 * radio mode that changes the remembered triple of positions saves them and reports the selected
 * item and a composed text to the listener. recordPosition later reselects the saved positions.
 */
package com.talnelix.devices.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talnelix.devices.R;
import com.talnelix.devices.adapter.other.LabelFilteredListAdapter;
import com.talnelix.devices.adapter.other.LabelFilteredSubListAdapter;
import com.talnelix.devices.adapter.other.LabelThreeListAdapter;
import com.talnelix.devices.interfaces.OnFiltrateSelectedListener;
import com.talnelix.devices.mode.other.LabelClassifyModel;
import com.talnelix.devices.mode.other.LabelClassifySubModel;
import com.talnelix.devices.mode.other.LabelThreeSubModel;

import java.util.ArrayList;

public class AreaSelectView extends LinearLayout {
    private View rootView;
    private LinearLayout mLlClassifyList;
    private ListView mLvFatherClassifyList, mLvChildClassifyList, mLvThreeClassifyList;
    private LabelFilteredListAdapter fatherAdapter;
    private LabelFilteredSubListAdapter childAdapter;
    private LabelThreeListAdapter threeAdapter;
    private Context mContext;
    private Typeface fontFace;
    private OnFiltrateSelectedListener listener;
    /**
     * Last reported positions, -1 until the first report; compared with the adapters' current
     * positions to suppress repeat reports, and used by recordPosition.
     */
    private int fatherPosition = -1;
    private int childPosition = -1;
    private int threePosition = -1;
    private boolean isShowTitleBar;

    public AreaSelectView(Context context) {
        super(context);
        initView();
    }

    public AreaSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AreaSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The application context is used for inflating and for the adapters.
        mContext = getContext().getApplicationContext();
        rootView = View.inflate(mContext, R.layout.pw_label_filtrate_list_layout, this);
        mLlClassifyList = (LinearLayout) rootView.findViewById(R.id.ll_classify_list);
        mLvFatherClassifyList = (ListView) rootView.findViewById(R.id.lv_father_classify_list);
        mLvChildClassifyList = (ListView) rootView.findViewById(R.id.lv_child_classify_list);
        mLvThreeClassifyList = (ListView) rootView.findViewById(R.id.lv_three_classify_list);

        // One listener serves all three lists and branches on the list's view id.
        mLvFatherClassifyList.setOnItemClickListener(itemClickListener);
        mLvChildClassifyList.setOnItemClickListener(itemClickListener);
        mLvThreeClassifyList.setOnItemClickListener(itemClickListener);
        fatherAdapter = new LabelFilteredListAdapter(mContext);
        childAdapter = new LabelFilteredSubListAdapter(mContext);
        threeAdapter = new LabelThreeListAdapter(mContext);
        mLvFatherClassifyList.setAdapter(fatherAdapter);
        mLvChildClassifyList.setAdapter(childAdapter);
        mLvThreeClassifyList.setAdapter(threeAdapter);
    }

    /** 设置数据源 **/
    public void setLabelList(ArrayList<LabelClassifyModel> labelList) {
        // Null or empty input leaves the lists untouched; the second list is only refilled when
        // the first item has children, otherwise it keeps its previous contents.
        if (labelList != null && labelList.size() > 0) {
            fatherAdapter.clearAllItems();
            fatherAdapter.addLabelList(labelList);
            fatherAdapter.getItem(0).setSelect(true);
            if (fatherAdapter.getItem(0).getSubInfoList().size() > 0) {
                childAdapter.setLabelList(fatherAdapter.getItem(0).getSubInfoList());
            }
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
            switch (parent.getId()) {
                case R.id.lv_father_classify_list:// 父分类点击事件
                    fatherAdapter.setSelectedItem(position);
                    // The third list is hidden because it still holds children of the previously
                    // chosen second-level item.
                    mLvThreeClassifyList.setVisibility(GONE);
                    LabelClassifyModel curfatherModel = fatherAdapter.getItem(position);
                    // Children are copied into a new list instead of passing the model's own list.
                    ArrayList<LabelClassifySubModel> subList = new ArrayList<>();
                    // An id of "0" empties the second list and sets fatherPosition to 0 without
                    // reporting anything.
                    if (curfatherModel.getId().equals("0")) {
                        fatherPosition = 0;
                        childAdapter.setLabelList(subList);
                    } else {
                        if (curfatherModel.getSubInfoList() != null) {
                            subList.addAll(curfatherModel.getSubInfoList());
                        }
                        childAdapter.setLabelList(subList);
                        // With isShowTitleBar false the first child is preselected; otherwise all
                        // children start deselected.
                        if (!isShowTitleBar) {
                            childAdapter.setSelectedItem(0);
                        } else {
                            childAdapter.unSelectedAll();
                        }
                    }
                    break;
                case R.id.lv_child_classify_list:// 子分类点击事件
                    childAdapter.setSelectedItem(position);
                    mLvThreeClassifyList.setVisibility(VISIBLE);
                    LabelClassifySubModel curchildModel = childAdapter.getItem(position);
                    ArrayList<LabelThreeSubModel> threeList = new ArrayList<>();
                    // An id of "0" gives an empty third list and sets fatherPosition to 0.
                    if (curchildModel.getIdStr().equals("0")) {
                        fatherPosition = 0;
                        threeAdapter.setLabelList(threeList);
                    } else {
                        if (curchildModel.getSubInfoList() != null && curchildModel.getSubInfoList().size() > 0) {
                            threeList.addAll(curchildModel.getSubInfoList());
                        }
                        threeAdapter.setLabelList(threeList);
                        if (isShowTitleBar) {
                            threeAdapter.unSelectedAll();
                        }
                    }

                    break;
                case R.id.lv_three_classify_list:// 三级分类点击事件
                    threeAdapter.setSelectedItem(position);
                    // When more than two items are selected after the click and the clicked item
                    // is selected, setSelectedItem is called on it a second time.
                    if (threeAdapter.getSelectedItemList().size() > 2) {
                        boolean isSelect = threeAdapter.getItem(position).isSelect();
                        if (isSelect) {
                            threeAdapter.setSelectedItem(position);
                        }
                    } else {
                        // Reports only in radio mode and only when at least one of the three
                        // current positions differs from the saved ones, so clicking the same item
                        // twice reports once.
                        if (threeAdapter.isRadio() && (fatherPosition != fatherAdapter.getCurrentPosition() ||
                                childPosition != childAdapter.getCurrentPosition() ||
                                threePosition != threeAdapter.getCurrentPosition())) {
                            fatherPosition = fatherAdapter.getCurrentPosition();
                            childPosition = childAdapter.getCurrentPosition();
                            threePosition = threeAdapter.getCurrentPosition();
                            LabelThreeSubModel selectedItem = threeAdapter.getSelectedItem();
                            String selectType = "";
                            // The text is the first-level name, the second-level id string (or 不限
                            // when empty), a comma, the third-level id string (or 不限), a comma,
                            // and the selected second-level name; e.g. names A and B with ids 12
                            // and 34 give "A12,34,B".
                            selectType = fatherAdapter.getItem(fatherPosition).getName() + (TextUtils.isEmpty(childAdapter.getItem(childPosition).getIdStr()) ? "不限" : childAdapter.getItem(childPosition).getIdStr()) +
                                    "," + (TextUtils.isEmpty(threeAdapter.getItem(threePosition).getIdStr()) ? "不限" : threeAdapter.getItem(threePosition).getIdStr())
                                    + "," + childAdapter.getSelectedItem().getName();
                            // The listener must be set before a third-level click gets here, since
                            // it is called without a null check.
                            listener.onSelected(selectedItem, selectType);
                        }
                    }
                    break;
            }
        }
    };

    /** 恢复上次记录 **/
    public void recordPosition() {
        // Each level is restored only when its saved position is within that adapter's current
        // count, so -1 skips the level.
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

    public LabelThreeListAdapter getThreeAdapter() {
        return threeAdapter;
    }

    public void setOnFiltrateSelectedListener(OnFiltrateSelectedListener listener) {
        this.listener = listener;
    }
}
