/*
 * Holds one image record that Gson binds from and to JSON. Each field's @SerializedName gives the
 * exact key it uses, so renaming a field is harmless but editing an annotation string changes the
 * key on the wire. Gson fills the fields directly rather than through the accessors, so the
 * getters and setters serve only app code. The class is Serializable, so an instance can also pass
 * through Java serialization.
 */
package com.talnelix.devices.mode.media;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageInfoModel implements Serializable {

	/**
	 * Fixed at 1, so Java serialization still accepts streams written before fields were added or
	 * removed; changing it makes those older streams unreadable.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("ImageID")
	private String ImageID;
	@SerializedName("Path")
	private String Path;
	@SerializedName("Height")
	private int Height;
	@SerializedName("Width")
	private int Width;
	@SerializedName("ThumPath")
	private String ThumPath;
	@SerializedName("smallWidth")
	private String smallWidth;
	@SerializedName("smallHeight")
	private String smallHeight;
	@SerializedName("UploadUserID")
	private String UploadUserID;
	@SerializedName("UploadTime")
	private String UploadTime;
	@SerializedName("IsUpload")
	private int IsUpload;

	public String getImageID() {
		return ImageID;
	}

	public void setImageID(String imageID) {
		ImageID = imageID;
	}

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public int getHeight() {
		return Height;
	}

	public void setHeight(int height) {
		Height = height;
	}

	public int getWidth() {
		return Width;
	}

	public void setWidth(int width) {
		Width = width;
	}

	public String getThumPath() {
		return ThumPath;
	}

	public void setThumPath(String thumPath) {
		ThumPath = thumPath;
	}

	public String getSmallWidth() {
		return smallWidth;
	}

	public void setSmallWidth(String smallWidth) {
		this.smallWidth = smallWidth;
	}

	public String getSmallHeight() {
		return smallHeight;
	}

	public void setSmallHeight(String smallHeight) {
		this.smallHeight = smallHeight;
	}

	public String getUploadUserID() {
		return UploadUserID;
	}

	public void setUploadUserID(String UploadUserID) {
		this.UploadUserID = UploadUserID;
	}

	public String getUploadTime() {
		return UploadTime;
	}

	public void setUploadTime(String UploadTime) {
		this.UploadTime = UploadTime;
	}

	/**
	 * Turns the stored int into a flag: any nonzero value, such as 1 or 2, gives true, and 0 gives
	 * false. The setter still takes the raw int, and Gson writes the int itself.
	 */
	public boolean getIsUpload() {
		return IsUpload != 0;
	}

	public void setIsUpload(int isUpload) {
		this.IsUpload = isUpload;
	}

	@Override
	public String toString() {
		// Prints IsUpload as its raw int, not the boolean that getIsUpload returns.
		return "ImageInfoModel [ImageID=" + ImageID + ", Path=" + Path
				+ ", Height=" + Height + ", Width=" + Width + ", ThumPath="
				+ ThumPath + ", smallWidth=" + smallWidth + ", smallHeight="
				+ smallHeight + ", UploadUserID=" + UploadUserID
				+ ", UploadTime=" + UploadTime + ", IsUpload=" + IsUpload + "]";
	}

}
