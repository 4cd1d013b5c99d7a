/*
 * Exercises ImageLoader's request builder and cache helpers through Glide against the local
 * ContentServer. Every load goes into one ImageView and one SimpleTarget, and both record the
 * intrinsic height of what they receive. Because the override size sets that height, the recorded
 * heights show which request's image reached each of them. The tests cover skipping a model that
 * is already displayed, dropping a superseded result, retrying a failed load, clearing the memory
 * and disk caches, and summing the sizes of files under a directory.
 */
package com.gallavex.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    private static final String ICON = "https://content.example/icon/";
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Integer> shown = new ArrayList<>();
    /**
     * Recording in setImageDrawable captures every drawable set on the view, not only delivered
     * results.
     */
    private final ImageView view = new ImageView(context) {
        @Override
        public void setImageDrawable(Drawable drawable) {
            shown.add(drawable.getIntrinsicHeight());
            super.setImageDrawable(drawable);
        }
    };
    /**
     * This list is synchronized because waitFor polls it while loads complete.
     */
    private final List<Integer> ready = Collections.synchronizedList(new ArrayList<Integer>());
    private final SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            ready.add(resource.getIntrinsicHeight());
        }
    };

    /**
     * Every request uses the same view, placeholder and target; only the model and the override
     * size change, and the size becomes the drawable's intrinsic height.
     */
    private void load(Object model, int size) {
        new ImageLoader.ImageRequestBuilder().setContext(context).setModel(model).setView(view)
                .placeholder(R.drawable.icon_menu).overrideSize(size).setTarget(target).start();
    }

    private void waitForResults(final int count) throws Exception {
        TestSupport.waitFor(() -> ready.size() >= count);
    }

    @Test
    public void loadsIntoTheViewSkipsTheShownModelAndDropsLateResults() throws Exception {
        // The URL is padded with spaces; the later load of the bare URL still counts as the model
        // already shown and leaves the same drawable in place.
        load(" " + ICON + "beach.webp ", 10);
        waitForResults(1);
        Drawable beach = view.getDrawable();
        assertEquals(10, beach.getIntrinsicHeight());
        load(ICON + "beach.webp", 10);
        assertSame(beach, view.getDrawable());

        Glide glide = Glide.get(context);
        int cached = glide.memoryCache.size();
        load(ICON + "snow.webp", 20);
        // Polls up to 500 times at 20 ms, about ten seconds, until the snow image lands in the
        // memory cache; the beach request then follows before the view shows snow.
        for (int i = 0; i < 500 && glide.memoryCache.size() == cached; i++) Thread.sleep(20);
        load(ICON + "beach.webp", 10);
        // The target receives all three results, beach, snow and beach, so only the view skips the
        // superseded snow image; height 20 never reaching it shows that drop.
        waitForResults(3);
        assertFalse(shown.contains(20));
        assertEquals(ICON + "beach.webp", view.getTag(ImageTagIds.displayed));
    }

    @Test
    public void aFailedLoadIsTriedAgainWhenAskedForAgain() throws Exception {
        // With the server stopped, the first load fails, and the view receives two drawables
        // before the retry.
        ContentServer.stop();
        load(ICON + "temple.webp", 10);
        TestSupport.waitFor(() -> shown.size() >= 2);
        ContentServer.start();
        // Asking for the same model again must reload it rather than treat the failed model as
        // already displayed.
        load(ICON + "temple.webp", 10);
        waitForResults(1);
        assertEquals(ICON + "temple.webp", view.getTag(ImageTagIds.displayed));
    }

    @Test
    public void clearCacheEmptiesMemoryAndDiskAndCallsBack() throws Exception {
        load(ICON + "night.webp", 10);
        waitForResults(1);
        Glide glide = Glide.get(context);
        // Both caches must hold something before clearing, so that the empty checks afterwards
        // mean something.
        assertTrue(glide.memoryCache.size() > 0 && glide.diskCacheDir.list().length > 0);
        // An entry is planted in an image_manager_disk_cache folder under the external cache, so
        // the test can see clearCache remove that folder too.
        File external = new File(context.getExternalCacheDir(), "image_manager_disk_cache");
        new File(external, "0").mkdirs();
        new FileOutputStream(new File(external, "0/entry")).close();
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        ImageLoader.getInstance().clearCache(new ImageLoader.ClearCallback() {
            @Override
            public void onStart() {
                calls.add("start");
            }

            @Override
            public void onSuccess() {
                calls.add("success");
            }

            @Override
            public void onFailure() {
                calls.add("failure");
            }
        });
        // Memory is already empty when clearCache returns, while the disk work finishes later and
        // is awaited through the callbacks.
        assertEquals(0, glide.memoryCache.size());
        TestSupport.waitFor(() -> calls.size() >= 2);
        // start comes before success, and failure is never called.
        assertEquals("[start, success]", calls.toString());
        assertEquals(0, glide.diskCacheDir.list().length);
        assertFalse(external.exists());
    }

    @Test
    public void calculateSizeAddsUpNestedFiles() throws Exception {
        File dir = new File(context.getCacheDir(), "sized");
        new File(dir, "a/b").mkdirs();
        for (String name : new String[]{"one", "a/two", "a/b/three"}) {
            FileOutputStream out = new FileOutputStream(new File(dir, name));
            out.write(name.getBytes());
            out.close();
        }
        // Each file holds its own relative name as bytes: one is 3, a/two is 5 and a/b/three is 9,
        // so the sum of 17 covers both nesting levels.
        assertEquals(3 + 5 + 9, ImageLoader.getInstance().calculateSize(dir));
        // A missing path counts as zero instead of failing.
        assertEquals(0, ImageLoader.getInstance().calculateSize(new File(dir, "missing")));
    }
}
