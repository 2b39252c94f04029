/*
 * Immutable media store video record. It extends BaseImage with duration, artist, tags, location,
 * bucket name, resolution, file size and an existence flag, all fixed in the constructor. Only the
 * duration is exposed, through IVideo.
 */
package com.talnelix.gallery;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * 媒体库中的视频记录
 */
public class VideoObject extends BaseImage implements IVideo {

    /**
     * Duration in milliseconds, as IVideo documents it.
     */
    private final long mDuration;
    private final String mArtist;
    private final String mTags;
    private final double mLatitude;
    private final double mLongitude;
    private final String mBucketDisplayName;
    private final String mResolution;
    private final long mFileSize;
    private final boolean mExists;

    public VideoObject(BaseImageList container, ContentResolver resolver, long id, int index, Uri uri,
                       String dataPath, String mimeType, long dateTaken, String title, long duration,
                       String artist, String tags, double latitude, double longitude,
                       String bucketDisplayName, String resolution, long fileSize, boolean exists) {
        super(container, resolver, id, index, uri, dataPath, mimeType, dateTaken, title);
        mDuration = duration;
        mArtist = artist;
        mTags = tags;
        mLatitude = latitude;
        mLongitude = longitude;
        mBucketDisplayName = bucketDisplayName;
        mResolution = resolution;
        mFileSize = fileSize;
        mExists = exists;
    }

    @Override
    public long getDuration() {
        return mDuration;
    }
}
