/* Stand-in for Glide: one instance per application holding the memory cache, the disk-cache folder,
   the loader threads and the HTTP client (Glide's jar needs AndroidX, which the host build lacks). */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.File;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Glide {
    private static Glide instance;

    public final Context context;
    public final File diskCacheDir;
    public final LruCache<String, Bitmap> memoryCache;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final OkHttpClient httpClient = new OkHttpClient();
    public final ThreadPoolExecutor executor;
    public final RequestManager requestManager = new RequestManager(this);

    private Glide(Context context) {
        this.context = context;
        diskCacheDir = new File(context.getCacheDir(), "image_manager_disk_cache");
        int maxBytes = (int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        // Queued loads run by priority (RequestBuilder's tasks are Comparable); idle threads end.
        executor = new ThreadPoolExecutor(2, 2, 5, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    /** The instance for this application; a new one if the application has changed. */
    public static synchronized Glide get(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        // Glide keeps its first instance, but this one is replaced when the application differs.
        if (instance == null || instance.context != app) {
            instance = new Glide(app);
        }
        return instance;
    }

    public static RequestManager with(Context context) {
        return get(context).requestManager;
    }

    public void clearMemory() {
        // Wrong-thread calls here and in clearDiskCache throw IllegalStateException, while Glide
        // throws IllegalArgumentException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("clearMemory must be called on the main thread");
        }
        memoryCache.evictAll();
    }

    public void clearDiskCache() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("clearDiskCache must be called off the main thread");
        }
        File[] files = diskCacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
