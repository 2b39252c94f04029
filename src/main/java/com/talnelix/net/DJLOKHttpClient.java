/*
 * Static HTTP helper over one shared OkHttpClient. The asynchronous methods build a GET, form,
 * JSON or multipart request, enqueue it, and post each result to the main thread: success with a
 * parsed JSON object, or an error code with a message, plus percentage progress for uploads and
 * downloads. Requests tagged with a Context can be cancelled together by cancelTag, and the
 * enqueue helpers and downLoadFile do not report failures of a cancelled call. getContentLength
 * and downloadFileByRange hand the raw OkHttp callback to the caller on a worker thread, and Post
 * runs a blocking form request.
 */
package com.talnelix.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 基于 OkHttp 的网络请求：结果在主线程回调 HttpResponseHandler，
 * 请求以传入的 Context 为 tag，页面销毁时 cancelTag 取消
 */
public class DJLOKHttpClient {

    /**
     * Content type for the bodies sent by getPostJson.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * A single client is shared by all methods, so its dispatcher sees every call and cancelTag
     * can find them; timeouts are 15 s to connect and 30 s for each read or write.
     */
    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Main-thread handler; every HttpResponseHandler callback in this class is posted through it.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /** GET 请求，参数拼在 url 后 */
    public static void asyncGet(String url, HttpResponseHandler handler, Map<String, ?> params, Context tag) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            // A bad URL is reported through onError with code -1 instead of being thrown.
            postError(handler, -1, "请求地址错误");
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are skipped; other values are added as their String.valueOf text,
                // which HttpUrl encodes for the query.
                if (entry.getValue() != null) {
                    builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        enqueue(new Request.Builder().url(builder.build()).tag(tag).build(), handler);
    }

    /** POST 表单请求 */
    public static void asyncPost(String url, HttpResponseHandler handler, Map<String, ?> params, Context tag) {
        enqueue(url, formBody(params), tag, handler);
    }

    /** POST 表单请求，tag 为任意 Context */
    public static void asyncPostContext(String url, HttpResponseHandler handler, Map<String, ?> params, Context tag) {
        // Builds exactly the same request as asyncPost.
        asyncPost(url, handler, params, tag);
    }

    /** POST json 请求，参数转为 json 对象提交 */
    public static void getPostJson(String url, HttpResponseHandler handler, Map<String, ?> params) {
        // Map values become JSON values, and a null map posts an empty object. No tag is set, so
        // cancelTag cannot cancel this request.
        JSONObject json = params == null ? new JSONObject() : new JSONObject(params);
        enqueue(url, RequestBody.create(JSON, json.toString()), null, handler);
    }

    /** multipart 上传一个文件及参数，onProgress 回调上传进度 */
    public static void upLoadFilePost(String url, final HttpResponseHandler handler, Map<String, ?> params, UploadFile file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // The part type is image/ plus the suffix, e.g. suffix png gives image/png.
        MediaType type = MediaType.parse("image/" + file.getSuffix());
        // In-memory bytes take priority; the file path is read only when getData returns null.
        RequestBody fileBody = file.getData() != null ? RequestBody.create(type, file.getData())
                : RequestBody.create(type, new File(file.getFilePath()));
        // The part's filename always comes from the file path, even when the bytes are in memory,
        // so getFilePath must be non-null.
        builder.addFormDataPart(file.getFormName(), new File(file.getFilePath()).getName(), fileBody);
        // Wrapping the whole multipart body makes progress count the form fields as well as the
        // file. No tag is set, so cancelTag cannot cancel this upload.
        enqueue(url, new ProgressRequestBody(builder.build(), handler), null, handler);
    }

    /** 同步 POST 表单请求，返回响应内容，失败返回 null（不可在主线程调用） */
    public static String Post(String url, NameValuePair... params) {
        FormBody.Builder builder = new FormBody.Builder();
        // Pairs with a null value are left out of the form.
        for (NameValuePair pair : params) {
            if (pair.getValue() != null) {
                builder.add(pair.getName(), pair.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        // Runs on the calling thread; try-with-resources closes the response on every path.
        try (Response response = mClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            // Non-2xx statuses and I/O errors both return null.
            return response.body().string();
        } catch (IOException e) {
            return null;
        }
    }

    /** 下载文件到 file，onProgress 回调下载进度，完成后 onSuccess */
    public static void downLoadFile(String url, final File file, final HttpResponseHandler handler) {
        Request request;
        try {
            // An unparseable URL makes Request.Builder.url throw IllegalArgumentException, which
            // is turned into onError with code -1.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            postError(handler, -1, "请求地址错误");
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled download ends with no callback.
                if (!call.isCanceled()) {
                    postError(handler, -1, "下载失败");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        postError(handler, response.code(), "下载失败");
                        return;
                    }
                    // The length is -1 when the server does not send it; then no progress is
                    // posted, but the download still completes.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buffer = new byte[4096];
                    int len;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            if (total > 0) {
                                // Progress is posted only when the whole percent changes: a
                                // 1,000,000-byte file read in 4096-byte chunks takes about 245
                                // reads but posts at most 101 updates, from 0 to 100.
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    postProgress(handler, percent);
                                }
                            }
                        }
                    }
                    // Success carries an empty JSON object; the downloaded data is only in the
                    // file.
                    mHandler.post(() -> handler.onSuccess(new JSONObject()));
                } catch (IOException e) {
                    // A partly written file is deleted when reading or writing fails.
                    file.delete();
                    if (!call.isCanceled()) {
                        postError(handler, -1, "下载失败");
                    }
                }
            }
        });
    }

    /** 请求文件，由 callback 读取响应长度（在子线程回调） */
    public static void getContentLength(String url, Callback callback) {
        // The response is passed unread to the callback, which runs off the main thread.
        mClient.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /** 请求文件的 start-end 字节区间（含两端），在子线程回调 */
    public static void downloadFileByRange(String url, long start, long end, Callback callback) {
        // Both ends of the range are inclusive: start 0 and end 1023 ask for the first 1024 bytes.
        Request request = new Request.Builder().url(url)
                .header("Range", "bytes=" + start + "-" + end)
                .build();
        mClient.newCall(request).enqueue(callback);
    }

    /** 取消以 tag 发出的全部请求，已取消的请求不再回调 */
    public static void cancelTag(Object tag) {
        // Returning early keeps tag.equals from being called on null.
        if (tag == null) {
            return;
        }
        // Both queued and running calls are checked, since a request may be at either stage.
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static RequestBody formBody(Map<String, ?> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    builder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return builder.build();
    }

    /**
     * Shared POST path for form and multipart bodies; a null tag leaves the request untagged.
     */
    private static void enqueue(String url, RequestBody body, Object tag, HttpResponseHandler handler) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            postError(handler, -1, "请求地址错误");
            return;
        }
        enqueue(new Request.Builder().url(httpUrl).post(body).tag(tag).build(), handler);
    }

    /** 发出请求：2xx 且为 json 对象时 onSuccess，否则 onError */
    private static void enqueue(Request request, final HttpResponseHandler handler) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    postError(handler, -1, "网络连接失败，请检查网络");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        postError(handler, response.code(), "服务器错误：" + response.code());
                        return;
                    }
                    // The body must be a JSON object; an array, an empty body or non-JSON text
                    // goes to the JSONException branch.
                    final JSONObject json = new JSONObject(body.string());
                    mHandler.post(() -> {
                        // Cancellation is checked again on the main thread, since cancelTag may
                        // run between parsing and delivery.
                        if (!call.isCanceled()) {
                            handler.onSuccess(json);
                        }
                    });
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        postError(handler, -1, "网络连接失败，请检查网络");
                    }
                } catch (JSONException e) {
                    // A parse failure is reported with the HTTP status code, e.g. 200, not -1.
                    postError(handler, response.code(), "数据解析失败");
                }
            }
        });
    }

    private static void postError(final HttpResponseHandler handler, final int code, final String msg) {
        // handler must be non-null, because the posted lambda calls it on the main thread.
        mHandler.post(() -> handler.onError(code, msg));
    }

    private static void postProgress(final HttpResponseHandler handler, final int progress) {
        mHandler.post(() -> handler.onProgress(progress));
    }

    /** 上传时统计已写出的字节，按百分比回调进度 */
    private static class ProgressRequestBody extends RequestBody {

        private final RequestBody mBody;
        /**
         * Shadows the outer main-thread Handler of the same name; inside this class mHandler is
         * the response handler.
         */
        private final HttpResponseHandler mHandler;

        ProgressRequestBody(RequestBody body, HttpResponseHandler handler) {
            mBody = body;
            mHandler = handler;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return mBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Total comes from the wrapped body; when it is -1 (unknown), no progress is posted.
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                long written = 0;
                int lastPercent = -1;

                @Override
                public void write(okio.Buffer source, long byteCount) throws IOException {
                    // Bytes are counted only after the delegate write returns, so progress
                    // reflects data already passed on.
                    super.write(source, byteCount);
                    written += byteCount;
                    if (total > 0) {
                        // Same whole-percent throttling as downloads: 512 of 2048 bytes gives 25.
                        int percent = (int) (written * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            postProgress(mHandler, percent);
                        }
                    }
                }
            };
            // The buffer sits over the counting sink, and the flush pushes the last buffered bytes
            // through it, so progress can reach 100.
            BufferedSink buffered = Okio.buffer(counting);
            mBody.writeTo(buffered);
            buffered.flush();
        }
    }
}
