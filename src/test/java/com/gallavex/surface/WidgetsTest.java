/*
 * Checks custom widgets by measuring them and drawing them into bitmaps, then reading back sizes
 * and pixel colors. The xhdpi qualifier makes one dp two pixels. Native graphics mode makes
 * getPixel return what was actually drawn.
 */
package com.gallavex.surface;

import static android.view.View.MeasureSpec.AT_MOST;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.UNSPECIFIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import com.solrovex.subway.widget.CusRatingView;
import com.solrovex.subway.widget.CustomCardView;
import com.solrovex.subway.widget.CustomLoading;
import com.solrovex.subway.widget.CustomTextView;
import com.solrovex.subway.widget.RatioImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Returns the measured size as width x height, so a test compares both sides in one string.
     */
    private static String measure(View view, int width, int widthMode, int height, int heightMode) {
        view.measure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    /**
     * Measures and lays the view out at exactly width by height, as a parent would before drawing.
     */
    private static Bitmap draw(View view, int width, int height) {
        measure(view, width, EXACTLY, height, EXACTLY);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void customTextViewFillsByStateStrokesByModeWithPillEnds() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ctv_fill_color, "@color/selector_button")
                .addAttribute(R.attr.ctv_stroke_color, "#FF00FF00").addAttribute(R.attr.ctv_stroke_mode, "2")
                .addAttribute(R.attr.ctv_stroke_width, "4px").addAttribute(R.attr.ctv_rounded, "true").build();
        CustomTextView view = new CustomTextView(activity, attrs);
        Bitmap plain = draw(view, 200, 40);
        // Rounded ends give a radius of half the 40-pixel height.
        assertEquals(20f, view.radius, 0f);
        // The corner pixel lies outside the pill, so nothing is painted there.
        assertEquals(0, Color.alpha(plain.getPixel(1, 1)));
        assertEquals(0xFF1E88E5, plain.getPixel(100, 20));
        // Unselected, the top edge inside the 4-pixel stroke still shows the fill, so stroke mode
        // 2 draws no stroke in this state.
        assertEquals(0xFF1E88E5, plain.getPixel(100, 1));
        view.setSelected(true);
        Bitmap selected = draw(view, 200, 40);
        // Selecting switches the selector's fill and brings in the green stroke at the edge.
        assertEquals(0xFF1565C0, selected.getPixel(100, 20));
        assertEquals(0xFF00FF00, selected.getPixel(100, 1));
    }

    @Test
    public void ratioViewsSizeOneSideFromTheOther() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.attr_ratio_icon_x, "16")
                .addAttribute(R.attr.attr_ratio_icon_y, "9").build();
        RatioImageView image = new RatioImageView(activity, attrs);
        // Width 320 is fixed, so the height follows as 320 * 9 / 16 = 180.
        assertEquals("320x180", measure(image, 320, EXACTLY, 0, UNSPECIFIED));
        // Height 90 is fixed and the width bound is loose, so the width follows as 90 * 16 / 9 =
        // 160.
        assertEquals("160x90", measure(image, 1000, AT_MOST, 90, EXACTLY));
        CustomCardView card = new CustomCardView(activity, Robolectric.buildAttributeSet().build());
        // With no ratio attributes the card still derives its height: 300 for a width of 400.
        assertEquals("400x300", measure(card, 400, EXACTLY, 1000, AT_MOST));
    }

    @Test
    public void ratingViewDrawsFiveStarsTenDpApart() {
        CusRatingView rating = new CusRatingView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.minHeight, "24dp").build());
        // minHeight 24dp is 48 pixels. Five 48-pixel stars with four 20-pixel (10dp) gaps make 5 *
        // 48 + 4 * 20 = 320.
        assertEquals("320x48", measure(rating, 0, UNSPECIFIED, 0, UNSPECIFIED));
        Bitmap bitmap = draw(rating, 320, 48);
        for (int star = 0; star < 5; star++) {
            // Star centres sit 48 + 20 = 68 pixels apart, the first at x = 24.
            assertNotEquals(0, Color.alpha(bitmap.getPixel(star * 68 + 24, 24)));
        }
        // x = 58 lies in the gap between the first star (0 to 47) and the second (from 68).
        assertEquals(0, Color.alpha(bitmap.getPixel(58, 24)));
    }

    @Test
    public void loadingDotsTurnWhileAttached() throws Exception {
        CustomLoading[] views = {new CustomLoading(activity, Robolectric.buildAttributeSet().build()),
                new CustomLoading(activity, null, 0), new CustomLoading(activity, null, 0, 0)};
        for (int i = 0; i < 3; i++) {
            Bitmap bitmap = draw(views[i], 400, 400);
            // All three constructors must set up the same dots; the constructor index labels a
            // failure.
            assertEquals("constructor " + i, 0x8F, Color.alpha(bitmap.getPixel(200, 28)));
            assertEquals(0xEF, Color.alpha(bitmap.getPixel(28, 200)));
        }
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        parent.addView(views[0]);
        // Once attached, rotation advances only as the looper's clock moves.
        TestSupport.waitFor(() -> views[0].rotation >= 15);
        parent.removeView(views[0]);
        float turned = views[0].rotation;
        // Three more 20 ms turns after detaching must leave rotation where it stopped.
        for (int i = 0; i < 3; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(turned, views[0].rotation, 0f);
    }
}
