/*
 * Receives location results and stores the latest longitude and latitude as strings in static
 * fields shared by every instance. Only GPS and network fixes overwrite them; other result types
 * keep the previous values, which start out empty.
 */
package com.talnelix.devices.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.talnelix.utils.LogUtils;

public class MyLocationListenner implements BDLocationListener {
	/** 经度 */
	public static String longitude = "";
	/** 纬度 */
	public static String latitude = "";


	@Override
	public void onReceiveLocation(BDLocation location) {
		LogUtils.showTest("定位完成  ======== ");

		// 仅保存GPS定位和网络定位结果
		if (location.getLocType() == BDLocation.TypeGpsLocation
				|| location.getLocType() == BDLocation.TypeNetWorkLocation) {
			longitude = location.getLongitude() + "";
			latitude = location.getLatitude() + "";

		}
	}
}
