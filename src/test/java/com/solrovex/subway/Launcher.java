package com.solrovex.subway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.gallavex.surface.TestSupport;
import com.solrovex.subway.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;

import server.ContentServer;

/**
 * The start: does the host's part. Boots Robolectric, which creates SubWayApp and the launcher
 * activity, runs the main looper until the list is in, saves the window as target/home.png and
 * prints what the screen shows. Not part of the test run: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SubWayApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        // This class runs under SubWayApp, not TestSubWayApp, so the content server is started
        // here.
        ContentServer.start();
        // Frames come only as the looper's clock moves, the same as in TestSubWayApp.
        ShadowChoreographer.setPaused(true);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.homeFragment != null && !activity.homeFragment.items.isEmpty());
        View window = activity.getWindow().getDecorView();
        // createBitmap needs a width and height above zero, so the decor view must be laid out by
        // the time the list has loaded.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist there.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + activity.getActionBar().getTitle());
        for (String text : TestSupport.texts(activity.homeFragment.recyclerView)) {
            System.out.println("List: " + text);
        }
        System.out.println("Saved the window to target/home.png");
    }
}
