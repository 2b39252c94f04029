/*
 * Queries the device's external media store for JPEG and PNG images, newest modified first, and
 * groups their paths into folders keyed by parent directory, plus one group holding every accepted
 * image. Two optional filters skip images that are too small in pixels or in file size. The
 * filters are static state shared by all callers and stay active once set, so set them before
 * calling getPhotos.
 */
package com.bradazo.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.bradazo.beans.Photo;
import com.bradazo.beans.PhotoFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoUtils {

    //设置尺寸过滤器
    private static int WidthFilter = 100;
    private static int HeightFilter = 100;
    /**
     * Kilobytes, multiplied by 1024 before it is compared with the byte size from the media store.
     */
    private static int SizeFilter = 10;

    /**
     * Both filters are off until their setter is called, and no method turns them off again.
     */
    private static boolean IsPxFilter = false;
    private static boolean IsSizeFilter = false;

    /**
     * 设置筛选图片的像素尺寸
     * @param widthFilter
     * @param heightFilter
     */
    public static void setPhotoPxFilter(int widthFilter,int heightFilter) {
        PhotoUtils.WidthFilter = widthFilter;
        PhotoUtils.HeightFilter = heightFilter;
        IsPxFilter = true;
    }

    /**
     * Threshold in kilobytes; for example, 10 skips images under 10240 bytes.
     */
    public static void setPhotoSizeFilter(int sizeFilter) {
        PhotoUtils.SizeFilter = sizeFilter;
        IsSizeFilter = true;
    }

    public static Map<String, PhotoFolder> getPhotos(Context context) {
        //用于保存图片文件目录，key为文件路径，value为目录下所有图片集合
        final Map<String, PhotoFolder> photoFolderMap = new HashMap<>();
        //将全部图片装入到“所有图片”分组
        final PhotoFolder allPhoto = new PhotoFolder();
        allPhoto.setName("所有图片");
        allPhoto.setDirPath("所有图片");
        allPhoto.setPhotoList(new ArrayList<Photo>());
        // Each accepted photo goes into its directory group and into this group, as the same Photo
        // object.
        photoFolderMap.put("所有图片", allPhoto);

        //识别png和jpeg图片
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();
        String where = MediaStore.Images.Media.MIME_TYPE + " in(?, ?)";
        String[] whereArgs = new String[]{"image/jpeg", "image/png"};
        String sortOrder = MediaStore.Images.Media.DATE_MODIFIED + " desc";
        //查询到的数据按照文件修改时间进行降序排列
        Cursor cursor = mContentResolver.query(mImageUri, null, where, whereArgs, sortOrder);
        // DATA holds the image file's absolute path, which becomes the Photo and, through its
        // parent, the folder key.
        int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (cursor.moveToFirst()) {
            do{
                String path = cursor.getString(dataIndex); //得到图片的绝对路径
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE)); //获取图片大小
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT));
                // The pixel filter skips an image only when both sides are below the limits; with
                // 100x100, a 50x300 image is kept but 50x80 is skipped. Inside do-while, continue
                // still runs moveToNext, so the cursor advances.
                if((IsPxFilter == true && (width < WidthFilter && height < HeightFilter))
                || (IsSizeFilter == true && (size < SizeFilter * 1024)))
                    continue;
                File directory = new File(path).getParentFile();  //获取图片直接父目录
                if (directory == null) continue;
                String dirPath = directory.getAbsolutePath(); //拿到图片文件夹的绝对路径，作为图片文件夹的key
                //根据图片文件夹的dirPath来识别图片，若photoFolderMap存在此key，则仅在该key对应的图片集合中添加一张图片
                //若photoFolderMap不存在此key，则新建对应的键值对，新建一个应用文件夹
                if (photoFolderMap.containsKey(dirPath)) {
                    Photo photoBean = new Photo(path);
                    photoFolderMap.get(dirPath).getPhotoList().add(photoBean);
                    photoFolderMap.get("所有图片").getPhotoList().add(photoBean);
                } else {
                    PhotoFolder photoFolder = new PhotoFolder();
                    List<Photo> photoBeans = new ArrayList<>();  //新建一张图片并放入相应文件夹，并初始化图片数组
                    Photo photoBean = new Photo(path);
                    photoBeans.add(photoBean);
                    photoFolder.setPhotoList(photoBeans);
                    photoFolder.setDirPath(dirPath);
                    // Folder name is the last path segment; "/sdcard/DCIM/Camera" gives "Camera".
                    photoFolder.setName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1,dirPath.length()));
                    photoFolderMap.put(dirPath, photoFolder); //将新的key-value对添加，传入创建好的应用文件夹
                    photoFolderMap.get("所有图片").getPhotoList().add(photoBean);
                }
            }while(cursor.moveToNext());
        }
        // If no rows match, the returned map holds only the "all images" group, with an empty
        // list.
        cursor.close();
        return photoFolderMap;
    }

}
