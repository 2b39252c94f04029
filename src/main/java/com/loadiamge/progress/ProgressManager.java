/*
 * Reports download progress per URL. Callers register a listener, and the shared client's network
 * interceptor wraps any response body whose request URL has one. The wrapping body counts bytes as
 * they are read and posts updates to the main thread. The map is concurrent because registration
 * and removal run on the caller's thread while reads run on OkHttp's threads. Keys must equal
 * OkHttp's normalized URL string, which key produces.
 */
package com.loadiamge.progress;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 按图片地址登记进度监听；Glide 的网络请求走这里的 OkHttpClient，读响应体时在主线程回调进度
 */
public class ProgressManager {
    private static final Map<String, OnProgressListener> LISTENERS = new ConcurrentHashMap<>();
    /**
     * Posts every callback to the main looper, so listeners can touch views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient sClient;

    /**
     * Built lazily, once, under the class lock. Every caller gets the same client and therefore
     * the same interceptor.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response response = chain.proceed(chain.request());
                            String url = chain.request().url().toString();
                            // Bodies with no registered listener pass through unwrapped.
                            if (response.body() == null || !LISTENERS.containsKey(url)) {
                                return response;
                            }
                            return response.newBuilder().body(new ProgressResponseBody(url, response.body())).build();
                        }
                    })
                    .build();
        }
        return sClient;
    }

    public static void addListener(String url, OnProgressListener listener) {
        if (url != null && listener != null) {
            LISTENERS.put(key(url), listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENERS.remove(key(url));
        }
    }

    /**
     * 与拦截器里 request.url() 的写法一致（OkHttp 会规范化地址）
     */
    private static String key(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        // For example, an upper-case scheme or host is lowered to match the request URL. A string
        // HttpUrl can't parse is used unchanged.
        return httpUrl == null ? url : httpUrl.toString();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final String mUrl;
        private final ResponseBody mBody;
        private BufferedSource mSource;

        ProgressResponseBody(String url, ResponseBody body) {
            mUrl = url;
            mBody = body;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Wrapped once and cached, so every reader consumes the same counted stream.
            if (mSource == null) {
                mSource = Okio.buffer(progressSource(mBody.source()));
            }
            return mSource;
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                private long mRead;
                private int mLastPercent = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    final long total = contentLength();
                    // A return of -1 marks the end of the stream and adds nothing to the count.
                    mRead += read == -1 ? 0 : read;
                    final long bytesRead = mRead;
                    // Integer floor: 8192 of 200000 bytes is 4%. An unknown length (-1) or a
                    // length of 0 gives 0% throughout, and completion then comes only from the end
                    // of the stream.
                    final int percent = total > 0 ? (int) (bytesRead * 100 / total) : 0;
                    final boolean complete = read == -1 || (total > 0 && bytesRead >= total);
                    // 百分比不变时不重复回调
                    if (percent != mLastPercent || complete) {
                        mLastPercent = percent;
                        // Looked up on each change, so a listener removed mid-download gets no new
                        // posts. Runnables already posted still run with their captured values.
                        final OnProgressListener listener = LISTENERS.get(mUrl);
                        if (listener != null) {
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgress(complete, percent, bytesRead, total);
                                }
                            });
                        }
                    }
                    return read;
                }
            };
        }
    }
}
