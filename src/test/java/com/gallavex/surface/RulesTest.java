/*
 * Groups unit tests for small helpers. They cover annotation validators and ResourceTypeCodes
 * lookups, the mapping from ad slots to units, and walking generic superclass type arguments. They
 * also cover CollectionUtils iteration when the list changes, ToastManager threading,
 * DisplayHelper density conversions, sharing a file through the FileProvider, and the analytics
 * log events. Each test builds only what it needs from the Robolectric application context.
 */
package com.gallavex.surface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Holder fixes the map's value type to Integer and leaves the key as T; LongHolder then fixes
     * the key to Long, giving two levels of generic superclass for the type-argument walk.
     */
    static class Holder<T> extends HashMap<T, Integer> {
    }

    static class LongHolder extends Holder<Long> {
    }

    @Test
    public void validatorsAndTypeCodes() {
        RegexPattern.Validator regex = new RegexPattern.Validator();
        // A pattern that compiles gives ALWAYS; a pattern that cannot be parsed and a non-string
        // value both give NEVER.
        assertEquals("ALWAYS NEVER NEVER", regex.check(null, "a+(b|c)") + " " + regex.check(null, "a+(") + " " + regex.check(null, 1));
        NonNegative.NonNegativeValidator nonNegative = new NonNegative.NonNegativeValidator();
        StringBuilder results = new StringBuilder();
        // Each result adds its first letter: zero, positive numbers of any type, BigDecimal 2 and
        // NaN give ALWAYS, while negative values, the string "1" and null give NEVER.
        for (Object value : new Object[]{0, -1, 5L, -5L, 0.5, -0.5, -0.5f, Double.NaN, new BigDecimal("2"), "1", null}) {
            results.append(nonNegative.check(null, value).name().charAt(0));
        }
        assertEquals("ANANANNAANN", results.toString());
        NonNull3.NonNullValidator nonNull = new NonNull3.NonNullValidator();
        // An empty string passes, and null is rejected.
        assertEquals("ALWAYS NEVER", nonNull.check(null, "") + " " + nonNull.check(null, null));
        // typeCodeOf returns -1 for a name it does not list; the spelling "refrence" is listed,
        // while "reference" is not.
        assertEquals("900 906 905 -1", ResourceTypeCodes.typeCodeOf("integer") + " " + ResourceTypeCodes.typeCodeOf("refrence")
                + " " + ResourceTypeCodes.typeCodeOf("dimension") + " " + ResourceTypeCodes.typeCodeOf("reference"));
    }

    @Test
    public void adSlotsGetTheirOwnUnitOrTheDefault() {
        // The home and favourite banners have their own units, while the detail slot and null fall
        // back to the default; the interstitial and native lookups follow the same pattern.
        assertEquals(AdUnitIds.bannerHomeUnit, AdUnitIds.bannerUnitFor(BannerAdId.BANNER_HOME_ID));
        assertEquals(AdUnitIds.bannerFavouriteUnit, AdUnitIds.bannerUnitFor(BannerAdId.BANNER_FAVOURITE_ID));
        assertEquals(AdUnitIds.bannerDefaultUnit, AdUnitIds.bannerUnitFor(BannerAdId.BANNER_DETAIL_ID));
        assertEquals(AdUnitIds.bannerDefaultUnit, AdUnitIds.bannerUnitFor(null));
        assertEquals(AdUnitIds.interstitialDetailUnit, AdUnitIds.interstitialUnitFor(InterstitialAdSlot.INTERSTITIAL_GOTO_DETAIL_ID));
        assertEquals(AdUnitIds.interstitialDefaultUnit, AdUnitIds.interstitialUnitFor(null));
        assertEquals(AdUnitIds.nativeHomeUnit, AdUnitIds.nativeUnitFor(NativeAdSlot.NATIVE_HOME_ID));
        assertEquals(AdUnitIds.nativeDefaultUnit, AdUnitIds.nativeUnitFor(null));
    }

    @Test
    public void superclassTypeArgumentsAreWalkedNearestFirst() {
        // LongHolder's nearest parameterized superclass is Holder<Long>, giving Long; Holder's is
        // HashMap<T, Integer>, where the type variable T is passed over for Integer; String has
        // none, so the result is null.
        assertEquals(Long.class, ParameterizedTypeImpl.getSuperclassTypeArgument(LongHolder.class));
        assertEquals(Integer.class, ParameterizedTypeImpl.getSuperclassTypeArgument(Holder.class));
        assertNull(ParameterizedTypeImpl.getSuperclassTypeArgument(String.class));
        final List<Type> types = new ArrayList<>();
        ParameterizedTypeImpl.forEachSuperclassTypeArgument(LongHolder.class, new TypeCallback() {
            @Override
            public void onType(Type type) {
                types.add(type);
            }
        });
        // The walk runs from the nearest superclass outward: Long from Holder<Long>, then Integer
        // from HashMap<T, Integer>, with T skipped.
        assertEquals("[class java.lang.Long, class java.lang.Integer]", types.toString());
    }

    @Test
    public void forEachEndsWithTheErrorWhenTheCollectionChangesUnderIt() throws Exception {
        final List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        final List<Throwable> errors = new ArrayList<>();
        // The loop runs on its own daemon thread with a five-second join, so a loop that never
        // ends cannot hang the test.
        Thread loop = new Thread(() -> {
            try {
                // Each visited item appends to the list being walked; the first append is made,
                // and the next step of the iteration throws ConcurrentModificationException out of
                // forEachNonNull.
                CollectionUtils.forEachNonNull(items, item -> items.add(item + "!"));
            } catch (ConcurrentModificationException e) {
                errors.add(e);
            }
        });
        loop.setDaemon(true);
        loop.start();
        loop.join(5000);
        assertEquals(1, errors.size());
        // Only one item was added before the error, so the list ends as a, b, a!.
        assertEquals(Arrays.asList("a", "b", "a!"), items);
    }

    @Test
    public void toastsShowOnTheMainThreadOneAtATime() throws Exception {
        // dlg_sure resolves to OK in the default resources.
        ToastManager.getInstance().showStringResource(R.string.dlg_sure);
        Toast first = ShadowToast.getLatestToast();
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        // A toast asked for from a worker thread is posted rather than shown, so the count stays
        // at one until the main looper runs.
        Thread other = new Thread(() -> ToastManager.getInstance().showText("From a worker"));
        other.start();
        other.join();
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("From a worker", ShadowToast.getTextOfLatestToast());
        // Showing the second toast cancels the first, so only one is on screen at a time.
        assertTrue(shadowOf(first).isCancelled());
        // Even an empty text is shown, which brings the count to two.
        ToastManager.getInstance().showText("");
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void displayConversionsUseTheDensity() {
        DisplayHelper display = DisplayHelper.getInstance();
        assertEquals(31, display.dpToPx(10.2f));
        assertEquals(10, display.pxToDp(context, 29));
        assertEquals(42f, display.spToPx(context, 14), 0f);
        assertEquals(14f, display.pxToSp(context, 42), 0f);
    }

    @Test
    public void shareFileOffersTheFileThroughTheFileProvider() throws IOException {
        // Three known bytes let the read through the content URI be compared with what was
        // written.
        File file = new File(context.getFilesDir(), "city.zip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralUtils.shareFile(activity, file);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The expected URI is the fileProvider authority with the file's absolute path appended.
        assertEquals(Uri.parse("content://com.gallavex.surface.fileProvider" + file.getAbsolutePath()), uri);
        // The share intent carries exactly two flags, new task and a read grant, and the read
        // grant lets the receiving app open the URI.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, share.getFlags());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
        // Querying the URI with no projection still yields the display name column, set to the
        // file name.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("city.zip", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }

    @Test
    public void analyticsGetsTheInitAndActionEvents() {
        // The helper logs under FirebaseAnalytics.TAG: an init entry comes first, then the action
        // as "action use=" followed by its text.
        FirebaseHelper.getInstance().logAction("apply city");
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FirebaseAnalytics.TAG)) {
            messages.add(item.msg);
        }
        assertEquals("[init, action use=apply city]", messages.toString());
    }
}
