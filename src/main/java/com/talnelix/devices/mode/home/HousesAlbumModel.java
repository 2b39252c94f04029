/*
 * Pairs a title with a list of BuildingPhotoAlbumModel entries in one Serializable object.
 */
package com.talnelix.devices.mode.home;

import com.talnelix.devices.mode.home.newhouse.BuildingPhotoAlbumModel;

import java.io.Serializable;
import java.util.List;

public class HousesAlbumModel implements Serializable{
    private String mTitle;
    private List<BuildingPhotoAlbumModel> mAlbumList;

    /**
     * The only constructor, so every instance starts with both values supplied, though either may
     * be null; the list is kept by reference, not copied.
     */
    public HousesAlbumModel(String mTitle, List<BuildingPhotoAlbumModel> mAlbumList) {
        this.mTitle = mTitle;
        this.mAlbumList = mAlbumList;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public List<BuildingPhotoAlbumModel> getmAlbumList() {
        return mAlbumList;
    }

    public void setmAlbumList(List<BuildingPhotoAlbumModel> mAlbumList) {
        this.mAlbumList = mAlbumList;
    }
}
