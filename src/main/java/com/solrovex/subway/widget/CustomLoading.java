/*
 * Draws a spinner of four dots placed at 90° steps around the view's center. A Choreographer frame
 * callback is posted on attach and removed on detach; each frame it adds 5°, invalidates and
 * reposts itself, so one full turn takes 72 frames. onLayout computes the center and the dot
 * position that onDraw rotates.
 */
package com.solrovex.subway.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.gallavex.surface.DisplayHelper;
import com.gallavex.surface.R;

public class CustomLoading extends ImageView {

    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int color;
    public float centerX;
    public float centerY;
    public float circleX;
    public float circleY;
    public float radius;
    public float offset;

    // 旋转角度
    public float rotation;
    public Choreographer choreographer = Choreographer.getInstance();
    /**
     * The callback reposts itself every frame, and the loop ends only when onDetachedFromWindow
     * removes it.
     */
    public Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            rotation += 5f;
            rotation %= 360;
            //开启新的循环
            invalidate();
            scheduleFrame();
        }
    };

    private void initPaint() {
        // All three sizes are fixed at construction; the dot's center sits radius + offset below
        // the top edge.
        offset = DisplayHelper.getInstance().dpToPx(1.0F);
        color = getResources().getColor(R.color.color_main);
        radius = DisplayHelper.getInstance().dpToPx(13.0F);
    }

    public void scheduleFrame(){
        choreographer.postFrameCallback(frameCallback);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFrame();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        choreographer.removeFrameCallback(frameCallback);
    }

    public CustomLoading(Context context) {
        super(context);
        initPaint();
    }

    public CustomLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CustomLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomLoading(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);

        for (int i = 0; i < 4; i++) {
            //每个点的透明度依次递增
            mPaint.setColor(color & (0x20000000 * i - 0x70000001));
            canvas.drawCircle(circleX, circleY, radius, mPaint);
            // Each step turns the canvas a quarter circle about the center, so after four dots it
            // is back at its starting angle before restore.
            canvas.rotate(90f, centerX, centerY);
        }
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These are integer halves: a 55px width puts the center at 27.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        circleX = centerX;
        circleY = radius + offset;
    }
}
