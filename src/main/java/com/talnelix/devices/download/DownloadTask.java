/*
 * Downloads one offline file into a temporary file, renames it to its final name when done, and
 * after a pause resumes from a saved byte offset. start first asks for the content length and then
 * requests the remaining byte range; both network callbacks only post message codes. handleMessage
 * runs on the Looper thread this Handler was created on and updates the model, the queue and
 * completed tables, and the listener. pause and cancel set volatile flags that the copy loop
 * checks after each read.
 */
package com.talnelix.devices.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talnelix.devices.db.DownLoadCompleteHelper;
import com.talnelix.devices.db.DownLoadQueueHelper;
import com.talnelix.devices.mode.other.OffLineFileModel;
import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.utils.PathUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:一个离线文件的下载任务，支持暂停后断点续传。
 * 文件下载到 PathUtils 的下载目录，以 model 的 name 命名；下载中记录在下载队列表，
 * 完成后移到已完成表。DownLoadQueueHelper、DownLoadCompleteHelper 需先 initilize。
 * 监听在创建本对象的线程上回调。
 */
public class DownloadTask extends Handler {

    /**
     * Codes posted from the network callbacks and turned into model, table and listener updates in
     * handleMessage.
     */
    private final int MSG_PROGRESS = 0X001;
    private final int MSG_FINISH = 0X002;
    private final int MSG_PAUSE = 0X003;
    private final int MSG_CANCEL = 0X004;
    private final int MSG_FAILED = 0X005;

    private final OffLineFileModel mModel;
    private final DownloadListner mListner;
    /**
     * Volatile because they are set on the caller's thread and read on the download thread.
     */
    private volatile boolean pause;
    private volatile boolean cancel;
    private volatile boolean isDownloading = false;
    private long mFileLength;
    /**
     * Bytes written so far, counted from the start of the file; it is set on the download thread
     * and read in handleMessage.
     */
    private long mProgress;

    public DownloadTask(OffLineFileModel model, DownloadListner listner) {
        mModel = model;
        mListner = listner;
    }

    private File getFile() {
        return new File(PathUtils.getInstance().getFYDownloadPath(), mModel.getName());
    }

    private File getTmpFile() {
        return new File(PathUtils.getInstance().getFYDownloadPath(), mModel.getName() + ".tmp");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_PROGRESS:
                // Percentage uses long arithmetic, so 2,500,000 of 10,000,000 bytes gives 25; an
                // unknown or zero length reports 0.
                int progress = mFileLength > 0 ? (int) (mProgress * 100 / mFileLength) : 0;
                mModel.setProgressInt(progress);
                mListner.onProgress(progress);
                break;
            case MSG_FINISH:
                // Completion renames the temporary file, records the final path and moves the
                // model from the queue table to the completed table.
                getTmpFile().renameTo(getFile());
                mModel.setPath(getFile().getAbsolutePath());
                mModel.setProgressInt(100);
                DownLoadQueueHelper.getInstance().deleteDownloadItem(mModel);
                DownLoadCompleteHelper.getInstance().insertData(mModel);
                resetStutus();
                mListner.onFinished();
                break;
            case MSG_PAUSE:
                // 记录进度，下次从断点继续
                mModel.setStartIndex(mProgress);
                // Puts the model back into the queue table with the saved offset, which start uses
                // as the resume point.
                DownLoadQueueHelper.getInstance().insertDownLoadData(mModel);
                resetStutus();
                mListner.onPause();
                break;
            case MSG_CANCEL:
                // Deleting the temporary file means a later start downloads from 0.
                getTmpFile().delete();
                mProgress = 0;
                mModel.setProgressInt(0);
                DownLoadQueueHelper.getInstance().deleteDownloadItem(mModel);
                resetStutus();
                mListner.onCancel();
                break;
            case MSG_FAILED:
                // Failure keeps the temporary file and the queue row, so a later start can resume.
                resetStutus();
                mListner.onFailed();
                break;
        }
    }

    /**
     * 开始（或继续）下载；已下载完成的文件直接回调完成
     */
    public synchronized void start() {
        // A second start while running is ignored; a file already at its final name is reported
        // finished without any network request.
        if (isDownloading) {
            return;
        }
        if (getFile().exists()) {
            mListner.onFinished();
            return;
        }
        isDownloading = true;
        mModel.setPath(getFile().getAbsolutePath());
        // The date is set only on the first start, so a resumed download keeps its original date.
        if (TextUtils.isEmpty(mModel.getDownLoadDate())) {
            mModel.setDownLoadDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        }
        DownLoadQueueHelper.getInstance().insertDownLoadData(mModel);
        DJLOKHttpClient.getContentLength(mModel.getDownloadUrl(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendEmptyMessage(MSG_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    close(response.body());
                    sendEmptyMessage(MSG_FAILED);
                    return;
                }
                mFileLength = response.body().contentLength();
                close(response.body());
                // A negative content length means the size is unknown, which cannot give a range,
                // so the download fails.
                if (mFileLength < 0) {
                    sendEmptyMessage(MSG_FAILED);
                    return;
                }
                mModel.setEndIndex(mFileLength - 1);
                // 临时文件不存在时从头开始
                long startIndex = getTmpFile().exists() ? Math.min(mModel.getStartIndex(), mFileLength) : 0;
                download(startIndex, mFileLength - 1);
            }
        });
    }

    private void download(final long startIndex, long endIndex) {
        // An empty range, e.g. a start equal to the length, finishes at once without a request.
        if (startIndex > endIndex) {
            sendEmptyMessage(MSG_FINISH);
            return;
        }
        DJLOKHttpClient.downloadFileByRange(mModel.getDownloadUrl(), startIndex, endIndex, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendEmptyMessage(MSG_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Requires 206 Partial Content; any other code fails.
                if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
                    close(response.body());
                    sendEmptyMessage(MSG_FAILED);
                    return;
                }
                InputStream inputStream = response.body().byteStream();
                RandomAccessFile randomAccessFile = new RandomAccessFile(getTmpFile(), "rw");
                // Seeking to startIndex makes the new bytes land at their offsets after the
                // earlier part.
                randomAccessFile.seek(startIndex);
                byte[] buffer = new byte[1024 << 2];
                int len;
                long position = startIndex;
                try {
                    while ((len = inputStream.read(buffer)) > 0) {
                        // Cancel is checked before pause, after a read but before the write, so
                        // the chunk just read is dropped and mProgress stays at the last written
                        // byte.
                        if (cancel) {
                            sendEmptyMessage(MSG_CANCEL);
                            return;
                        }
                        if (pause) {
                            sendEmptyMessage(MSG_PAUSE);
                            return;
                        }
                        randomAccessFile.write(buffer, 0, len);
                        position += len;
                        mProgress = position;
                        sendEmptyMessage(MSG_PROGRESS);
                    }
                } catch (IOException e) {
                    sendEmptyMessage(MSG_FAILED);
                    return;
                } finally {
                    // Runs on every exit, including the cancel and pause returns.
                    close(randomAccessFile, inputStream, response.body());
                }
                sendEmptyMessage(MSG_FINISH);
            }
        });
    }

    private void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void pause() {
        pause = true;
    }

    /**
     * 下载中由下载线程处理；未在下载时直接清理并回调
     */
    public void cancel() {
        cancel = true;
        if (!isDownloading) {
            // When no download is running, the cancel message is posted directly, so cleanup and
            // the callback still happen.
            sendEmptyMessage(MSG_CANCEL);
        }
    }

    /**
     * Clearing all three flags lets the same task be started again.
     */
    private void resetStutus() {
        pause = false;
        cancel = false;
        isDownloading = false;
    }

    public boolean isDownloading() {
        return isDownloading;
    }
}
