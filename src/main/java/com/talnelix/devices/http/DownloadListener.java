package com.talnelix.devices.http;

/**
 * One download calls start, then loading repeatedly, then complete or one of the fail methods.
 */
public interface DownloadListener {

    /**
     * 下载回调
     */
    void start(long size); //下载前回调
    void loading(int progress); //下载进度
    void complete(String target); //下载完成
    void fail(int tag, String message); //下载失败
    void loadfail(String message); //下载失败
}
