/*
 * Wraps one shared OkHttp client for two asynchronous jobs: saving a URL's body to a file while
 * reporting progress, and reading a URL's body as a string. Each job first moves to a cached
 * executor from ExecutorManager. An empty URL fails there at once; otherwise the request is
 * enqueued, so results arrive on OkHttp's callback threads, not the caller's. Each response
 * handler routes its non-success outcomes into its own onFailure, so the caller hears of failure
 * through one method.
 */
package com.gallavex.surface;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtil {
    /**
     * Shared by both jobs; newBuilder copies its settings and shares its connection pool and
     * dispatcher, so per-call clients stay cheap.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient();
    public static final String TAG = "hg";

    public static OkHttpClient getClient() {
        return CLIENT;
    }


    /**
     * Runs on a cached executor; each outcome ends in onProgress on success or onFailure otherwise.
     */
    public static void downloadFile(final String url, final File file, final MediaListener listener) {
        ExecutorManager.getInstance().runCached(new Runnable() {
            @Override
            public void run() {
                Logger.d("downloadFile", url);
                // An empty or null URL fails on the executor thread, before any request is built.
                if (TextUtils.isEmpty(url)) {
                    listener.onFailure();
                    return;
                }
                final Request request = new Request.Builder()
                        .url(url)
                        .build();
                // wraps the body so the listener sees the progress
                final OkHttpClient client = CLIENT.newBuilder().addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(final Chain chain) throws IOException {
                        final Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), listener))
                                .build();
                    }
                }).build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException ex) {
                        if (ex != null) {
                            ex.printStackTrace();
                        }
                        listener.onFailure();
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) throws IOException {
                        Logger.d("onResponse", response);
                        FileOutputStream fileOutputStream = null;
                        // A non-2xx status skips the copy and goes to the failure path below.
                        if (response != null && response.isSuccessful()) {
                            try {
                                InputStream inputStream = response.body().byteStream();
                                // Throws if the file has no parent directory; the catch below
                                // turns that into onFailure.
                                file.getParentFile().mkdirs();
                                fileOutputStream = new FileOutputStream(file);
                                // Copies in 2 KB chunks; offset counts the bytes actually written.
                                byte[] data = new byte[2 * 1024];
                                int len = -1;
                                long offset = 0;
                                // stops early once the listener reports true
                                while (-1 != (len = inputStream.read(data)) && !listener.isCancelled()) {
                                    fileOutputStream.write(data, 0, len);
                                    offset += len;
                                }
                                fileOutputStream.flush();
                                fileOutputStream.close();
                                inputStream.close();
                                if (listener != null) {
                                    // The final call passes the written byte count as both of the
                                    // first two arguments with true: 5000 bytes gives
                                    // onProgress(5000, 5000, true). A cancelled download also
                                    // reaches this call, with the partial count.
                                    listener.onProgress(offset, offset, true);
                                }
                                return;
                            } catch (final Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Reached after an error status or any exception, so a half-written file can remain.
                        StreamUtils.closeQuietly(fileOutputStream);
                        StreamUtils.closeQuietly(response);
                        // Calls this callback's own onFailure so the listener is told once; the
                        // check there skips the null exception.
                        this.onFailure(null, null);
                    }
                });
            }
        });
    }


    public static void fetchString(final String url, final StringCallback callback) {
        ExecutorManager.getInstance().runCached(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    callback.onFailure();
                    return;
                }
                final Request request = new Request.Builder()
                        .url(url)
                        .build();
                // A plain copy of the shared client, without the progress interceptor.
                final OkHttpClient client = CLIENT.newBuilder().build();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException ex) {
                        // The exception is dropped, so callers only learn that the fetch failed.
                        callback.onFailure();
                    }

                    @Override
                    public void onResponse(final Call call, final Response response) throws IOException {
                        if (response != null && response.isSuccessful()) {
                            try {
                                InputStream inputStream = response.body().byteStream();
                                // Holds the whole body in memory before decoding it.
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                byte[] data = new byte[2 * 1024];
                                int len = -1;
                                while (-1 != (len = inputStream.read(data))) {
                                    bos.write(data, 0, len);
                                }
                                bos.flush();
                                byte[] bytes = bos.toByteArray();
                                bos.close();
                                inputStream.close();
                                // Decodes with the platform default charset, which is UTF-8 on
                                // Android.
                                callback.onSuccess(new String(bytes, 0, bytes.length));
                                return;
                            } catch (final Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        // Runs after an error status or a failed read, and also when onSuccess
                        // itself throws, so then both callbacks fire once each.
                        StreamUtils.closeQuietly(response);
                        // Same pattern as downloadFile: a call with null arguments into this
                        // callback's onFailure reports the failure.
                        this.onFailure(null, null);
                    }
                });
            }
        });
    }
}
