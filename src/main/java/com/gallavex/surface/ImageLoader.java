/*
 * Wraps Glide to load images into views and to clear its caches. A caller fills an
 * ImageRequestBuilder and calls start, which skips the load when the view already shows the same
 * model and otherwise hands the result to a TagCheckingTarget. The builder and the target share
 * two view tags, ImageTagIds.requested and displayed. start writes the requested tag, and the
 * target applies a result only while it still matches, so a reused view never shows an image meant
 * for an earlier request. Cache clearing empties memory on the main thread and disk off it, then
 * reports through a ClearCallback.
 */
package com.gallavex.surface;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.solrovex.subway.SubWayApp;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImageLoader {

    public static volatile ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public static void deleteDirectory(ImageLoader imageLoader, String path, Boolean deleteFile) {
        imageLoader.deleteRecursively(path, deleteFile);
    }

    /**
     * Children are always deleted, since each recursion passes true; deleteFile decides only
     * whether the path itself goes, and a directory is removed only when nothing is left in it. An
     * empty path does nothing, and any exception is printed and stops the walk where it is.
     */
    private void deleteRecursively(String path, Boolean deleteFile) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File fileOrDirectory = new File(path);
                if (fileOrDirectory.isDirectory())
                    for (File child : fileOrDirectory.listFiles())
                        deleteRecursively(child.getAbsolutePath(), true);
                if (deleteFile) {
                    if (!fileOrDirectory.isDirectory())
                        fileOrDirectory.delete();
                    else if (fileOrDirectory.listFiles().length == 0) {
                        fileOrDirectory.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static RequestManager requestManager(Context context) {
        return glideWith(context);
    }

    public static RequestManager glideWith(Context context) {
        return Glide.with(context);
    }

    /**
     * Mutable builder for a single Glide load; call start once the fields are set.
     */
    public static class ImageRequestBuilder {

        public Context context;
        public Object model;
        public int overrideWidth;
        public int overrideHeight;
        /**
         * A positive id serves as both the placeholder and the error image.
         */
        public int placeholderResId;
        public Transformation transformation;
        public SimpleTarget target;
        public ImageView view;
        public boolean skipMemoryCache = false;
        /**
         * Shared by every builder and created on the first useCircleCrop call.
         */
        public static CircleCrop circleCrop;

        public void start() {
            try {
                // Integer models such as resource ids pass unchanged; strings are trimmed, so "
                // cat.png " and "cat.png" count as the same request.
                if (model instanceof Integer) {
                    // nothing
                } else if (model instanceof String) {
                    if (TextUtils.isEmpty(model.toString())) {
                        model = "";
                    }
                    model = ((String) model).trim();
                }
                // With a view set, the model's string form is stored as the requested tag first,
                // and the load is skipped when it equals the displayed tag; for example, once
                // "cat.png" has loaded into the view, a second start with it returns here.
                if (view != null) {
                    String modelTag = String.valueOf(model);
                    view.setTag(ImageTagIds.requested, modelTag);
                    String oldTag = String.valueOf(view.getTag(ImageTagIds.displayed));
                    if (modelTag.equals(oldTag)) {
                        return;
                    }
                }
                RequestManager requestManager = requestManager(context);
                // Glide caches the decoded, transformed result on disk rather than the source
                // data.
                RequestOptions requestOptions = new RequestOptions()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                if (placeholderResId > 0) {
                    requestOptions
                            .placeholder(placeholderResId)
                            .error(placeholderResId);
                }
                if (transformation != null) {
                    requestOptions.transform(transformation);
                }
                if (skipMemoryCache) {
                    requestOptions.skipMemoryCache(skipMemoryCache);
                }
                // A size is applied only when both sides are nonzero: overrideSize(200) gives 200
                // by 200, while setSize(200, 0) is ignored.
                if (overrideWidth != 0 && overrideHeight != 0) {
                    requestOptions.override(overrideWidth, overrideHeight);
                }

                // Loading into a target rather than the view means Glide does not size from the
                // view, so without an override the image loads at its original size; the target
                // applies it to the view and passes it on to the caller's target.
                requestManager
                        .load(model)
                        .transition(DrawableTransitionOptions.withCrossFade(300))
                        .apply(requestOptions)
                        .into(new TagCheckingTarget(view, String.valueOf(model), target));
            } catch (Exception e) {
                // A failure while building the request is only printed; neither the view nor the
                // target is told of it.
                e.printStackTrace();
            }
        }


        public ImageRequestBuilder overrideSize(int size) {
            return setSize(size, size);
        }

        public ImageRequestBuilder setSize(int width, int height) {
            overrideWidth = width;
            overrideHeight = height;
            return this;
        }

        public ImageRequestBuilder useCircleCrop() {
            if (circleCrop == null) {
                circleCrop = new CircleCrop();
            }
            transformation = circleCrop;
            return this;
        }

        public ImageRequestBuilder placeholder(int resId) {
            placeholderResId = resId;
            return this;
        }

        public ImageRequestBuilder setView(ImageView view) {
            this.view = view;
            return this;
        }

        /**
         * A null model is stored as an empty string, so start and the tag compare never see null.
         */
        public ImageRequestBuilder setModel(Object model) {
            if (model == null) {
                model = "";
            }
            this.model = model;
            return this;
        }

        public ImageRequestBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * The radius is in dp, converted by DisplayHelper.dpToPx; like useCircleCrop and
         * transform, this replaces any earlier transformation, so the last call wins.
         */
        public ImageRequestBuilder roundedCorners(float roundedCorners) {
            this.transformation = new RoundedCorners(DisplayHelper.getInstance().dpToPx(roundedCorners));
            return this;
        }


        public ImageRequestBuilder setTarget(SimpleTarget target) {
            this.target = target;
            return this;
        }

        public ImageRequestBuilder setSkipMemoryCache(boolean skipMemoryCache) {
            this.skipMemoryCache = skipMemoryCache;
            return this;
        }

        public ImageRequestBuilder transform(Transformation transformation) {
            this.transformation = transformation;
            return this;
        }
    }

    /**
     * Applies each Glide result to the view only while the view still asks for this target's
     * model, and always forwards it to the caller's target when one is set.
     */
    public static class TagCheckingTarget extends SimpleTarget<Drawable> {
        public String tag;
        /**
         * Held weakly so a pending load does not keep the view alive; once the view is collected,
         * the view update is skipped.
         */
        public WeakReference<ImageView> viewRef;
        public SimpleTarget delegate;

        public TagCheckingTarget(ImageView view, String tag, SimpleTarget delegate) {
            this.tag = TextUtils.isEmpty(tag) ? "" : tag;
            this.viewRef = new WeakReference<>(view);
            this.delegate = delegate;
        }

        private void setDrawableIfTagged(Drawable resource, boolean loaded) {
            if (viewRef == null) {
                return;
            }
            ImageView view = viewRef.get();
            if (view == null) {
                return;
            }
            Object o = view.getTag(ImageTagIds.requested);
            // Once the view has been re-requested for another model, this result is dropped from
            // the view, though the delegate still gets it. Only the loaded image marks the model
            // as displayed; a placeholder or error image leaves it to be loaded again.
            if (tag.equals(o)) {
                view.setTag(ImageTagIds.displayed, loaded ? tag : null);
                view.setImageDrawable(resource);
            }
        }

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            setDrawableIfTagged(resource, true);
            if (delegate != null) {
                delegate.onResourceReady(resource, transition);
            }
        }

        @Override
        public final void onLoadCleared(Drawable placeholder) {
            setDrawableIfTagged(placeholder, false);
            if (delegate != null) {
                delegate.onLoadCleared(placeholder);
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            setDrawableIfTagged(errorDrawable, false);
            if (delegate != null) {
                delegate.onLoadFailed(errorDrawable);
            }
        }

        @Override
        public final void onLoadStarted(Drawable placeholder) {
            setDrawableIfTagged(placeholder, false);
            if (delegate != null) {
                delegate.onLoadStarted(placeholder);
            }
        }
    }

    /**
     * clearCache calls onStart first, then onSuccess after the disk is cleared, or onFailure if
     * clearing fails to run.
     */
    public interface ClearCallback {
        void onStart();

        void onSuccess();

        void onFailure();
    }

    /**
     * onStart runs on the caller's thread; memory is cleared before disk, and onSuccess may arrive
     * on a new background thread.
     */
    public void clearCache(ClearCallback callback) {
        callback.onStart();
        clearMemoryCache();
        clearDiskCache(callback);
    }


    /**
     * Glide's disk clear must not run on the main thread, so from there the task goes to a new
     * thread; elsewhere it runs in place. It also deletes the image_manager_disk_cache folder
     * under the external cache directory. onFailure covers only exceptions thrown on the calling
     * thread; one thrown inside the new thread does not reach the callback.
     */
    public void clearDiskCache(ClearCallback callback) {
        try {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    Glide.get(SubWayApp.instance).clearDiskCache();
                    String appCache = SubWayApp.instance.getExternalCacheDir() + File.separator + "image_manager_disk_cache";
                    deleteDirectory(ImageLoader.this, appCache, true);
                    callback.onSuccess();
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(task).start();
            } else {
                task.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * Glide clears memory only on the main thread, so called from any other thread this does
     * nothing.
     */
    public void clearMemoryCache() {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(SubWayApp.instance).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums file lengths through all subdirectories; for example, a 100-byte file plus a subfolder
     * holding a 50-byte file gives 150. If listing fails, the exception is printed and the sum so
     * far is returned.
     */
    public long calculateSize(File dir) {
        long size = 0;
        try {
            File[] flist = dir.listFiles();
            for (File f : flist) {
                if (f.isDirectory()) {
                    size = size + calculateSize(f);
                } else {
                    size += f.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }
}
