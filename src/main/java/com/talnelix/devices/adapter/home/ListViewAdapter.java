/*
 * Lists map search results (Baidu PoiInfo), each row showing a numbered name, an address, the
 * straight-line distance from a fixed origin and a numbered marker icon from assets. The origin
 * comes from the px and py strings given to the constructor and is parsed again on every getView
 * call.
 */
package com.talnelix.devices.adapter.home;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;
import com.talnelix.devices.R;
import com.talnelix.devices.activity.home.MapPoiDetailsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class ListViewAdapter<T> extends BaseAdapter {

	private List<PoiInfo> poiInfoList;
	private MapPoiDetailsActivity mapPoiDetailsActivity;
	private final String mPx;
	private final String mPy;

	public ListViewAdapter(MapPoiDetailsActivity mapPoiDetailsActivity, List<PoiInfo> poiInfoList, String px, String py) {
		this.mapPoiDetailsActivity = mapPoiDetailsActivity;
		this.poiInfoList = poiInfoList;
		mPx = px;
		mPy = py;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return poiInfoList == null ? 0 : poiInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return poiInfoList.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and the passed-in convertView is not reused.
		convertView = LayoutInflater.from(mapPoiDetailsActivity).inflate(
				R.layout.item_map_list, null);
		TextView address_name = (TextView) convertView
				.findViewById(R.id.map_address_name);
		address_name.setText(position + 1 + "." + poiInfoList.get(position).name);
		TextView address = (TextView) convertView
				.findViewById(R.id.map_address);
		address.setText("  " + poiInfoList.get(position).address);
		// py is used as latitude and px as longitude; both must be parseable numbers, or
		// parseDouble throws NumberFormatException.
		LatLng latLng1 = new LatLng(Double.parseDouble(mPy), Double.parseDouble(mPx));
		LatLng latLng2 = new LatLng(poiInfoList.get(position).location.latitude, poiInfoList.get(position).location.longitude);
		TextView tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
		// DistanceUtil returns a double, truncated here to whole metres.
		tv_distance.setText((int) DistanceUtil.getDistance(latLng1,latLng2)+ "m");

		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv);
		try {
			// The icon file is picked by one-based position, so position 0 loads Icon_mark1.png.
			// If the asset is missing, the IOException is caught and logged, and the row shows no
			// icon.
			InputStream iconStream = mapPoiDetailsActivity.getResources().getAssets().open("Icon_mark" + (position + 1) + ".png");
			try {
				imageView.setImageBitmap(BitmapFactory.decodeStream(iconStream));
			} finally {
				// Closed in finally so the stream is released even if decoding throws.
				iconStream.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return convertView;
	}


}
