/*
 * Mutable bean that pairs a folder name and directory path with its list of Photo objects; only
 * the photo list can be read back.
 */
package com.bradazo.beans;

import java.util.List;

/**
 * 图片文件夹：名称、路径和其中的图片
 */
public class PhotoFolder {

    private String mName;
    private String mDirPath;
    /**
     * Stored as given without copying; null until setPhotoList is called.
     */
    private List<Photo> mPhotoList;

    public void setName(String name) {
        mName = name;
    }

    public void setDirPath(String dirPath) {
        mDirPath = dirPath;
    }

    public List<Photo> getPhotoList() {
        return mPhotoList;
    }

    public void setPhotoList(List<Photo> photoList) {
        mPhotoList = photoList;
    }
}
