/*
 * CardView whose height follows its width whenever the width is exact.
 */
package com.solrovex.subway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class CustomCardView extends CardView {

    public CustomCardView(@NonNull Context context) {
        super(context);
    }

    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass measures with the incoming specs, and the second call below sets the
        // final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpec = heightMeasureSpec;

        // 宽度固定时高度取宽度的 3/4
        if (widthMode == View.MeasureSpec.EXACTLY) {
            // Integer math truncates, so an exact width of 401 gives 1203/4 = 300; any other width
            // mode keeps the parent's height spec.
            heightSpec = View.MeasureSpec.makeMeasureSpec(widthSize * 3 / 4, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}
