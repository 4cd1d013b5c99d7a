/*
 * Covers the map detail page and the favourites list built on FavouriteManager. Shared helpers
 * load the home list and tap its first item. They build DetailActivity from the intent that tap
 * started, and press the apply button while watching the loading overlay. The tests toggle a
 * favourite and apply a map. They also follow a favourite removed on a detail page back to the
 * list when it resumes, and reload favourites from the cache file after the manager is dropped.
 */
package com.solrovex.subway.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toolbar;

import com.gallavex.surface.FavouriteListFragment;
import com.gallavex.surface.FavouriteManager;
import com.gallavex.surface.FileUtils;
import com.gallavex.surface.GameDataLoader;
import com.gallavex.surface.ImageTagIds;
import com.gallavex.surface.MapItemManager;
import com.gallavex.surface.R;
import com.gallavex.surface.TestSupport;
import com.solrovex.subway.bean.MapItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DetailFavouriteTest {

    static MainActivity home() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once the list holds items, so its first row can be tapped.
        TestSupport.waitFor(() -> main.homeFragment != null && main.homeFragment.items.size() >= 12);
        return main;
    }

    static View first(ViewGroup recycler) {
        // The recycler's children are rows; the first child of the first row is the first map
        // item.
        return ((ViewGroup) recycler.getChildAt(0)).getChildAt(0);
    }

    static ActivityController<DetailActivity> detail(android.app.Activity from, ViewGroup recycler) {
        first(recycler).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The tap must start DetailActivity, which is then built and set up from that same intent.
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(DetailActivity.class, intent).setup();
    }

    static void apply(DetailActivity detail, int toast) throws Exception {
        detail.binding.actionButton.performClick();
        // The overlay appears as soon as the button is clicked, and its hiding is the wait's
        // signal; the latest toast must then match the given string.
        assertEquals(View.VISIBLE, detail.binding.loadingContainer.getVisibility());
        TestSupport.waitFor(() -> detail.binding.loadingContainer.getVisibility() == View.GONE);
        assertEquals(detail.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailShowsTheTappedMapTogglesItsFavouriteAndAppliesIt() throws Exception {
        MainActivity main = home();
        final DetailActivity detail = detail(main, main.homeFragment.recyclerView).get();
        MapItemBean item = main.homeFragment.items.get(0);
        Toolbar toolbar = detail.binding.toolbar.toolbar;
        assertEquals("City Rush", toolbar.getTitle().toString());
        // The image loads asynchronously; once it is shown, its tag under ImageTagIds.displayed
        // equals the item's image address.
        TestSupport.waitFor(() -> item.imageUrl.equals(detail.binding.contentImage.getTag(ImageTagIds.displayed)));
        assertTrue(detail.binding.bannerContainer.getChildCount() > 0);

        View icon = detail.binding.favouriteIcon;
        assertFalse(icon.isSelected());
        // The icon's current drawable before the click, compared by identity once the icon is
        // selected.
        Object plain = ((ImageView) icon).getDrawable().getCurrent();
        icon.performClick();
        assertTrue(icon.isSelected());
        // Favouriting stores the map's key, city, in the manager's cache; the second click empties
        // it.
        assertEquals(Collections.singletonList("city"), FavouriteManager.getInstance().bean.cache);
        assertNotSame(plain, ((ImageView) icon).getDrawable().getCurrent());
        icon.performClick();
        assertFalse(icon.isSelected());
        assertTrue(FavouriteManager.getInstance().bean.cache.isEmpty());

        // Without the game installed, apply reports failure.
        apply(detail, R.string.text_apply_fail);
        PackageInfo game = new PackageInfo();
        game.packageName = GameDataLoader.GAME_PACKAGE;
        shadowOf(detail.getPackageManager()).installPackage(game);
        ComponentName launcher = new ComponentName(game.packageName, game.packageName + ".Main");
        shadowOf(detail.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(detail.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // With the package and its launcher activity registered, apply succeeds and starts the
        // game.
        apply(detail, R.string.text_apply_success);
        assertEquals(launcher, shadowOf(detail).getNextStartedActivity().getComponent());

        // Clicks every ImageButton in the toolbar, which must finish the page.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(detail.isFinishing());
    }

    @Test
    public void favouritesListTheKeptMapsAndFollowAChangeMadeOnTheirDetail() throws Exception {
        MainActivity main = home();
        // Snow first, then desert, which is the order the list shows them in.
        FavouriteManager.getInstance().onFavouriteChanged("snow", MapItemManager.getInstance().getItem("snow"));
        FavouriteManager.getInstance().onFavouriteChanged("desert", MapItemManager.getInstance().getItem("desert"));
        main.binding.content.favouriteTab.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ActivityController<FavouriteActivity> controller = Robolectric.buildActivity(FavouriteActivity.class, intent).setup();
        FavouriteListFragment list = (FavouriteListFragment) controller.get().getFragmentManager().findFragmentById(R.id.activity_webview_fragment);
        ViewGroup recycler = list.recyclerView;
        TestSupport.waitFor(() -> list.items.size() == 2);
        // The first three texts are the page title, then the two names in the order they were
        // favourited.
        assertEquals(Arrays.asList("Favourites", "Snow Slide", "Desert Dash"), TestSupport.texts(controller.get().binding.getRootView()).subList(0, 3));
        assertTrue(first(recycler).findViewById(R.id.activity_main_item_name) != null);
        assertTrue(list.binding.adContainer.getChildCount() > 0);

        // Paused as if covered by the detail page, so the later resume is what brings the change
        // into the list.
        controller.pause();
        DetailActivity detail = detail(controller.get(), recycler).get();
        assertEquals("Snow Slide", detail.binding.toolbar.toolbar.getTitle().toString());
        detail.binding.favouriteIcon.performClick();
        detail.finish();
        controller.resume();
        // Unfavouriting snow on its detail page leaves only Desert Dash after the resume.
        assertEquals(Collections.singletonList("Desert Dash"), TestSupport.texts(recycler));
    }

    @Test
    public void favouritesSurviveARestart() throws Exception {
        home();
        FavouriteManager.getInstance().onFavouriteChanged("forest", MapItemManager.getInstance().getItem("forest"));
        final File file = FavouriteManager.getInstance().getCacheFile();
        // The cache file is written asynchronously, so the key must appear in it before the
        // singleton is dropped.
        TestSupport.waitFor(() -> FileUtils.readFile(file).contains("forest"));
        FavouriteManager.instance = null;
        // A fresh instance reads the file, so the favourite is still known.
        assertTrue(FavouriteManager.getInstance().isFavourite("forest"));
    }
}
