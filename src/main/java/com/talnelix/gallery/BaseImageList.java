/*
 * Abstract base for a media store query. Subclasses supply the cursor, read an id and a record
 * from each row, and report bucket ids with display names, either all of them or only those under
 * DCIM. The base holds the resolver, base Uri, sort direction and bucket filter, and builds
 * per-item Uris and the sort clause.
 */
package com.talnelix.gallery;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.HashMap;

/**
 * 媒体库查询的基类：子类给出查询、读取记录和相册分组
 */
public abstract class BaseImageList {

    /** 相册分组的列：0 相册 id，1 相册名称 */
    protected static final String[] PROJECTION_BUCKET = new String[]{
            MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME};

    public static final int SORT_ASCENDING = 1;
    public static final int SORT_DESCENDING = 2;

    protected final ContentResolver mContentResolver;
    protected final Uri mBaseUri;
    /**
     * Only SORT_ASCENDING gives ascending order; any other value, including SORT_DESCENDING, sorts
     * descending.
     */
    protected final int mSort;
    protected final String mBucketId;
    protected final boolean mGetbucketIdsFromDCIMOnly;

    public BaseImageList(ContentResolver resolver, Uri uri, int sort, String bucketId,
                         boolean getbucketIdsFromDCIMOnly) {
        mContentResolver = resolver;
        mBaseUri = uri;
        mSort = sort;
        mBucketId = bucketId;
        mGetbucketIdsFromDCIMOnly = getbucketIdsFromDCIMOnly;
    }

    protected abstract Cursor createCursor();

    protected abstract long getImageId(Cursor cursor);

    protected abstract BaseImage loadImageFromCursor(Cursor cursor);

    /** 相册 id -> 相册名称 */
    public abstract HashMap<String, String> getBucketIds();

    /** DCIM 目录下的相册 id -> 相册名称 */
    public abstract HashMap<String, String> getDCIMBucketIds();

    protected Uri contentUri(long id) {
        // Appends the row id to the base Uri, e.g. id 42 gives the base Uri followed by /42.
        return ContentUris.withAppendedId(mBaseUri, id);
    }

    /** 按拍摄时间排序，时间相同按 id */
    protected String sortOrder() {
        String ascending = mSort == SORT_ASCENDING ? " ASC" : " DESC";
        // Both keys use the same direction: ascending yields "datetaken ASC, _id ASC", so items
        // with the same date taken keep a stable order by id.
        return MediaStore.MediaColumns.DATE_TAKEN + ascending + ", " + MediaStore.MediaColumns._ID + ascending;
    }
}
