/*
 * Immutable base record for one media store entry. It stores the owning list, the resolver, the
 * row id and index, the content Uri, file path, MIME type, date taken and title, all fixed at
 * construction and visible only to subclasses.
 */
package com.talnelix.gallery;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * 媒体库中的一条记录
 */
public class BaseImage {

    protected final BaseImageList mContainer;
    protected final ContentResolver mContentResolver;
    protected final long mId;
    protected final int mIndex;
    protected final Uri mUri;
    protected final String mDataPath;
    protected final String mMimeType;
    protected final long mDateTaken;
    protected final String mTitle;

    protected BaseImage(BaseImageList container, ContentResolver resolver, long id, int index, Uri uri,
                        String dataPath, String mimeType, long dateTaken, String title) {
        mContainer = container;
        mContentResolver = resolver;
        mId = id;
        mIndex = index;
        mUri = uri;
        mDataPath = dataPath;
        mMimeType = mimeType;
        mDateTaken = dateTaken;
        mTitle = title;
    }
}
