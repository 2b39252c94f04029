/*
 * Bundles a title, a list of BuildingPhotoAlbumModel items, a page number and a current index into
 * one Serializable value. The three-argument constructor leaves currentIndex at 0, and the
 * no-argument one leaves the title and list null with both numbers at 0.
 */
package com.talnelix.devices.mode.home.newhouse;

import java.io.Serializable;
import java.util.List;

/**
 *</p>
 *
 * 描       述:   大图查看
 */
public class NewHouseBigImageModel implements Serializable{

    private String mTitle;
    private List<BuildingPhotoAlbumModel> mImageList;
    private int pageNumber = 0;
    private int currentIndex = 0;

    public NewHouseBigImageModel() {

    }

    public NewHouseBigImageModel(String title, List<BuildingPhotoAlbumModel> imageList, int pageNumber) {
        mTitle = title;
        // The list is stored by reference, not copied, so later changes the caller makes to that
        // list show through this object. Serializing succeeds only if the list and its elements
        // are serializable.
        mImageList = imageList;
        this.pageNumber = pageNumber;
    }


    public NewHouseBigImageModel(String title, List<BuildingPhotoAlbumModel> imageList, int pageNumber, int currentIndex) {
        mTitle = title;
        mImageList = imageList;
        this.pageNumber = pageNumber;
        this.currentIndex = currentIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public List<BuildingPhotoAlbumModel> getmImageList() {
        return mImageList;
    }

    public void setmImageList(List<BuildingPhotoAlbumModel> mImageList) {
        this.mImageList = mImageList;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

}
