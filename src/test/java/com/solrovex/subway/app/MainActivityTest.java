/*
 * Loads the home page from the content server and checks the list's layout: map items two to a
 * row, with ad rows between, and every item image loaded. A tap on a map must select it and open
 * its detail page.
 */
package com.solrovex.subway.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gallavex.surface.HomeListFragment;
import com.gallavex.surface.MapItemManager;
import com.gallavex.surface.R;
import com.gallavex.surface.TestSupport;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeListShowsTheMapsOfTheContentServer() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner ad view is in place right after setup, before any content arrives.
        assertTrue(activity.homeFragment.binding.adContainer.getChildAt(0) instanceof AdView);
        TestSupport.waitFor(() -> activity.homeFragment.items.size() >= 15 && imagesLoaded(activity.homeFragment));
        HomeListFragment home = activity.homeFragment;
        List<String> texts = TestSupport.texts(home.recyclerView);
        // Row 0 holds City Rush and Desert Dash, and an ad row follows.
        assertEquals(Arrays.asList("City Rush", "Desert Dash", "Test ad"), texts.subList(0, 3));
        // With two texts per item row and one per ad row, the texts run 0–1, ad at 2, 3–6, ad at
        // 7, 8–11, ad at 12.
        assertEquals(Arrays.asList("Test ad", "Test ad"), Arrays.asList(texts.get(7), texts.get(12)));
        List<Integer> rows = new ArrayList<>();
        for (int r = 0; r < home.recyclerView.getChildCount(); r++) {
            rows.add(((ViewGroup) home.recyclerView.getChildAt(r)).getChildCount());
        }
        // One item row, then an ad row, then repeating pairs of item rows each followed by a
        // single-child ad row.
        assertEquals(Arrays.asList(2, 1, 2, 2, 1, 2, 2, 1, 2), rows);

        ((ViewGroup) home.recyclerView.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tapped second item becomes the manager's selected map.
        assertEquals("Desert Dash", MapItemManager.getInstance().getSelectedItem().name);
    }

    private static boolean imagesLoaded(HomeListFragment home) {
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) home.recyclerView.getChildAt(i);
            for (int c = 0; c < row.getChildCount(); c++) {
                ImageView image = row.getChildAt(c).findViewById(R.id.activity_main_item_image);
                // Children without an item image view are skipped; any item image not yet a
                // BitmapDrawable means loading is still under way.
                if (image != null && !(image.getDrawable() instanceof BitmapDrawable)) return false;
            }
        }
        return true;
    }
}
