/*
 * Drives the home list of MainActivity against a local ContentServer whose root can be swapped for
 * one holding only a chosen subway.txt.json. The tests check where native ads are inserted and how
 * they sit in the two-column grid, and the loading and failure views, including a retry on tap.
 * They also check which icon and zip URLs bundled and server maps get, and the reuse of the list
 * saved to subway.conf when the server is down. A last test checks icon binding on a reused ad
 * row. The @After method puts back the normal server root so that each test starts from the same
 * content.
 */
package com.gallavex.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAd;
import com.solrovex.subway.app.MainActivity;
import com.solrovex.subway.bean.MapItemBean;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class HomeListFragmentTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void serveDefaultContent() throws Exception {
        serve(null);
    }

    /** Restarts the content stand-in on a root holding only subway.txt.json with this body (null: the normal root). */
    private void serve(String body) throws Exception {
        // The server is stopped before the property changes and started after it in both branches,
        // so every call ends with a restart.
        ContentServer.stop();
        if (body == null) {
            System.clearProperty("stubs.content");
        } else {
            // TemporaryFolder removes this root after the test.
            File root = tmp.newFolder();
            Files.write(new File(root, "subway.txt.json").toPath(), body.getBytes("UTF-8"));
            System.setProperty("stubs.content", root.getPath());
        }
        ContentServer.start();
    }

    private static HomeListFragment start() {
        // setup() takes the activity through create, start and resume; the test then reads the
        // homeFragment field directly.
        return Robolectric.buildActivity(MainActivity.class).setup().get().homeFragment;
    }

    @Test
    public void adsWaitForALongEnoughListAndSpanBothColumns() throws Exception {
        // Six maps: the expected list puts an ad after the second map and another after the sixth,
        // giving eight items.
        serve("[{\"name\":\"A\",\"key\":\"city\"},{\"name\":\"B\",\"key\":\"b\"},{\"name\":\"C\",\"key\":\"c\"},"
                + "{\"name\":\"D\",\"key\":\"d\"},{\"name\":\"E\",\"key\":\"e\"},{\"name\":\"F\",\"key\":\"f\"}]");
        final HomeListFragment home = start();
        // Waits until all eight items, six maps and two ads, are in place.
        TestSupport.waitFor(() -> home.items.size() >= 8);
        assertEquals(Arrays.asList("A", "B", "Test ad", "C", "D", "E", "F", "Test ad"), TestSupport.texts(home.recyclerView));
        // An ad is already held in adItemAt12, yet it is kept out of items.
        assertNotNull(home.adItemAt12);
        assertFalse(home.items.contains(home.adItemAt12));
        // Each recycler row is a ViewGroup whose child count is its number of cells, so the rows
        // are A|B, ad, C|D, E|F, ad, and each ad fills a row on its own.
        List<Integer> rows = new ArrayList<>();
        for (int r = 0; r < home.recyclerView.getChildCount(); r++) {
            rows.add(((ViewGroup) home.recyclerView.getChildAt(r)).getChildCount());
        }
        assertEquals(Arrays.asList(2, 1, 2, 2, 1), rows);

        // The list delivered again replaces the shown one, ads in their places.
        MapItemManager.getInstance().loadItems();
        // Idling the main looper delivers the posted update before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("A", "B", "Test ad", "C", "D", "E", "F", "Test ad"), TestSupport.texts(home.recyclerView));

        // "b" has no icon on the server: the failed load leaves the background colour.
        final ThreadPoolExecutor loads = Glide.get(home.activity).executor;
        // When Glide's executor has completed as many tasks as it was given, every image load has
        // finished, including the failed one; idling then runs their main-thread callbacks.
        TestSupport.waitFor(() -> loads.getCompletedTaskCount() == loads.getTaskCount());
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 holds A and B, and child 1 is B's cell, whose key b has no icon.
        ImageView image = ((ViewGroup) home.recyclerView.getChildAt(0)).getChildAt(1).findViewById(R.id.activity_main_item_image);
        assertEquals(home.activity.getColor(R.color.color_bg), ((ColorDrawable) image.getDrawable()).getColor());
    }

    @Test
    public void failureTextWaitsThreeSecondsAndATapLoadsAgain() throws Exception {
        // With the server down from the start, the first load fails.
        ContentServer.stop();
        final HomeListFragment home = start();
        long begun = SystemClock.uptimeMillis();
        assertEquals(View.VISIBLE, home.binding.loadingView.getVisibility());
        TestSupport.waitFor(() -> home.binding.loadFailText.getVisibility() == View.VISIBLE);
        // The failure text appears no sooner than 3000 ms after the fragment started, and by then
        // the loading view is gone.
        assertTrue(SystemClock.uptimeMillis() - begun >= 3000);
        assertEquals(View.GONE, home.binding.loadingView.getVisibility());

        // A body that is not JSON fails the same way; a tap on the failure text shows the loading
        // view again at once.
        serve("not json");
        home.binding.loadFailText.performClick();
        assertEquals(View.VISIBLE, home.binding.loadingView.getVisibility());
        TestSupport.waitFor(() -> home.binding.loadFailText.getVisibility() == View.VISIBLE);

        // With the normal root, a tap loads at least fifteen items and hides both status views.
        serve(null);
        home.binding.loadFailText.performClick();
        TestSupport.waitFor(() -> home.items.size() >= 15);
        assertEquals(View.GONE, home.binding.loadFailText.getVisibility());
        assertEquals(View.GONE, home.binding.loadingView.getVisibility());
    }

    @Test
    public void bundledMapUsesTheAppsAssetsTheOthersTheServer() throws Exception {
        final HomeListFragment home = start();
        TestSupport.waitFor(() -> home.items.size() >= 15);
        // city takes its icon and zip from the app's assets, while desert's icon and zip URLs
        // point at the server's icon and zip folders.
        MapItemBean city = MapItemManager.getInstance().getItem("city");
        MapItemBean desert = MapItemManager.getInstance().getItem("desert");
        assertEquals(Arrays.asList("file:///android_asset/image/city.webp", "assets/zip/city.zip",
                "https://content.example/icon/desert.webp", "https://content.example/zip/desert.zip"),
                Arrays.asList(city.imageUrl, city.zipUrl, desert.imageUrl, desert.zipUrl));
    }

    @Test
    public void savedListShowsOnANewStartWithTheServerDown() throws Exception {
        // The first start saves the fetched list to subway.conf in the files directory; waiting
        // for a non-empty file makes sure there is something to reload.
        final File saved = new File(start().activity.getFilesDir(), "subway.conf");
        TestSupport.waitFor(() -> saved.length() > 0);
        ContentServer.stop();
        // Clearing the singleton makes the next start build a new manager, which can only get its
        // list from the saved file because the server is stopped.
        MapItemManager.instance = null;
        final HomeListFragment home = start();
        TestSupport.waitFor(() -> home.items.size() >= 15);
        // The list restored from the file still gets an ad in third place.
        assertEquals(Arrays.asList("City Rush", "Desert Dash", "Test ad"), TestSupport.texts(home.recyclerView).subList(0, 3));
        assertEquals("file:///android_asset/image/city.webp", MapItemManager.getInstance().getItem("city").imageUrl);

        // A body that parses to no list fails like the server being down, and the list stays.
        serve("null");
        MapItemManager.getInstance().loadItems();
        // downloadStarted going false marks the end of the attempt; the failed fetch leaves the
        // twelve loaded items in the manager instead of emptying it.
        TestSupport.waitFor(() -> !MapItemManager.getInstance().downloadStarted);
        assertEquals(12, MapItemManager.getInstance().getItems().size());
    }

    @Test
    public void aReusedAdRowShowsTheNextAdsIcon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The holder wraps an activity_native_ad layout inflated without a parent, so bind can be
        // called on it directly.
        NativeAdItemHolder holder = new NativeAdItemHolder(LayoutInflater.from(activity).inflate(R.layout.activity_native_ad, null));
        MapItemBean ad = new MapItemBean();
        ad.mNativeAd = new NativeAd();
        holder.bind(ad);
        // An ad with no icon hides the icon view.
        assertEquals(View.GONE, holder.binding.iconView.getVisibility());
        final Drawable icon = new ColorDrawable(Color.RED);
        // The bean gets a new ad whose icon returns a known drawable; binding the same holder
        // again must show that drawable, so a reused row does not keep the hidden state from the
        // previous ad.
        ad.mNativeAd = new NativeAd() {
            @Override
            public Image getIcon() {
                return new Image() {
                    @Override
                    public Drawable getDrawable() {
                        return icon;
                    }
                };
            }
        };
        holder.bind(ad);
        assertEquals(View.VISIBLE, holder.binding.iconView.getVisibility());
        assertSame(icon, holder.binding.iconView.getDrawable());
    }
}
