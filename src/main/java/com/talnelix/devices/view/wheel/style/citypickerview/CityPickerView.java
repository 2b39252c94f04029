/*
 * Loads a three-level region tree from a comma-separated asset file and shows it in a bottom
 * dialog as three linked wheels. init must run first: it rebuilds the province list and merges
 * lines by province and city name, so each district lands under the matching city. showCityPicker
 * builds the dialog views in code, preselects the configured names, and refills the lower wheels
 * whenever a higher wheel changes. Confirm reads the three wheel values as indexes into the same
 * tree and passes the entries to the listener; the cancel button or any other cancel of the dialog
 * reports onCancel.
 */
package com.talnelix.devices.view.wheel.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.talnelix.devices.view.districtselect.CustomNumberPicker;
import com.talnelix.devices.view.wheel.Interface.OnCityItemClickListener;
import com.talnelix.devices.view.wheel.bean.CityBean;
import com.talnelix.devices.view.wheel.bean.DistrictBean;
import com.talnelix.devices.view.wheel.bean.ProvinceBean;
import com.talnelix.devices.view.wheel.citywheel.CityConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 省市区三级联动选择器：数据读自 assets 的 province_city_district.txt（每行“省,市,区”），
 * 底部弹出三个滚轮，按 CityConfig 的省市区预选，确定时回调选中的省、市、区，取消时回调 onCancel
 */
public class CityPickerView {

    private static final String DATA_FILE = "province_city_district.txt";

    private Context mContext;
    private CityConfig mConfig;
    private OnCityItemClickListener mListener;
    /**
     * Ordered by first appearance in the file; wheel values are indexes into this list and its
     * nested lists.
     */
    private final List<ProvinceBean> mProvinceList = new ArrayList<>();

    /**
     * Created anew on every showCityPicker call; the change listeners and the confirm handler read
     * these fields, so they refer to the latest dialog's wheels.
     */
    private CustomNumberPicker mProvincePicker;
    private CustomNumberPicker mCityPicker;
    private CustomNumberPicker mDistrictPicker;

    public void init(Context context) {
        mContext = context;
        // Cleared first, so calling init again replaces the data instead of adding duplicates.
        mProvinceList.clear();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(DATA_FILE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Example: the line "A,B,C" adds district C under city B of province A, and
                // creates A and B only if they were not already seen. Only the whole line is
                // trimmed, so spaces after commas stay part of the names.
                String[] names = line.trim().split(",");
                // Lines starting with # and lines with fewer than three fields are skipped, and
                // fields past the third are ignored; the # test looks at the untrimmed line.
                if (line.startsWith("#") || names.length < 3) {
                    continue;
                }
                ProvinceBean province = findProvince(names[0]);
                if (province == null) {
                    province = new ProvinceBean(names[0]);
                    mProvinceList.add(province);
                }
                CityBean city = findCity(province, names[1]);
                if (city == null) {
                    city = new CityBean(names[1]);
                    province.getCityList().add(city);
                }
                // Districts are not deduplicated, so a repeated line adds the same district twice.
                city.getCityList().add(new DistrictBean(names[2]));
            }
        } catch (IOException e) {
            // A read error keeps whatever was parsed before it; if the file cannot be opened the
            // list stays empty, and showCityPicker then does nothing.
            e.printStackTrace();
        }
    }

    /**
     * Exact, case-sensitive name match; returns null when there is no match, so the caller creates
     * the province.
     */
    private ProvinceBean findProvince(String name) {
        for (ProvinceBean province : mProvinceList) {
            if (TextUtils.equals(province.getName(), name)) {
                return province;
            }
        }
        return null;
    }

    private static CityBean findCity(ProvinceBean province, String name) {
        for (CityBean city : province.getCityList()) {
            if (TextUtils.equals(city.getName(), name)) {
                return city;
            }
        }
        return null;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        // Returns silently when init was never called or no line was parsed.
        if (mContext == null || mProvinceList.isEmpty()) {
            return;
        }
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(mContext);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = createText("取消", Color.parseColor("#999999"));
        TextView title = createText(mConfig != null ? mConfig.getTitle() : "", Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        TextView confirm = createText("确定", Color.parseColor("#d61719"));
        titleBar.addView(cancel);
        // Zero width with weight 1 lets the title take all the space between the two buttons.
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(confirm);
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(mContext);
        mProvincePicker = new CustomNumberPicker(mContext);
        mCityPicker = new CustomNumberPicker(mContext);
        mDistrictPicker = new CustomNumberPicker(mContext);
        for (NumberPicker picker : new NumberPicker[]{mProvincePicker, mCityPicker, mDistrictPicker}) {
            // Blocking focus on the wheels' text fields means values can only be scrolled, not
            // typed.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // No wrapping, so scrolling stops at the first and last entries.
            picker.setWrapSelectorWheel(false);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        // 预选：找不到的名字选第一项
        int provinceIndex = Math.max(0, indexOfProvince(mConfig != null ? mConfig.getDefaultProvinceName() : null));
        setValues(mProvincePicker, namesOfProvinces(), provinceIndex);
        ProvinceBean province = mProvinceList.get(provinceIndex);
        int cityIndex = 0;
        // The loop keeps going after a match, so with repeated names the last one wins; with no
        // config the index stays 0.
        for (int i = 0; mConfig != null && i < province.getCityList().size(); i++) {
            if (TextUtils.equals(province.getCityList().get(i).getName(), mConfig.getDefaultCityName())) {
                cityIndex = i;
            }
        }
        setValues(mCityPicker, namesOfCities(province), cityIndex);
        CityBean city = province.getCityList().get(cityIndex);
        int districtIndex = 0;
        for (int i = 0; mConfig != null && i < city.getCityList().size(); i++) {
            if (TextUtils.equals(city.getCityList().get(i).getName(), mConfig.getDefaultDistrict())) {
                districtIndex = i;
            }
        }
        // The wheels are filled top-down because each level's list depends on the index chosen
        // above it.
        setValues(mDistrictPicker, namesOfDistricts(city), districtIndex);

        // 换省重置市和区，换市重置区
        mProvincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // newVal works as an index because setValues starts every range at 0.
            ProvinceBean p = mProvinceList.get(newVal);
            setValues(mCityPicker, namesOfCities(p), 0);
            // The district wheel follows the first city, matching the city wheel's reset to 0.
            setValues(mDistrictPicker, namesOfDistricts(p.getCityList().get(0)), 0);
        });
        mCityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // The province comes from the province wheel's current value, so it stays in step
            // after a province change has reset this wheel.
            CityBean c = mProvinceList.get(mProvincePicker.getValue()).getCityList().get(newVal);
            setValues(mDistrictPicker, namesOfDistricts(c), 0);
        });

        // Cancelling rather than dismissing fires the cancel listener, so the button and the back
        // key both report onCancel.
        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });
        confirm.setOnClickListener(v -> {
            ProvinceBean p = mProvinceList.get(mProvincePicker.getValue());
            CityBean c = p.getCityList().get(mCityPicker.getValue());
            DistrictBean d = c.getCityList().get(mDistrictPicker.getValue());
            // dismiss does not fire the cancel listener, so confirm reports only onSelected.
            dialog.dismiss();
            if (mListener != null) {
                mListener.onSelected(p, c, d);
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity with full width places the dialog as a sheet along the lower edge of
            // the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView createText(String text, int color) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 14dp converted to pixels for the screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, mContext.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Returns -1 when no province matches, including when the name is null.
     */
    private int indexOfProvince(String name) {
        for (int i = 0; i < mProvinceList.size(); i++) {
            if (TextUtils.equals(mProvinceList.get(i).getName(), name)) {
                return i;
            }
        }
        return -1;
    }

    private String[] namesOfProvinces() {
        String[] names = new String[mProvinceList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = mProvinceList.get(i).getName();
        }
        return names;
    }

    private static String[] namesOfCities(ProvinceBean province) {
        String[] names = new String[province.getCityList().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = province.getCityList().get(i).getName();
        }
        return names;
    }

    private static String[] namesOfDistricts(CityBean city) {
        String[] names = new String[city.getCityList().size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = city.getCityList().get(i).getName();
        }
        return names;
    }

    /** 换一组选项：先清掉旧的显示值，避免新范围越界 */
    private static void setValues(NumberPicker picker, String[] names, int value) {
        // Example: moving a wheel from 3 cities to 12 raises max to 11 while the old array holds
        // only 3 labels; clearing the labels first means the range never changes while a too-short
        // array is in place.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // The value is set last, once the range and the labels match.
        picker.setValue(value);
    }
}
