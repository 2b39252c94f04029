/*
 * Lists videos from the media store for the gallery. createCursor queries the list's base URI with
 * one of two projections, and each row becomes a VideoObject through the static
 * loadImageFromCursor, which reads columns by fixed position. The same static reader serves
 * loadVideoFromUri, which queries a single URI and builds one video with no owning list. Bucket
 * lookups run a separate grouped query and return bucket id to name pairs, sorted by each bucket's
 * newest DATE_TAKEN first. Filtering comes from whereClause, which uses the list's bucket id when
 * one is set, paired with whereClauseArgs.
 */
package com.talnelix.gallery;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Video.VideoColumns;
import android.text.TextUtils;

import com.talnelix.utils.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class VideoList extends BaseImageList {
	
	private static final String TAG = "BaseImageList";
	/**
	 * 表格的列头数据
	 */
    public static final String[] VIDEO_PROJECTION = new String[] { 
    	"", 			               //0 字段：类型为 long 型，具体代表视频的 ID
    	VideoColumns.DATA, 			   //1 字段：位于数据库 videos 表中，类型为 String 型，具体代表视频的路径
        VideoColumns.DATE_TAKEN, 	   //2 字段：位于数据库 videos 表中，类型为 long 型，具体代表视频拍摄时间
        VideoColumns.TITLE, 		   //3 字段：位于数据库 videos 表中，类型为 String 型	，具体代表视频标题
        MediaStore.Video.Media.MINI_THUMB_MAGIC, //4 字段：类型为 long 型，具体代表视频的缩略图
        VideoColumns.MIME_TYPE, 	   //5 字段：类型为 String 型，具体代表视频的mime类型
        VideoColumns.DATE_MODIFIED,    //6 字段：位于数据库 videos 表中，类型为 long 型，具体代表视频修改时间
        VideoColumns.DURATION, 		   //7 字段：位于数据库 videos 表中，类型为 long 型，具体代表视频时长
        VideoColumns.ARTIST,
        VideoColumns.TAGS,             //9 字段：逗号分隔的值，视频标签。
        VideoColumns.LATITUDE,		   //10 字段：纬度
        VideoColumns.LONGITUDE,	       //11 字段：经度
        VideoColumns.BUCKET_DISPLAY_NAME,	//12 字段： 相册名称
        VideoColumns.RESOLUTION,		//13 字段： 视频分辨率( int x int )
        VideoColumns.SIZE				//14 字段： videofile 文件的大小
        };
    
    /**
     * Holds the same first fifteen columns in the same order, plus WIDTH and HEIGHT at positions
     * 15 and 16. The reader stops at 14, so both arrays work with one reader. This array is chosen
     * when Utils.hasJellyBean() is true.
     */
    public static final String[] VIDEO_PROJECTION_JELLY_BEAN = new String[] { 
    	"", 			               //0 字段：类型为 long 型，具体代表视频的 ID
    	VideoColumns.DATA, 			   //1 字段：位于数据库 videos 表中，类型为 String 型，具体代表视频的路径
        VideoColumns.DATE_TAKEN, 	   //2 字段：位于数据库 videos 表中，类型为 long 型，具体代表视频拍摄时间
        VideoColumns.TITLE, 		   //3 字段：位于数据库 videos 表中，类型为 String 型	，具体代表视频标题
        MediaStore.Video.Media.MINI_THUMB_MAGIC, //4 字段：类型为 long 型，具体代表视频的缩略图
        VideoColumns.MIME_TYPE, 	   //5 字段：类型为 String 型，具体代表视频的mime类型
        VideoColumns.DATE_MODIFIED,    //6 字段：位于数据库 videos 表中，类型为 long 型，具体代表视频修改时间
        VideoColumns.DURATION, 		   //7 字段：位于数据库 videos 表中，类型为 long 型，具体代表视频时长
        VideoColumns.ARTIST,
        VideoColumns.TAGS,             //9 字段：逗号分隔的值，视频标签。
        VideoColumns.LATITUDE,		   //10 字段：纬度
        VideoColumns.LONGITUDE,	       //11 字段：经度
        VideoColumns.BUCKET_DISPLAY_NAME,	//12 字段： 相册名称
        VideoColumns.RESOLUTION,		//13 字段： 视频分辨率( int x int )
        VideoColumns.SIZE,				//14 字段： videofile 文件的大小
        VideoColumns.WIDTH,
        VideoColumns.HEIGHT
        };

    /**
     * 视频数据表中各个列头字段位置
     */
    private static final int INDEX_ID = 0;
    private static final int INDEX_DATA_PATH = 1;
    private static final int INDEX_DATE_TAKEN = 2;
    private static final int INDEX_TITLE = 3;
    private static final int INDEX_MIMI_THUMB_MAGIC = 4;
    private static final int INDEX_MIME_TYPE = 5;
    private static final int INDEX_DATE_MODIFIED = 6;
    private static final int INDEX_DURATION = 7;
    private static final int INDEX_ARTIST = 8;
    private static final int INDEX_TAGS = 9;
    private static final int INDEX_LATITUDE = 10;
    private static final int INDEX_LONGITUDE = 11;
    private static final int INDEX_BUCKET_DISPLAY_NAME = 12;
    private static final int INDEX_RESOLUTION_NAME = 13;
    private static final int INDEX_FILE_SIZE_NAME = 14;


    @Override
    protected long getImageId(Cursor cursor) {
        return cursor.getLong(0);
    }

    /**
     * Passes this list as owner and a per-row URI from contentUri(imageId) to the static reader,
     * so list rows and single-URI loads share one column mapping.
     */
    @Override
    protected BaseImage loadImageFromCursor(Cursor cursor) {
        long imageId = cursor.getLong(0);
        return loadImageFromCursor(this, mContentResolver, contentUri(imageId), cursor);
    }

    /**
     * Reads only the current row, so the caller must have positioned the cursor;
     * cursor.getPosition() is stored with the object. A closed cursor gives null. list may be
     * null, as it is when called from loadVideoFromUri.
     */
    protected static BaseImage loadImageFromCursor(BaseImageList list,
            ContentResolver resolver, Uri imageBaseUri, Cursor cursor) {
    	if( cursor.isClosed() ){
    		return null;
    	}
            long imageId = cursor.getLong(0);
            String path = cursor.getString(1);
            long date = cursor.getLong(2);
            // A zero taken date falls back to DATE_MODIFIED. The media store keeps that column in
            // seconds while DATE_TAKEN is in milliseconds, so it is scaled: for example, 1,000 s
            // becomes 1,000,000 ms.
            if (date == 0) {
                date = cursor.getLong(6) * 1000;
            }
            String title = cursor.getString(3);
            String mimeType = cursor.getString(5);

            // When the title is missing or empty, the file path is shown in its place.
            if (title == null || title.length() == 0) {
                title = path;
            }
            
            long duration = cursor.getLong(7);
            String artist = cursor.getString(8);

            // The remaining arguments are read straight from positions 9 to 14 (tags, latitude,
            // longitude, bucket name, resolution, size) in projection order.
            return new VideoObject(list,
                    resolver,
                    imageId, 
                    cursor.getPosition(),
                    imageBaseUri, 
                    path, 
                    mimeType, 
                    date, 
                    title, 
                    duration,
                    artist,
                    cursor.getString(9),
                    cursor.getDouble(10),
                    cursor.getDouble(11),
                    cursor.getString(12),
                    cursor.getString(13),
                    cursor.getLong(14),
                    true);
    }

    /**
     * 根据 uri 地址载入视频对象
     */
    public static IVideo loadVideoFromUri(ContentResolver resolver, Uri uri) {
    	
        // This is a plain resolver query on the given URI. The projection follows the platform
        // level, matching the one createCursor uses.
        Cursor cursor = MediaStore.Images.Media.query(resolver, uri,
        		(Utils.hasJellyBean() ? VIDEO_PROJECTION_JELLY_BEAN : VIDEO_PROJECTION));
        IVideo video = null;
        if (cursor != null) {
            // Only the first row becomes a video. An empty result or a null cursor returns null,
            // and any cursor that was obtained is closed either way.
            if (cursor.moveToFirst()) {
                video = (IVideo) loadImageFromCursor(null, resolver, uri, cursor);
            }
            cursor.close();
        }
        return video;
    }

    public VideoList(ContentResolver resolver, Uri uri, int sort, String bucketId,
            boolean getbucketIdsFromDCIMOnly) {
        super(resolver, uri, sort, bucketId, getbucketIdsFromDCIMOnly);
    }

    // Select the bucket id and names getting from all storage
    @Override
    public HashMap<String, String> getBucketIds() {
        return getBucketIds(false);
    }

    // Select the bucket id and names getting from DCIM folder in all
    // storage
    @Override
    public HashMap<String, String> getDCIMBucketIds() {
        return getBucketIds(true);
    }

    private HashMap<String, String> getBucketIds(boolean getbucektIdFromDCIMFolderOnly) {

        Uri baseUri = mBaseUri;
        // The suffix is spliced into the selection so that, once the provider wraps the selection
        // in parentheses, the SQL ends with a GROUP BY on the first two projected columns. The
        // order clause then sorts the groups by their newest datetaken.
        String whereClause = whereClause(getbucektIdFromDCIMFolderOnly) + ") GROUP BY 1,(2";
        String orderClause = "MAX(datetaken) DESC";

        Cursor cursor = MediaStore.Images.Media.query(mContentResolver,
                    baseUri, PROJECTION_BUCKET, whereClause,
                    whereClauseArgs(), orderClause);

        try {
            // LinkedHashMap keeps the query's order for callers that iterate the result. A
            // repeated key keeps its first position but takes the last value.
            HashMap<String, String> hash = new LinkedHashMap<String, String>();
            while (cursor.moveToNext()) {
                hash.put(cursor.getString(0), cursor.getString(1));
            }
            return hash;
        } finally {
            cursor.close();
        }
    }

    /**
     * When a bucket id is set, returns an equality test on BUCKET_ID with the id quoted inline.
     * Otherwise it returns either a LIKE condition on the DATA path, built from
     * ImageManager.generateDCIM() and the DCIM directory name (using "DCIM" when that name is
     * empty), or the always-true "1", so every row matches.
     */
    protected String whereClause(boolean getbucektIdFromDCIMFolderOnly) {
        return mBucketId != null ? VideoColumns.BUCKET_ID + " = '" + mBucketId + "'"
                : (getbucektIdFromDCIMFolderOnly ?  VideoColumns.DATA +  " like '"
                        + ImageManager.generateDCIM() + "" + VideoColumns.DATA + " like '%"
                        + (TextUtils.isEmpty(Environment.DIRECTORY_DCIM) ? "DCIM"
                                : Environment.DIRECTORY_DCIM)
                        + "%'"
                        : "1");
    }

    /**
     * Item listing always passes false, so the DCIM restriction applies only to bucket queries,
     * while a set bucket id still filters items. The sort comes from sortOrder().
     */
    @Override
    protected Cursor createCursor() {
        return MediaStore.Images.Media.query(mContentResolver, mBaseUri,
                (Utils.hasJellyBean() ? VIDEO_PROJECTION_JELLY_BEAN : VIDEO_PROJECTION), whereClause(false), whereClauseArgs(),
                sortOrder());
    }

    /**
     * No bind arguments are given, because whereClause inlines its values and uses no ?
     * placeholders. A subclass whose whereClause uses placeholders must override this to supply
     * matching values.
     */
    protected String[] whereClauseArgs() {
        return null;
    }

}
