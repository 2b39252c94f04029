package com.loadiamge.progress;

/**
 * 图片下载进度回调
 *
 * @see ProgressManager
 */
public interface OnProgressListener {
    /**
     * @param isComplete 是否已下载完（成功或失败都算结束）
     * @param percent    0-100
     */
    void onProgress(boolean isComplete, int percent, long bytesRead, long totalBytes);
}
