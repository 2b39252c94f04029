/*
 * Holds a single local image path, set once in the constructor.
 */
package com.bradazo.beans;

/**
 * 一张本地图片
 */
public class Photo {

    private final String mPath;

    public Photo(String path) {
        mPath = path;
    }
}
