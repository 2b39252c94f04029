/*
 * Result callback for the province, city and district picker: onSelected receives the three chosen
 * entries on confirm, and onCancel runs when the dialog is cancelled.
 */
package com.talnelix.devices.view.wheel.Interface;

import com.talnelix.devices.view.wheel.bean.CityBean;
import com.talnelix.devices.view.wheel.bean.DistrictBean;
import com.talnelix.devices.view.wheel.bean.ProvinceBean;

/**
 * 省市区选择结果
 */
public interface OnCityItemClickListener {

    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
