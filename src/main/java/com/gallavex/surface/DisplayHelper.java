/*
 * Caches screen metrics and app resources in a lazily created singleton and converts between dp,
 * sp and pixels from the cached densities.
 */
package com.gallavex.surface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.solrovex.subway.SubWayApp;

public class DisplayHelper {
  public static volatile DisplayHelper instance;
  public DisplayMetrics displayMetrics = null;
  public float density = 1.0f;
  public float scaledDensity = 1.0f;

  public Resources resources = null;

  /**
   * Metrics are read once from the default display here and this class does not refresh them, so
   * later configuration changes are not reflected.
   */
  public DisplayHelper() {
    this.resources = SubWayApp.instance.getResources();
    this.displayMetrics = new DisplayMetrics();

    WindowManager wm = (WindowManager) SubWayApp.instance.getSystemService(Context.WINDOW_SERVICE);
    //noinspection ConstantConditions
    wm.getDefaultDisplay().getMetrics(displayMetrics);
    this.density = displayMetrics.density;
    this.scaledDensity = displayMetrics.scaledDensity;
  }

  public static DisplayHelper getInstance() {
    if (instance == null) {
      synchronized (DisplayHelper.class) {
        if (instance == null) {
          instance = new DisplayHelper();
        }
      }
    }
    return instance;
  }

  public final DisplayMetrics getDisplayMetrics() {
    return displayMetrics;
  }

  /**
   * Rounds to nearest by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5 + 0.5 =
   * 28px.
   */
  public int dpToPx(float dp) {
    return (int) (dp * density + 0.5f);
  }

  public int getScreenWidth() {
    //noinspection ConstantConditions
    return getDisplayMetrics().widthPixels;
  }

  /**
   * Only the cached density is read; 100px at density 3 gives 33.33 + 0.5, truncated to 33dp.
   */
  public int pxToDp(Context context, float px) {
    return (int) (px / density + 0.5f);
  }

  /**
   * Returns an unrounded float, unlike the dp conversions, and uses scaledDensity so the font
   * scale applies.
   */
  public float spToPx(Context context, float sp) {
    return (sp * scaledDensity);
  }

  public float pxToSp(Context context, float px) {
    return px / scaledDensity;
  }

  public int getColor(int color) {
    return resources.getColor(color);
  }

  public Drawable getDrawable(int drawable) {
    return resources.getDrawable(drawable);
  }

  public float getDensity(Context context) {
    return density;
  }
}
