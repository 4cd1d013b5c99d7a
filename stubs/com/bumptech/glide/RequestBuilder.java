/* Stand-in for Glide's RequestBuilder: loads, decodes and transforms one model off the main thread,
   through the memory cache and (for http) the disk-cache folder, and reports to a target. */
package com.bumptech.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class RequestBuilder<TranscodeType> {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static final AtomicLong sequence = new AtomicLong();

    public final Glide glide;
    public final Object model;
    public RequestOptions options = new RequestOptions();
    public DrawableTransitionOptions transitionOptions;

    RequestBuilder(Glide glide, Object model) {
        this.glide = glide;
        this.model = model;
    }

    public RequestBuilder<TranscodeType> transition(DrawableTransitionOptions transitionOptions) {
        this.transitionOptions = transitionOptions;
        return this;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        // Replaces all the options with the given ones, where Glide's apply merges them into the
        // options already set.
        this.options = options;
        return this;
    }

    public <Y extends SimpleTarget<TranscodeType>> Y into(final Y target) {
        final Drawable placeholder = drawable(options.placeholderId);
        Runnable started = new Runnable() {
            @Override
            public void run() {
                target.onLoadStarted(placeholder);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            started.run();
        } else {
            glide.mainHandler.post(started);
        }
        // Unlike Glide, this does not clear an earlier load on the same target, so every call here
        // ends in its own callback, in whatever order the loads finish.
        glide.executor.execute(new LoadTask(target));
        return target;
    }

    private class LoadTask implements Runnable, Comparable<LoadTask> {
        final SimpleTarget<TranscodeType> target;
        final int priority = options.priority.ordinal();
        final long order = sequence.incrementAndGet();

        LoadTask(SimpleTarget<TranscodeType> target) {
            this.target = target;
        }

        @Override
        public int compareTo(LoadTask other) {
            return priority != other.priority ? priority - other.priority : Long.compare(order, other.order);
        }

        @Override
        public void run() {
            Drawable result = null;
            try {
                result = new BitmapDrawable(glide.context.getResources(), load());
            } catch (Exception | OutOfMemoryError e) {
                Log.w("Glide", "Load failed for " + model, e);
            }
            final Drawable resource = result;
            glide.mainHandler.post(new Runnable() {
                @Override
                @SuppressWarnings("unchecked")
                public void run() {
                    if (resource != null) {
                        // The result is always a BitmapDrawable with an unchecked cast to the
                        // transcode type, whereas Glide delivers the type that was asked for, such
                        // as a Bitmap from asBitmap.
                        target.onResourceReady((TranscodeType) resource, null);
                    } else {
                        // With no error drawable this passes null, where Glide falls back to the
                        // placeholder.
                        target.onLoadFailed(drawable(options.errorId));
                    }
                }
            });
        }
    }

    private Bitmap load() throws IOException {
        String key = (model == null ? "" : model.getClass().getSimpleName() + ":" + model) + "|"
                + options.overrideWidth + "x" + options.overrideHeight + "|"
                + (options.transformation == null ? "" : options.transformation.key());
        if (!options.skipMemoryCache) {
            Bitmap hit = glide.memoryCache.get(key);
            if (hit != null) {
                return hit;
            }
        }
        Bitmap bitmap;
        if (model instanceof Integer) {
            bitmap = render(glide.context.getDrawable((Integer) model));
        } else {
            String source = model == null ? "" : model.toString();
            if (source.isEmpty()) {
                throw new IOException("Empty model");
            }
            bitmap = decode(read(source));
            if (bitmap == null) {
                new File(glide.diskCacheDir, hash(source)).delete(); // drop a bad download
                throw new IOException("Cannot decode " + source);
            }
        }
        if (options.transformation != null) {
            bitmap = options.transformation.transform(bitmap);
        }
        if (!options.skipMemoryCache) {
            glide.memoryCache.put(key, bitmap);
        }
        return bitmap;
    }

    private byte[] read(String source) throws IOException {
        if (source.startsWith("http://") || source.startsWith("https://")) {
            return fetch(source);
        }
        if (source.startsWith(ASSET_PREFIX)) {
            return readAll(glide.context.getAssets().open(source.substring(ASSET_PREFIX.length())));
        }
        return readAll(new FileInputStream(source));
    }

    private byte[] fetch(String url) throws IOException {
        boolean useDisk = options.diskCacheStrategy.useDisk;
        File cached = new File(glide.diskCacheDir, hash(url));
        if (useDisk && cached.isFile()) {
            return readAll(new FileInputStream(cached));
        }
        byte[] bytes;
        try (Response response = glide.httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            bytes = response.body().bytes();
        }
        if (useDisk) {
            try {
                glide.diskCacheDir.mkdirs();
                File temp = File.createTempFile(cached.getName(), ".tmp", glide.diskCacheDir);
                try (FileOutputStream out = new FileOutputStream(temp)) {
                    out.write(bytes);
                }
                if (!temp.renameTo(cached)) {
                    temp.delete();
                }
            } catch (IOException e) {
                Log.w("Glide", "Cannot write disk cache for " + url, e);
            }
        }
        return bytes;
    }

    private Bitmap decode(byte[] data) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        int w = options.overrideWidth;
        int h = options.overrideHeight;
        if (w > 0 && h > 0) {
            // Halve while the result still covers the requested size.
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            int sample = 1;
            while (decodeOptions.outWidth / (sample * 2) >= w && decodeOptions.outHeight / (sample * 2) >= h) {
                sample *= 2;
            }
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        return bitmap == null ? null : fit(bitmap);
    }

    /** Scales, keeping the aspect ratio, so the bitmap just covers the override size. */
    private Bitmap fit(Bitmap bitmap) {
        int w = options.overrideWidth;
        int h = options.overrideHeight;
        if (w <= 0 || h <= 0) {
            return bitmap;
        }
        float scale = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        int newW = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int newH = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, newW, newH, true);
    }

    private Bitmap render(Drawable drawable) throws IOException {
        int w = options.overrideWidth > 0 ? options.overrideWidth : drawable.getIntrinsicWidth();
        int h = options.overrideHeight > 0 ? options.overrideHeight : drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            throw new IOException("No size for resource " + model);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private Drawable drawable(int resId) {
        if (resId == 0) {
            return null;
        }
        try {
            return glide.context.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (BufferedSource source = Okio.buffer(Okio.source(in))) {
            return source.readByteArray();
        }
    }

    private static String hash(String url) {
        return ByteString.encodeUtf8(url).sha256().hex();
    }
}
