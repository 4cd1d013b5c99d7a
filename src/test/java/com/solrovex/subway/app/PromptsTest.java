/*
 * Robolectric tests of the prompts MainActivity raises by itself: the use notice at create, the
 * same notice from the options menu, and the rate and share dialogs on resume after a pause.
 * Dialogs are looked up through DialogManager by class for the activity, and MenuTest's helpers
 * start, restart and inspect the activity. The flags showNotice, showRateUs and showShare are read
 * or set directly on AppConfigManager's in-memory config to follow and steer what each resume
 * shows.
 */
package com.solrovex.subway.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.gallavex.surface.AppConfig;
import com.gallavex.surface.AppConfigManager;
import com.gallavex.surface.DialogManager;
import com.gallavex.surface.MessageDialog;
import com.gallavex.surface.R;
import com.gallavex.surface.RateUsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromptsTest {
    /**
     * Null when no MessageDialog is registered for the activity, as the accepted-notice test
     * expects.
     */
    static MessageDialog notice(MainActivity a) {
        return DialogManager.getInstance().findDialog(a, MessageDialog.class);
    }

    @Test
    public void useNoticeShowsAtCreateWithOneButton() {
        MainActivity a = MenuTest.start();
        MessageDialog d = notice(a);
        assertTrue(d.isShowing());
        // The expected body is the six notice strings joined by newlines, in order.
        StringBuilder text = new StringBuilder(a.getString(R.string.text_use_notice_1));
        for (int id : new int[]{R.string.text_use_notice_2, R.string.text_use_notice_3, R.string.text_use_notice_4,
                R.string.text_use_notice_5, R.string.text_use_notice_6}) {
            text.append("\n").append(a.getString(id));
        }
        assertEquals(text.toString(), d.binding.contentView.getText().toString());
        // The notice has only the neutral OK button; the confirm row is hidden.
        assertEquals(View.GONE, d.binding.confirmButton.container.getVisibility());
        assertEquals(View.VISIBLE, d.binding.cancelButton.neutralButton.getVisibility());
        assertEquals("OK", d.binding.cancelButton.neutralButton.getText().toString());
        d.binding.cancelButton.neutralButton.performClick();
        assertFalse(d.isShowing());
        assertTrue(AppConfigManager.getInstance().getConfig().showNotice);
    }

    @Test
    public void noticeStopsOnceAcceptedAndReturnsFromTheMenu() throws Exception {
        // The first start runs without saved state; the notice is accepted on the restarted
        // activity, and the second restart checks that it no longer appears.
        MenuTest.start();
        MainActivity a = MenuTest.restart();
        notice(a).binding.cancelButton.neutralButton.performClick();
        a = MenuTest.restart();
        assertNull(notice(a));
        // The notice menu item reopens the notice even after it was accepted.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.menu_home_notice));
        assertTrue(notice(a).isShowing());
    }

    @Test
    public void resumeAfterPausePromptsRateThenShareThenNothing() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        AppConfig config = AppConfigManager.getInstance().getConfig();
        DialogManager dialogs = DialogManager.getInstance();
        // The rate dialog is not shown at create, only when the activity resumes after a pause.
        assertNull(dialogs.findDialog(a, RateUsDialog.class));
        c.pause().resume();
        RateUsDialog rate = dialogs.findDialog(a, RateUsDialog.class);
        assertTrue(config.showRateUs);
        // Cancelling closes the dialog and starts nothing, as the null next intent shows.
        rate.binding.confirmButton.cancelButton.performClick();
        assertFalse(rate.isShowing());
        assertNull(MenuTest.next(a));
        // With showRateUs set back to false, the next resume brings up the rate dialog again.
        config.showRateUs = false;
        c.pause().resume();
        rate = dialogs.findDialog(a, RateUsDialog.class);
        rate.binding.confirmButton.rateUsButton.performClick();
        assertFalse(rate.isShowing());
        assertEquals(MenuTest.STORE, MenuTest.next(a).getDataString());

        // After the rate button was used, the next resume shows the share prompt instead, and that
        // prompt's negative button sends the share intent.
        c.pause().resume();
        assertTrue(config.showShare);
        assertEquals(a.getString(R.string.text_share_content2), MenuTest.shownMessage());
        ((MessageDialog) ShadowDialog.getLatestDialog()).binding.confirmButton.negativeButton.performClick();
        assertEquals(Intent.ACTION_SEND, MenuTest.next(a).getAction());
        // Once sharing has been offered, another resume opens no new dialog, so the latest dialog
        // is still the same object.
        Dialog last = ShadowDialog.getLatestDialog();
        c.pause().resume();
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
