/*
 * Downloads one patch file into the FY download directory with resumable HTTP range requests and
 * reports to a DownloadListner. start first asks for the content length, sizes a .tmp file and
 * splits it into THREAD_COUNT ranges handed to download; each range writes its bytes at its own
 * offset and saves the next offset in a per-range .cache file so a later start resumes. Network
 * callbacks post MSG_* messages to this Handler, whose handleMessage sums per-range progress,
 * renames the .tmp file on finish and resets the pause, cancel and isDownloading flags that
 * pause() and cancel() also use.
 */
package com.talnelix.devices.download;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talnelix.net.DJLOKHttpClient;
import com.talnelix.utils.PathUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Built with Handler's no-argument constructor, so it must be created on a thread with a Looper;
 * handleMessage and the listener calls it makes run on that thread.
 */
public class PatchDownloadTool extends Handler{

    private static final String TAG = "DownloadTask";


    /**
     * Number of ranges; with 1 the whole file is one range and every THREAD_COUNT modulo check
     * passes on the first message.
     */
    private final int THREAD_COUNT = 1;

    private boolean pause;
    private boolean cancel;
    private boolean isDownloading = false;

    private final int MSG_PROGRESS = 0X001;
    private final int MSG_FINISH = 0X002;
    private final int MSG_PAUSE = 0X003;
    private final int MSG_CANCEL = 0X004;
    private final int MSG_FAILED = 0X005;

    /**
     * Per-range cache files holding the saved resume offset as decimal text.
     */
    private File[] mCacheFiles;
    /**
     * Bytes received per range, counted from the range's start, summed for progress.
     */
    private long[] mProgress;
    private File mTmpFile;
    private DownloadListner mListner;
    private long mFileLength;

    private String mPatchUrl;
    private String mPatchName;

    /**
     * Count finish, pause and cancel messages from ranges; the listener hears an event only once
     * every THREAD_COUNT messages.
     */
    private int childFinshCount;
    private int childPauseCount;
    private int childCanleCount;

    public PatchDownloadTool(String patchUrl,String patchName, DownloadListner listener){
        mListner = listener;
        mPatchUrl = patchUrl;
        mPatchName = patchName;
        mProgress = new long[THREAD_COUNT];
        mCacheFiles = new File[THREAD_COUNT];
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // With no listener every message is dropped, including finish, so the .tmp file is then
        // not renamed.
        if (mListner == null){
            return;
        }

        switch (msg.what){
            case MSG_PROGRESS:
                long state = 0;
                for(long s:mProgress) {
                    state+=s;
                }
                // Whole-number percent because the long division happens before the float
                // conversion: 1500 of 4000 bytes gives 150000/4000 = 37, not 37.5.
                mListner.onProgress(state*100/mFileLength);
                break;
            case MSG_FINISH:
                if(++childFinshCount%THREAD_COUNT!=0) {
                    return;
                }
                // Only when the last range finishes does the .tmp file take the final name, which
                // start checks to skip a finished download.
                mTmpFile.renameTo(new File(PathUtils.getInstance().getFYDownloadPath(),mPatchName));
                resetStutus();
                mListner.onFinished();
                break;
            case MSG_PAUSE:
                if(++childPauseCount%THREAD_COUNT!=0) {
                    return;
                }
                resetStutus();
                mListner.onPause();
                break;
            case MSG_CANCEL:
                if(++childCanleCount%THREAD_COUNT!=0) {
                    return;
                }
                resetStutus();
                // Cancel also clears the progress array so a later start counts from zero.
                mProgress = new long[THREAD_COUNT];
                mListner.onCancel();
                break;
            case MSG_FAILED:
                // Failures are not counted per range, so each failing range reports on its own.
                mListner.onFailed();
                break;

        }
    }

    /**
     * 开始下载任务
     */
    public synchronized void start(){
        try {
            Log.e(TAG, "start: "+isDownloading+"\t"+mPatchUrl );
            // A second start while a download is running is ignored.
            if (isDownloading){
                return;
            }
            File file = new File(PathUtils.getInstance().getFYDownloadPath(),mPatchName);
            // An existing final file counts as done: onFinished is called at once on the caller's
            // thread and no request is made.
            if(file.exists()) {
                mListner.onFinished();
                return;
            }
            // Set before the asynchronous request so repeated start calls and cancel() see a
            // download in progress.
            isDownloading = true;
            // The length request runs asynchronously; the rest of the work happens in these
            // callbacks on the network thread.
            DJLOKHttpClient.getContentLength(mPatchUrl, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                	isDownloading = false;
                	sendEmptyMessage(MSG_FAILED);
                }

                /*
                 * 1.请求网络文件的长度
                 * 2.在本地创建文件并设置为网络文件的大小
                 * 3.根据规则拆分任务
                 */
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-200 answer resets the flags and reports the failure.
                    if (response.code() != HttpURLConnection.HTTP_OK) {
                        close(response.body());
                        resetStutus();
                        sendEmptyMessage(MSG_FAILED);
                        return;
                    }
                    //1.请求网络文件长度
                    mFileLength = response.body().contentLength();
                    // The .tmp file sits beside the final file; each range writes into it at
                    // absolute offsets.
                    mTmpFile = new File(PathUtils.getInstance().getFYDownloadPath(), mPatchName+".tmp");
                    try {
                        if(!mTmpFile.exists()) {
                            mTmpFile.createNewFile();
                        }else if(!new File(PathUtils.getInstance().getFYDownloadPath(),"thread0_" + mPatchName + ".cache").exists()) {
                            // Recreated empty only without a saved offset (download()'s cache file), so a
                            // resume keeps the bytes before it.
                            mTmpFile.delete();
                            mTmpFile.createNewFile();
                        }
                    } catch (IOException e) {
                        // Called straight from the network thread rather than through the handler,
                        // and execution continues below.
                        mListner.onFailed();
                    }
                    RandomAccessFile randomAccessFile = new RandomAccessFile(mTmpFile, "rw");
                    // Preallocates the full length so each range can seek to its own offset before
                    // writing.
                    randomAccessFile.setLength(mFileLength);


                    // Example with THREAD_COUNT 1 and 4000 bytes: block is 4000 and the single
                    // range is 0..3999.
                    long block = mFileLength / THREAD_COUNT;

                    for (int i = 0; i < THREAD_COUNT; i++) {
                        long startIndex = i * block;
                        long endIndex = (i + 1) * block - 1;

                        // The last range takes the remainder of the division, e.g. 1001 bytes in 2
                        // ranges would give 0..499 and 500..1000.
                        if (i == (THREAD_COUNT-1)) {
                            endIndex = mFileLength - 1;
                        }
                        // download opens its .cache file and may throw IOException, which
                        // propagates out of onResponse.
                        download(startIndex, endIndex, i);
                    }

                }
            });
        }catch (Exception e){
            // Catches only what start throws on the calling thread; errors inside the callbacks
            // are not caught here.
            e.printStackTrace();
            resetStutus();
        }
    }


    /**
     * 根据请求，结合断点续传，拆分下载任务
     * 建立缓存文件，记录当前下载进度
     * @param startIndex  开始下载的位置
     * @param endIndex    结束下载的位置
     * @param threadId    当前的任务id
     * @throws IOException
     */
    public void  download(final long startIndex, final long endIndex, int threadId) throws IOException {
        // The name must match the one start checks when deciding whether to keep the existing .tmp
        // file.
        File cacheFile = new File(PathUtils.getInstance().getFYDownloadPath(),"thread" + threadId + "_" + mPatchName + ".cache");
        mCacheFiles[threadId] = cacheFile;
        // Opening in "rwd" mode creates the file if missing and writes each offset update
        // synchronously; a new empty file reads null, parseInt throws, and the code falls back to
        // startIndex.
        final RandomAccessFile cacheAccessFile = new RandomAccessFile(cacheFile, "rwd");

        long tempIndex = startIndex;

        if (cacheFile.exists()){
            String startIndexStr = cacheAccessFile.readLine();
            try {
                // The saved offset is absolute in the file and parsed as an int, so a value above
                // Integer.MAX_VALUE also falls back to startIndex.
                tempIndex = Integer.parseInt(startIndexStr);
            } catch (NumberFormatException e){
                e.printStackTrace();
                tempIndex = startIndex;
            }
        }

        // Resume offset for the callback; e.g. range 0..3999 with 2048 saved requests bytes
        // 2048..3999.
        final long finalStartIndex = tempIndex;

        final File finalCacheFile = cacheFile;

        DJLOKHttpClient.downloadFileByRange(mPatchUrl,tempIndex,endIndex,new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                isDownloading = false;
                sendEmptyMessage(MSG_FAILED);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A range request must answer 206 Partial Content; a full 200 body would otherwise
                // be written starting at the resume offset.
                if (response.code() != HttpURLConnection.HTTP_PARTIAL) {
                    resetStutus();
                    sendEmptyMessage(MSG_FAILED);
                    return;
                }

                InputStream inputStream = response.body().byteStream();
                RandomAccessFile randomAccessFile = new RandomAccessFile(mTmpFile, "rw");
                // Writing starts at the resume offset, not at the range start.
                randomAccessFile.seek(finalStartIndex);

                // 4096-byte read buffer.
                byte[] buffer = new byte[1024 << 2];
                int len = -1;
                // 记录本次下载文件的大小
                int total = 0;

                // Cancel and pause are checked after each read, so a chunk of up to 4096 bytes
                // already read is dropped.
                // A connection lost mid-stream throws here; OkHttp does not call onFailure after
                // onResponse, so the failure is reported here and the saved offset is kept.
                try {
                    while ((len = inputStream.read(buffer)) > 0) {
                        if (cancel){
                            close(cacheAccessFile,inputStream,response.body());
                            cleanFile(finalCacheFile);
                            sendEmptyMessage(MSG_CANCEL);
                            return;
                        }
                        if (pause) {
                            close(cacheAccessFile,inputStream,response.body());
                            sendEmptyMessage(MSG_PAUSE);
                            return;
                        }
                        randomAccessFile.write(buffer, 0, len);
                        //把下载的位置保存到缓存文件中
                        total += len;
                        // Absolute position after this chunk, written as decimal text at the start
                        // of the cache file for the next resume; positions only grow, so the new
                        // text always covers the old.
                        long currentThreadPos = finalStartIndex + total;
                        cacheAccessFile.seek(0);
                        cacheAccessFile.write((currentThreadPos + "").getBytes("UTF-8"));

                        // Progress counts from the range start, so resumed bytes count too:
                        // resuming at 2048 and reading 1024 gives 3072.
                        mProgress[threadId] = currentThreadPos-startIndex;
                        sendEmptyMessage(MSG_PROGRESS);
                    }
                } catch (IOException e) {
                    close(cacheAccessFile,inputStream,response.body());
                    isDownloading = false;
                    sendEmptyMessage(MSG_FAILED);
                    return;
                }
                close(cacheAccessFile,inputStream,response.body());
                // A completed range deletes its cache file; without it, a later start recreates
                // the .tmp file empty.
                cleanFile(finalCacheFile);
                sendEmptyMessage(MSG_FINISH);

            }
        });
    }


    /**
     * Closes each non-null item, stopping at the first IOException; the finally nulls only the
     * array slots, not the caller's variables.
     */
    private void close(Closeable... closeables) {
        try {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            for (int i = 0; i < closeables.length; i++) {
                closeables[i] = null;
            }
        }
    }

    /**
     * Deletes each non-null file, ignoring whether deletion succeeded.
     */
    private void cleanFile(File... files) {
        for(File file:files) {
            if(file!=null){
                file.delete();
            }
        }
    }
    /**
     * Only sets the flag; the read loop stops after its next read and posts MSG_PAUSE, keeping the
     * .tmp and .cache files for a resume.
     */
    public void pause(){
        pause = true;
    }


    public void cancel(){
        cancel = true;
        // The .tmp file is deleted at once, even while a range may still be writing to it.
        cleanFile(mTmpFile);
        /**
         * 说明所有子线程未处于下载状态
         */
        if (!isDownloading) {
            // With no download running, nothing will post MSG_CANCEL, so the cache files are
            // removed and onCancel is called here directly.
            if(mListner!=null) {
                cleanFile(mCacheFiles);
                resetStutus();
                mListner.onCancel();
            }
        }
    }

    /**
     * Clears all three flags; called on finish, pause, cancel and some failures so a later start
     * can run.
     */
    private void resetStutus(){
        pause = false;
        cancel = false;
        isDownloading = false;
    }

    public boolean isDownloading() {
        return isDownloading;
    }
}
