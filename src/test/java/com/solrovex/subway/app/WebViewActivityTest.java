/*
 * Robolectric test of WebViewActivity opened from the drawer's privacy item. It checks the title,
 * the loaded policy page and the ad slot, then back and navigation handling, and last that a
 * recreated activity holds only one restored page.
 */
package com.solrovex.subway.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toolbar;

import com.gallavex.surface.R;
import com.gallavex.surface.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void privacyPageFromTheDrawer() {
        MainActivity a = MenuTest.start();
        a.binding.menu.privacyItem.performClick();
        // Robolectric does not launch started activities itself, so the drawer's intent is passed
        // to a newly built WebViewActivity.
        WebViewActivity w = Robolectric.buildActivity(WebViewActivity.class, MenuTest.next(a)).setup().get();
        Toolbar toolbar = w.binding.toolbar.toolbar;
        assertEquals(w.getString(R.string.text_privacy_policy), toolbar.getTitle());
        WebViewFragment page = (WebViewFragment) w.getFragmentManager().findFragmentById(R.id.activity_webview_fragment);
        assertEquals("https://app-policy.example/privacy.html", shadowOf(page.binding.webView).getLastLoadedUrl());
        assertEquals(1, w.binding.adContainer.getChildCount());

        // With two history entries, back goes back inside the web view and leaves the activity
        // open; the next press, with no page left to go back to, finishes the activity.
        shadowOf(page.binding.webView).pushEntryToHistory("https://app-policy.example/privacy.html");
        shadowOf(page.binding.webView).pushEntryToHistory("https://app-policy.example/other.html");
        w.onBackPressed();
        assertFalse(w.isFinishing());
        assertEquals(1, shadowOf(page.binding.webView).getGoBackInvocations());
        w.onBackPressed();
        assertTrue(w.isFinishing());
        // Clearing the finishing flag lets the toolbar's navigation button be checked separately.
        shadowOf(w).resetIsFinishing();
        MenuTest.tapNavigation(toolbar);
        assertTrue(w.isFinishing());

        // Recreated, as on rotation, the screen shows the one restored page.
        Bundle state = new Bundle();
        // The state is saved by a separate activity that is taken down through pause, stop and
        // destroy before the new one is set up from it.
        Robolectric.buildActivity(WebViewActivity.class).setup().saveInstanceState(state).pause().stop().destroy();
        ViewGroup pages = Robolectric.buildActivity(WebViewActivity.class).setup(state).get().findViewById(R.id.activity_webview_fragment);
        // One child means the recreated activity did not add a second page on top of the restored
        // one.
        assertEquals(1, pages.getChildCount());
    }
}
