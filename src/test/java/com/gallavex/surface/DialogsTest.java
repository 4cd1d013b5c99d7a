/*
 * Exercises the dialogs under Robolectric: text precedence and button handling in MessageDialog,
 * TitleDialog's title before and after show, DialogManager lookup and dismissal by exact class,
 * and dialog width per orientation. Click listeners record their names into a shared list, with a
 * suffix added when the dialog was already closed at the time of the call.
 */
package com.gallavex.surface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    /**
     * The suffix shows whether the listener ran while its dialog was still showing, so the final
     * list tells whether listeners fire before dismissal.
     */
    private DialogViewListener record(final String name) {
        return new DialogViewListener() {
            @Override
            public void onDialogView(View view, BaseDialog dialog) {
                clicks.add(name + (dialog.isShowing() ? "" : " after close"));
            }
        };
    }

    @Test
    public void messageDialogShowsResourcesBeforeTextsAndItsButtons() {
        // The title and the negative button each get both a text and a resource; the expected
        // texts show the resource wins, Notice over T and Share over x.
        MessageDialog dialog = new MessageDialog.Builder(activity).setTitleText("T").setTitleRes(R.string.text_notice)
                .setMessageText("M").setCenterMessage(true).setPositiveText("P").setNegativeText("x")
                .setNegativeRes(R.string.text_share).setPositiveListener(record("positive")).build();
        assertTrue(dialog.isShowing());
        TipDialog b = dialog.binding;
        assertEquals("[Notice, M, P, Share]", TestSupport.texts(b.getRootView()).toString());
        assertEquals(Gravity.CENTER, b.contentView.getGravity());
        // Clicking positive calls the listener and also closes the dialog.
        b.confirmButton.positiveButton.performClick();
        assertFalse(dialog.isShowing());

        dialog = new MessageDialog.Builder(activity).setMessageRes(R.string.text_share).setPositiveText("P")
                .setNeutralText("N").setNeutralRes(R.string.dlg_sure).setNeutralListener(record("neutral")).build();
        // Expected: an empty title, the message resource and the neutral resource's text; the
        // positive text P is not among them.
        assertEquals("[, Share, OK]", TestSupport.texts(dialog.binding.getRootView()).toString());
        dialog.binding.cancelButton.neutralButton.performClick();
        assertFalse(dialog.isShowing());
        // No " after close" suffix means each listener ran while its dialog was still open.
        assertEquals("[positive, neutral]", clicks.toString());
    }

    @Test
    public void titleDialogTakesItsTitleBeforeAndAfterShowing() {
        TitleDialog dialog = new TitleDialog(activity).setTitleText("Before");
        dialog.show();
        // A title set before show reaches the view once the dialog is shown; a later one updates
        // the view at once.
        assertEquals("Before", dialog.binding.titleView.getText().toString());
        dialog.setTitleText("After");
        assertEquals("After", dialog.binding.titleView.getText().toString());
    }

    @Test
    public void dialogManagerFindsAndDismissesByExactClass() throws Exception {
        DialogManager manager = DialogManager.getInstance();
        TitleDialog title = new TitleDialog(activity);
        title.show();
        MessageDialog message = new MessageDialog.Builder(activity).build();
        assertSame(title, manager.findDialog(activity, TitleDialog.class));
        // Lookup matches the exact class, so the base class finds nothing even though a
        // TitleDialog is showing.
        assertNull(manager.findDialog(activity, BaseDialog.class));
        manager.dismissByClass(activity, TitleDialog.class);
        assertFalse(title.isShowing());
        // Dismissing by class leaves the MessageDialog open.
        assertTrue(message.isShowing());
        assertNull(manager.findDialog(activity, TitleDialog.class));
        message.dismiss();
        // A dismissed dialog is no longer found.
        assertNull(manager.findDialog(activity, MessageDialog.class));

        title = new TitleDialog(activity);
        title.show();
        // dismissAll is called off the main thread; the test then polls instead of asserting at
        // once, allowing the dismissal to finish after the call returns.
        Thread other = new Thread(new Runnable() {
            @Override
            public void run() {
                DialogManager.getInstance().dismissAll(activity);
            }
        });
        other.start();
        other.join();
        final TitleDialog last = title;
        TestSupport.waitFor(() -> !last.isShowing());
        assertNull(manager.findDialog(activity, TitleDialog.class));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp-xhdpi")
    public void dialogWidthFollowsTheOrientation() {
        TitleDialog dialog = new TitleDialog(activity);
        dialog.show();
        // At xhdpi the 400dp width is 800 px; the expected portrait width is that less 2 × 26.
        assertEquals(800 - 2 * 26, dialog.getWindow().getAttributes().width);
        RuntimeEnvironment.setQualifiers("+land");
        dialog = new TitleDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        // In landscape the expected width is 720 rather than a value computed from the screen
        // width.
        assertEquals(720, dialog.getWindow().getAttributes().width);
    }
}
