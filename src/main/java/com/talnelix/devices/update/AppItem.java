/*
 * Holds the display and file details of one installable app package and moves them between Android
 * components as a Parcelable. The CREATOR rebuilds an item by reading values in the exact order
 * writeToParcel writes them. getFY builds the preset item for this app, with a version-specific
 * APK path under the download directory.
 */
package com.talnelix.devices.update;

import android.os.Parcel;
import android.os.Parcelable;

import com.talnelix.devices.R;
import com.talnelix.utils.PathUtils;

public class AppItem implements Parcelable{
	private int mAppIcon;

	private String mName;

	private String mDescription;

	private String mDownloadUrl; // 下载地址

	private String mUploadingversions; // 版本号

	private String mPackageName;

	private String mStoragePath;

	/**
	 * Reads the int icon first, then five strings. Each read must line up with the write at the
	 * same position in writeToParcel, or values shift into the wrong fields.
	 */
	public static final Creator<AppItem> CREATOR = new Creator<AppItem>() {

		@Override
		public AppItem createFromParcel(Parcel source) {
			AppItem appItem = new AppItem();
			appItem.setAppIcon(source.readInt());
			appItem.setName(source.readString());
			appItem.setDescription(source.readString());
			appItem.setDownloadUrl(source.readString());
			appItem.setPackageName(source.readString());
			appItem.setStoragePath(source.readString());
			return appItem;
		}

		@Override
		public AppItem[] newArray(int size) {
			return new AppItem[size];
		}
	};

	/**
	 * Builds the item for this app and leaves the download URL unset. For version "3.2" the
	 * storage path becomes the download directory followed by /update_Rrju3.2.apk, so each version
	 * gets its own file name.
	 */
	public static AppItem getFY(String mUploadingversion) {
		AppItem instance = new AppItem();
		instance.setAppIcon(R.mipmap.ic_launcher);
		instance.setDescription("一款全国找房租房卖房的平台");
		instance.setName("优居通");
		instance.setPackageName("com.talnelix.devices");
		instance.setStoragePath(PathUtils.getInstance().getFYDownloadPath()
				+ "/update_Rrju" + mUploadingversion + ".apk");

		return instance;
	}

	public int getAppIcon() {
		return mAppIcon;
	}

	public void setAppIcon(int mAppIcon) {
		this.mAppIcon = mAppIcon;
	}

	public String getName() {
		return mName;
	}

	public void setName(String mName) {
		this.mName = mName;
	}

	public String getDescription() {
		return mDescription;
	}

	public void setDescription(String mDescription) {
		this.mDescription = mDescription;
	}

	public String getDownloadUrl() {
		return mDownloadUrl;
	}

	public void setDownloadUrl(String mDownloadUrl) {
		this.mDownloadUrl = mDownloadUrl;
	}


	public String getmUploadingversions() {
		return mUploadingversions;
	}

	public void setmUploadingversions(String mUploadingversions) {
		this.mUploadingversions = mUploadingversions;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public void setPackageName(String mPackageName) {
		this.mPackageName = mPackageName;
	}

	public String getStoragePath() {
		return mStoragePath;
	}

	public void setStoragePath(String mStoragePath) {
		this.mStoragePath = mStoragePath;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The field order here is the parcel format, so keep it in step with createFromParcel.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mAppIcon);
		dest.writeString(mName);
		dest.writeString(mDescription);
		dest.writeString(mDownloadUrl);
		dest.writeString(mPackageName);
		dest.writeString(mStoragePath);
	}
}
