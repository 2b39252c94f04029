/*
 * Keeps a shared registry of download tasks keyed by download URL. add registers a DownloadTask
 * built from an offline file model and a listener; download, pause, cancel and isDownloading look
 * tasks up by URL and forward the call, silently skipping URLs that were never added.
 */
package com.talnelix.devices.download;

import com.talnelix.devices.mode.other.OffLineFileModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:管理下载任务
 */

public class DownloadManager {

    private static final String TAG = "DownloadManager";
    /**
     * Plain HashMap with no locking; adding the same URL again replaces the earlier task in the
     * map.
     */
    private Map<String,DownloadTask> mDownloadTasks;
    private static DownloadManager mInstance;
    public DownloadManager(){
        mDownloadTasks = new HashMap<>();
    }

    /**
     * Lazily creates the shared instance, locking only while it is still null.
     */
    public static DownloadManager getInstance(){
        if (mInstance == null){
            synchronized(DownloadManager.class) {
                if (mInstance == null){
                    mInstance = new DownloadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 下载任务
     * @param urls
     */
    public void download(String... urls){
        for(String url:urls){
        	if(mDownloadTasks.containsKey(url)) {
        		mDownloadTasks.get(url).start();
        	}
        }
    }

    /**
     * 暂停任务
     */
    public void pause(String... urls){
    	for(String url:urls) {
    		if(mDownloadTasks.containsKey(url)) {
        		mDownloadTasks.get(url).pause();
        	}
    	}
    }


    public void cancel(String... urls) {
    	for(String url:urls) {
    		if(mDownloadTasks.containsKey(url)) {
        		mDownloadTasks.get(url).cancel();
        	}
    	}
    }
    /**
     * 添加下载任务
     */
    public void add(OffLineFileModel model,DownloadListner listner){

    		mDownloadTasks.put(model.getDownloadUrl(), new DownloadTask(model,listner));

    }

    /**
     * Returns the state of the last listed URL that is registered, not whether any of them is
     * downloading: for URLs a (downloading) and b (idle) it returns false, and false when none is
     * registered.
     */
    public boolean isDownloading(String... urls) {
    	boolean isDownloading = false; 
    	for(String url:urls) {
    		if(mDownloadTasks.containsKey(url)) {
        		isDownloading = mDownloadTasks.get(url).isDownloading();
        	}
    	}
    	return isDownloading;
    }
}
