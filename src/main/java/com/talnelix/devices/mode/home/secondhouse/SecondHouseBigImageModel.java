/*
 * Bundles a title, a list of HousePicVo images, a page number and a current index for one set of
 * house images. The four constructors differ only in how many of these they fill, so pageNumber
 * and currentIndex stay 0 unless passed. The list reference is stored as given, so later changes
 * to that list show through getmImageList.
 */
package com.talnelix.devices.mode.home.secondhouse;

import java.io.Serializable;
import java.util.List;

public class SecondHouseBigImageModel implements Serializable {
    private String mTitle;
    private List<HousePicVo> mImageList;
    /**
     * Both start at 0; nothing here checks pageNumber or currentIndex against the size of
     * mImageList, so callers keep them in range.
     */
    private int pageNumber = 0;
     private int currentIndex = 0;

    public SecondHouseBigImageModel() {

    }

    public SecondHouseBigImageModel(String mTitle, List<HousePicVo> mImageList) {
        this.mTitle = mTitle;
        this.mImageList = mImageList;
    }

    public SecondHouseBigImageModel(String mTitle, List<HousePicVo> mImageList, int pageNumber) {
        this.mTitle = mTitle;
        this.mImageList = mImageList;
        this.pageNumber = pageNumber;
    }

    public SecondHouseBigImageModel(String mTitle, List<HousePicVo> mImageList, int pageNumber, int currentIndex) {
        this.mTitle = mTitle;
        this.mImageList = mImageList;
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

    public List<HousePicVo> getmImageList() {
        return mImageList;
    }

    public void setmImageList(List<HousePicVo> mImageList) {
        this.mImageList = mImageList;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
