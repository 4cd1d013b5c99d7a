/*
 * Robolectric tests of the main screen's drawer and version line: each test builds MainActivity,
 * clicks drawer items, the toolbar's navigation button or the logo, and then checks the started
 * intents, the dialogs and toasts, and the drawer's visibility. The static helpers here are reused
 * by the other test classes in this package. restart waits on AppConfigManager and on the
 * executor's single pool before it drops the manager singleton, so the next activity starts on
 * persisted state. Tests that expect the remote update text depend on ContentServer serving the
 * config, and the last test stops and restarts that server itself.
 */
package com.solrovex.subway.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.gallavex.surface.AppConfig;
import com.gallavex.surface.AppConfigManager;
import com.gallavex.surface.BuildConfig;
import com.gallavex.surface.DrawerMenuBinding;
import com.gallavex.surface.ExecutorManager;
import com.gallavex.surface.HomeListFragment;
import com.gallavex.surface.Logger;
import com.gallavex.surface.MessageDialog;
import com.gallavex.surface.R;
import com.gallavex.surface.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Store page that the store item, the share text and the update dialog's negative button all
     * point to.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.gallavex.surface";

    /**
     * setup() takes the activity through create, start and resume, so any dialog shown at create
     * is already up when this returns.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets a running config load and every save land, then starts again on the saved file. */
    static MainActivity restart() throws Exception {
        final AppConfigManager m = AppConfigManager.getInstance();
        // Passes once the load has either succeeded or stopped running, so a failed fetch does not
        // block the restart.
        TestSupport.waitFor(() -> m.loaded || !m.loading);
        ExecutorManager.getInstance().singlePool.submit(() -> { }).get();
        // With the singleton cleared, getInstance creates a new manager for the next activity, and
        // no config carries over in memory.
        AppConfigManager.instance = null;
        return start();
    }

    /**
     * Removes and returns the oldest started intent, or null when none is left, so checks must
     * read intents in the order the clicks produced them.
     */
    static Intent next(MainActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The platform Toolbar keeps its navigation icon in an ImageButton child, so clicking each
     * ImageButton taps it; any other ImageButton children would be clicked too.
     */
    static void tapNavigation(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    static String shownMessage() {
        // The latest dialog must be a MessageDialog or the cast throws.
        return ((MessageDialog) ShadowDialog.getLatestDialog()).binding.contentView.getText().toString();
    }

    @Test
    public void drawerItemsToolbarAndLogo() {
        MainActivity a = start();
        DrawerMenuBinding menu = a.binding.menu;
        HomeListFragment home = a.homeFragment;
        // Home closes the drawer and keeps the same HomeListFragment, and the container's single
        // child shows that no second fragment was added.
        menu.homeItem.performClick();
        assertEquals(View.GONE, menu.menuPanel.getVisibility());
        assertEquals("Home", a.binding.content.toolbar.toolbar.getTitle());
        assertSame(home, a.homeFragment);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.activity_main_content_fragment)).getChildCount());
        // The navigation button reopens the drawer that Home closed.
        tapNavigation(a.binding.content.toolbar.toolbar);
        assertEquals(View.VISIBLE, menu.menuPanel.getVisibility());

        menu.storeItem.performClick();
        Intent store = next(a);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        menu.shareItem.performClick();
        Intent share = next(a);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try this map catalogue: " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        menu.feedbackItem.performClick();
        assertEquals("https://forms.example/feedback", next(a).getDataString());
        menu.privacyItem.performClick();
        assertEquals(WebViewActivity.class.getName(), next(a).getComponent().getClassName());
        menu.debugItem.performClick();
        assertEquals(DebugActivity.class.getName(), next(a).getComponent().getClassName());
        a.binding.content.favouriteTab.performClick();
        assertEquals(FavouriteActivity.class.getName(), next(a).getComponent().getClassName());

        // Five logo taps leave Logger.enabled on, and one more tap turns it off.
        for (int i = 0; i < 5; i++) menu.logoView.performClick();
        assertTrue(Logger.enabled);
        menu.logoView.performClick();
        assertFalse(Logger.enabled);
    }

    @Test
    public void drawerOpensOnlyOnTheFirstStartAndTheRemoteConfigIsSaved() throws Exception {
        // The drawer is open on the first start but stays closed after a restart, and the config
        // read back after the restart carries the server's update log.
        assertEquals(View.VISIBLE, start().binding.menu.menuPanel.getVisibility());
        assertEquals(View.GONE, restart().binding.menu.menuPanel.getVisibility());
        assertEquals("New maps and fixes.", AppConfigManager.getInstance().getConfig().updateLog);
    }

    @Test
    public void versionLineOffersTheRemoteUpdate() throws Exception {
        MainActivity a = start();
        assertEquals("Version " + BuildConfig.VERSION_NAME, a.binding.menu.versionView.getText().toString());
        // The update text comes from the remote config, so the click waits until the config has
        // loaded.
        TestSupport.waitFor(() -> AppConfigManager.getInstance().loaded);
        a.binding.menu.versionView.performClick();
        MessageDialog d = (MessageDialog) ShadowDialog.getLatestDialog();
        assertEquals("New maps and fixes.", shownMessage());
        assertTrue(shadowOf(d).isCancelable());
        // The negative button both closes the dialog and opens the store page.
        d.binding.confirmButton.negativeButton.performClick();
        assertFalse(d.isShowing());
        assertEquals(STORE, next(a).getDataString());
    }

    @Test
    public void updateDialogFollowsTheConfigAndADownServerMeansUpToDate() throws Exception {
        MainActivity a = start();
        TestSupport.waitFor(() -> AppConfigManager.getInstance().loaded);
        AppConfig config = AppConfigManager.getInstance().getConfig();
        // An empty update log makes the dialog fall back to the generic need-update string, and
        // updateCancelable false makes the dialog non-cancelable.
        config.updateLog = "";
        config.updateCancelable = false;
        a.binding.menu.versionView.performClick();
        assertEquals(a.getString(R.string.text_need_update_app), shownMessage());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());

        // Stops the server, lets queued work on the single pool finish and deletes the cached
        // config, so the new manager has neither a network copy nor a saved copy to load.
        ContentServer.stop();
        ExecutorManager.getInstance().singlePool.submit(() -> { }).get();
        AppConfigManager.getInstance().getCacheFile().delete();
        AppConfigManager.instance = null;
        final AppConfigManager manager = AppConfigManager.getInstance();
        manager.loadConfig();
        // Waits for loading to end rather than for loaded, because with the server down the load
        // never succeeds.
        TestSupport.waitFor(() -> !manager.loading);
        a = start();
        a.binding.menu.versionView.performClick();
        // With no config at all, the version line only shows a toast saying the app is up to date.
        assertEquals(a.getString(R.string.text_app_is_last_version), ShadowToast.getTextOfLatestToast());
        ContentServer.start();
        // Once the server is back, loading again on the same manager is enough for the next click
        // to show the update dialog, without a new activity.
        manager.loadConfig();
        TestSupport.waitFor(() -> manager.loaded);
        a.binding.menu.versionView.performClick();
        assertEquals("New maps and fixes.", shownMessage());
    }
}
