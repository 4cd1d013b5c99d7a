/*
 * Drives the debug page from the home list: the debug menu opens DebugActivity, a key is typed and
 * applied, and the test checks the toast, any started activity and the files under the game's
 * files directory. The game is faked by registering its package and a launcher activity with the
 * package manager, so a launch can resolve. Successful keys come from the content server or from
 * the bundled assets. The failure cases are a missing game, an unknown key, a missing zip, a
 * stopped server and an empty key.
 */
package com.solrovex.subway.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.EditText;

import com.gallavex.surface.GameDataLoader;
import com.gallavex.surface.MapItemManager;
import com.gallavex.surface.R;
import com.gallavex.surface.TestSupport;
import com.solrovex.subway.bean.MapItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    private static final String GAME = GameDataLoader.GAME_PACKAGE;

    @Test
    public void debugPageAppliesARemoteMapAndStartsTheGame() throws Exception {
        installGame();
        DebugActivity debug = openDebugPage();
        assertEquals("use mod success!", apply(debug, "desert"));
        assertGameStarted(debug);
        // Every entry of the served zip must be in the game's files directory, byte for byte.
        assertLanded("stubs/server/content/zip/desert.zip");
    }

    @Test
    public void bundledMapOverwritesAFileAlreadyThere() throws Exception {
        installGame();
        File old = new File(GameDataLoader.gameFilesDir(), "maps/city/map.json");
        old.getParentFile().mkdirs();
        // 200 zero bytes go in first; the bundled city map must replace them wherever its zip has
        // this entry.
        Files.write(old.toPath(), new byte[200]);
        DebugActivity debug = openDebugPage();
        assertEquals("use mod success!", apply(debug, "city"));
        assertGameStarted(debug);
        assertLanded("src/main/assets/zip/city.zip");
    }

    @Test
    public void failuresAndAnEmptyKeyStartNothing() throws Exception {
        DebugActivity debug = openDebugPage();
        // The game is not installed yet, so even a known map fails.
        assertFails(debug, "desert");
        installGame();
        assertFails(debug, "nosuchmap");
        MapItemBean gone = new MapItemBean();
        gone.key = "gone";
        gone.zipUrl = "https://content.example/zip/gone.zip";
        // Put straight into the manager's map, so the key resolves but its zip download fails.
        MapItemManager.getInstance().mapItemsByKey.put(gone.key, gone);
        assertFails(debug, "gone");
        // The server stays stopped for the rest of this test; TestSubWayApp starts it again when
        // the next test's app is created.
        ContentServer.stop();
        assertFails(debug, "desert");
        int shown = ShadowToast.shownToastCount();
        tap(debug, "");
        // Runs the looper one 20 ms turn, so a toast posted by the empty key would be counted.
        TestSupport.waitFor(() -> true);
        assertEquals(shown, ShadowToast.shownToastCount());
        assertNull(shadowOf(debug).getNextStartedActivity());
        // None of the failed attempts left a maps directory behind.
        assertFalse(new File(GameDataLoader.gameFilesDir(), "maps").exists());
    }

    /**
     * Registers the game package with a MAIN/LAUNCHER activity named GAME.Main, which the success
     * path must start.
     */
    private static void installGame() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = GAME;
        pm.installPackage(info);
        ComponentName main = new ComponentName(GAME, GAME + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    private static DebugActivity openDebugPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home list must have loaded before the debug page applies keys that look maps up by
        // key.
        TestSupport.waitFor(() -> main.homeFragment != null && main.homeFragment.items.size() >= 12);
        main.binding.menu.debugItem.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
    }

    private static void tap(DebugActivity debug, String key) {
        ((EditText) debug.findViewById(R.id.fragment_debug_input)).setText(key);
        debug.findViewById(R.id.fragment_debug_button).performClick();
    }

    private static String apply(DebugActivity debug, String key) throws Exception {
        // Counting toasts from before the tap means only a toast the tap caused ends the wait; the
        // latest toast's text is returned.
        int shown = ShadowToast.shownToastCount();
        tap(debug, key);
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertFails(DebugActivity debug, String key) throws Exception {
        // The key is the assertion message, so a failure names the map.
        assertEquals(key, "use mod fail!", apply(debug, key));
        // getNextStartedActivity also removes the intent it returns, so each check sees only the
        // activities started since the last one.
        assertNull(key, shadowOf(debug).getNextStartedActivity());
    }

    private static void assertGameStarted(DebugActivity debug) {
        Intent started = shadowOf(debug).getNextStartedActivity();
        assertEquals(new ComponentName(GAME, GAME + ".Main"), started.getComponent());
    }

    private static void assertLanded(String zipPath) throws Exception {
        // Each zip entry is compared with the file at the same relative path.
        try (ZipFile zip = new ZipFile(zipPath)) {
            for (ZipEntry entry : Collections.list(zip.entries())) {
                File file = new File(GameDataLoader.gameFilesDir(), entry.getName());
                assertArrayEquals(entry.getName(), zip.getInputStream(entry).readAllBytes(), Files.readAllBytes(file.toPath()));
            }
        }
    }
}
