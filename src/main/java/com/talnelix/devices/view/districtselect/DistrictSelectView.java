/*
 * Shows three linked NumberPickers, yj, ej and sj, for a three-level area tree given as a list of
 * DistrctSelectEntity. setList fills yj with the top-level names and fills ej and sj from the
 * first entry at each level. With the AttributeSet constructors, scrolling yj rebuilds ej and sj
 * and resets the lower indices to 0, scrolling ej rebuilds sj, and scrolling sj only records its
 * index. The Context-only constructor registers none of these listeners. Chosen positions are read
 * back through getYjInt, getEjInt and getSjInt, and a level with no children hides its picker and
 * all below it.
 */
package com.talnelix.devices.view.districtselect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.talnelix.devices.R;
import com.talnelix.devices.mode.DistrctSelectEntity;

import java.lang.reflect.Field;
import java.util.List;

public class DistrictSelectView extends LinearLayout {
    private Context mContext;
    protected View rootView;
    protected CustomNumberPicker yj;
    protected CustomNumberPicker ej;
    protected CustomNumberPicker sj;

    /**
     * Top level of the tree. Each entry's get_list is the ej level, and each of those has its own
     * get_list for sj; the indices below are positions in these lists.
     */
    List<DistrctSelectEntity> list;

    /**
     * Index into list for yj; cityIndex indexes that entry's get_list, and districtIndex indexes
     * the child list of the chosen city.
     */
    private int provinceIndex;
    private int cityIndex;
    private int districtIndex;

    public int getYjInt() {
        return provinceIndex;
    }

    /**
     * Stores the index only: the pickers are not moved and no level is rebuilt, though later ej
     * changes read children under this index.
     */
    public void setYjInt(int yj) {
        provinceIndex = yj;
    }

    public int getEjInt() {
        return cityIndex;
    }

    public void setEjInt(int ej) {
        cityIndex = ej;
    }

    public int getSjInt() {
        return districtIndex;
    }

    public void setSjInt(int sj) {
        districtIndex = sj;
    }


    public DistrictSelectView(Context context) {
        super(context);
        initView();
    }

    public DistrictSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initData();
    }

    public DistrictSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initData();
    }

    private void initView() {
        mContext = getContext();
        rootView = View.inflate(mContext, R.layout.district_select_layout, this);
        yj = (CustomNumberPicker) rootView.findViewById(R.id.yj);
        ej = (CustomNumberPicker) rootView.findViewById(R.id.ej);
        sj = (CustomNumberPicker) rootView.findViewById(R.id.sj);
        setNumberPickerDividerColor(mContext, yj);
        setNumberPickerDividerColor(mContext, ej);
        setNumberPickerDividerColor(mContext, sj);
        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values change by scrolling rather than by typing.
        yj.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        ej.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        sj.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

    }

    private void initData() {
        yj.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.e("=====", "点击 === 111" + oldVal + "　　　　" + newVal);
                // Indices reset only when the top level actually changes. For example, moving yj
                // to 2 sets cityIndex and districtIndex to 0, then setYj shows the children of
                // entry 2 and the children of its first child.
                if (newVal != provinceIndex) {
                    provinceIndex = newVal;
                    cityIndex = 0;
                    districtIndex = 0;

                    setYj();

                }

            }
        });

        ej.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.e("=====", "点击 === 2222" + oldVal + "　　　　" + newVal);
                // Any ej change resets the district to the first entry of the new city's list,
                // which setEj rebuilds.
                cityIndex = newVal;
                districtIndex = 0;

                setEj();
            }
        });

        sj.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Log.e("=====", "点击 === 333" + oldVal + "　　　　" + newVal);
                districtIndex = newVal;
            }
        });

    }

    // 设置数字选择控件的分割线颜色
    private void setNumberPickerDividerColor(Context context, NumberPicker view) {
        // NumberPicker keeps its divider drawable and height in private fields, so they are found
        // by name and written through reflection. If a field is absent nothing changes, and write
        // failures are only printed. The lookup uses NumberPicker.class because the fields are
        // declared there.
        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(view, new ColorDrawable(context.getResources().getColor(R.color.transparent)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // Height is set to 1 pixel; together with the transparent drawable, the
                    // selection lines do not show.
                    pf.set(view, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void setList(List<DistrctSelectEntity> list) {
        this.list = list;
        setData();
    }

    private void setData() {
        // A null or empty list leaves the pickers as they are.
        if (list == null || list.size() <= 0) {
            return;
        }

        String[] displayedValuesYJ = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            displayedValuesYJ[i] = list.get(i).getArea_name();
        }

        yj.setDisplayedValues(displayedValuesYJ);
        yj.setMinValue(0);
        yj.setMaxValue(displayedValuesYJ.length - 1);
        yj.setValue(0);

        // 二级
        List<DistrctSelectEntity.ListBeanXX> listBeanXXES = list.get(0).get_list();
        // With no second level under the first entry, ej and sj lose their labels and are hidden;
        // the index fields are not touched.
        if (listBeanXXES == null || listBeanXXES.size() <= 0) {
            ej.setDisplayedValues(null);
            sj.setDisplayedValues(null);
            ej.setVisibility(GONE);
            sj.setVisibility(GONE);
            return;
        }
        String[] displayedValues = new String[listBeanXXES.size()];
        for (int i = 0; i < listBeanXXES.size(); i++) {
            displayedValues[i] = listBeanXXES.get(i).getArea_name();
        }

        ej.setDisplayedValues(displayedValues);
        ej.setMinValue(0);
        ej.setMaxValue(displayedValues.length - 1);
        ej.setValue(0);

        // Index 0 exists because the list above was checked to be non-empty; sj shows the children
        // of the first child of the first entry.
        List<DistrctSelectEntity.ListBeanX> listBeanXES = list.get(0).get_list().get(0).get_list();

        if (listBeanXES == null || listBeanXES.size() <= 0) {
            sj.setDisplayedValues(null);
            sj.setVisibility(GONE);
            return;
        }
        String[] datas = new String[listBeanXES.size()];
        for (int i = 0; i < listBeanXES.size(); i++) {
            datas[i] = listBeanXES.get(i).getArea_name();
        }

        sj.setDisplayedValues(datas);
        sj.setMinValue(0);
        sj.setMaxValue(datas.length - 1);
        sj.setValue(0);

    }

    private void setYj() {
        // 二级
        List<DistrctSelectEntity.ListBeanXX> listBeanXXES = list.get(provinceIndex).get_list();

        if (listBeanXXES == null || listBeanXXES.size() <= 0) {
            ej.setDisplayedValues(null);
            sj.setDisplayedValues(null);
            ej.setVisibility(GONE);
            sj.setVisibility(GONE);
            return;
        }

        String[] displayedValues = new String[listBeanXXES.size()];
        for (int i = 0; i < listBeanXXES.size(); i++) {
            displayedValues[i] = listBeanXXES.get(i).getArea_name();
        }

        // Labels are cleared before the range changes, so NumberPicker does not index the
        // previous, possibly shorter label array with the new bounds. The new labels are attached
        // only once min, max and value match them; for example, going from 3 children to 5 sets
        // max to 4 while no labels are attached.
        ej.setDisplayedValues(null);
        ej.setMinValue(0);
        ej.setMaxValue(displayedValues.length - 1);
        ej.setValue(0);
        ej.setDisplayedValues(displayedValues);
        // VISIBLE is restored because an earlier empty level may have hidden the picker.
        ej.setVisibility(VISIBLE);

        // 三级
        List<DistrctSelectEntity.ListBeanX> listBeanXES = list.get(provinceIndex).get_list().get(0).get_list();
        if (listBeanXES == null || listBeanXES.size() <= 0) {
            sj.setDisplayedValues(null);
            sj.setVisibility(GONE);
            return;
        }
        String[] datas = new String[listBeanXES.size()];
        for (int i = 0; i < listBeanXES.size(); i++) {
            datas[i] = listBeanXES.get(i).getArea_name();
        }

        int l = datas.length - 1;
        if (datas.length <= 0) {
            sj.setDisplayedValues(null);
            sj.setVisibility(GONE);
            return;
        }

        Log.e("========", "地区长度 === " + l);

        sj.setDisplayedValues(null);
        sj.setMinValue(0);
        sj.setMaxValue(l);
        sj.setValue(0);
        sj.setDisplayedValues(datas);
        sj.setVisibility(VISIBLE);

    }

    private void setEj() {
        // cityIndex is ej's value, so it lies within the child list that setYj or setData last
        // loaded for the current top-level entry.
        List<DistrctSelectEntity.ListBeanX> listBeanXES = list.get(provinceIndex).get_list().get(cityIndex).get_list();
        if (listBeanXES == null || listBeanXES.size() <= 0) {
            sj.setDisplayedValues(null);
            sj.setVisibility(GONE);
            return;
        }
        String[] datas = new String[listBeanXES.size()];
        for (int i = 0; i < listBeanXES.size(); i++) {
            datas[i] = listBeanXES.get(i).getArea_name();
        }

        // Same order as in setYj: clear the labels, set the range and value, then attach the new
        // labels.
        sj.setDisplayedValues(null);
        sj.setMinValue(0);
        sj.setMaxValue(datas.length - 1);
        sj.setValue(0);
        sj.setDisplayedValues(datas);
        sj.setVisibility(VISIBLE);

    }

}
