/*
 * ImageView that enforces a width-to-height ratio during measurement whenever both ratio values
 * are positive. The ratio comes from two custom attributes, the three-argument constructor or the
 * setters. The image setters and onDraw wrap the superclass calls and discard any exception they
 * throw.
 */
package com.solrovex.subway.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.gallavex.surface.R;

@SuppressLint("NewApi")
public class RatioImageView extends ImageView {
    /**
     * -1 means no ratio, since onMeasure applies the ratio only when both values are above zero.
     */
    public int ratio_x = -1;
    public int ratio_y = -1;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Indices follow this array: 0 reads the x attribute and 1 reads the y attribute, each -1
        // when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.attr_ratio_icon_x, R.attr.attr_ratio_icon_y});
        ratio_x = a.getInt(0, -1);
        ratio_y = a.getInt(1, -1);

        a.recycle();
    }

    public RatioImageView(Context context, int x, int y) {
        super(context);
        ratio_x = x;
        ratio_y = y;
    }

    public int heightForWidth(int width) {
        // Integer math truncates: width 300 at a 16:9 ratio gives 2700/16 = 168. ratio_x must be
        // nonzero; onMeasure only calls this when both ratios are positive.
        return width * ratio_y / ratio_x;
    }

    public int widthForHeight(int height) {
        // Truncation works the other way here: height 168 at 16:9 gives 2688/9 = 298, not the 300
        // that produced it.
        return height * ratio_x / ratio_y;
    }

    /**
     * Any exception from setImageBitmap is caught and dropped, so the caller gets no signal of a
     * failure.
     */
    public void setImageBitmapSafely(Bitmap bm, String methodName) {
        try {
            super.setImageBitmap(bm);
        } catch (Exception e) {
        }
    }

    public int getRatio_x() {
        return ratio_x;
    }

    public int getRatio_y() {
        return ratio_y;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpecSize = 0, hSpecSize = 0;
        int wSpecMode = 0, hSpecMode = 0;

        wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        wSpecMode = MeasureSpec.getMode(widthMeasureSpec);

        hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        hSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        if (ratio_y > 0 && ratio_x > 0) {
            // An exact width takes precedence, so the height becomes exact from the ratio even
            // when the parent also gave an exact height.
            if (wSpecMode == MeasureSpec.EXACTLY) {
                int h = heightForWidth(wSpecSize);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            } else if (hSpecMode == MeasureSpec.EXACTLY) {
                // Reached only when the width is not exact but the height is.
                int w = widthForHeight(hSpecSize);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
            } else if (wSpecMode != MeasureSpec.UNSPECIFIED) {
                // With neither side exact, the height is derived from the width spec size, which
                // may only be an upper bound; an unspecified width leaves both specs as given.
                int h = heightForWidth(wSpecSize);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void setImageDrawable(Drawable drawable) {
        try {
            super.setImageDrawable(drawable);
        } catch (Exception e) {
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        try {
            super.setImageURI(uri);
        } catch (Exception e) {
        }
    }

    public void setRatio_x(int x) {
        // The new value is read at the next measure pass.
        ratio_x = x;
    }

    public void setRatio_y(int y) {
        ratio_y = y;
    }
}
