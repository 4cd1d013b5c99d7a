/*
 * Text view whose background is a RippleDrawable wrapping a custom ShapeDrawable that paints a
 * rounded fill and an optional stroke. The constructor reads the colors, stroke mode, stroke
 * width, radius and rounded flag from styled attributes. onLayout sizes the fill and stroke
 * rectangles and, when rounded, the radius. The shape's draw picks colors from the selected state
 * each time it runs, so selection changes and setColor show on the next background draw.
 */
package com.solrovex.subway.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;

import com.gallavex.surface.BaseTextView;
import com.gallavex.surface.R;
import com.gallavex.surface.WidgetAttrs;

public class CustomTextView extends BaseTextView {

    public ColorStateList fillColors;

    public ColorStateList strokeColors ;
    
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG) ;
    
    public static final int STATE_SELECTED[] = {
            android.R.attr.state_selected
    };
    
    public static final int STATE_ENABLED_PRESSED[] = {
            android.R.attr.state_enabled, android.R.attr.state_pressed
    };
    
    public static final int STATE_CHECKED_PRESSED[] = {
            android.R.attr.state_checked, android.R.attr.state_pressed
    };
    
    public static final int STATE_CHECKED[] = {
            android.R.attr.state_checked
    };
    
    public static final int STATE_PRESSED[] = {
            android.R.attr.state_pressed
    };
    
    public static final int STATE_NONE[] = {};
    
    public static final int STATE_EMPTY[] = new int[0];
    
    /**
     * The ripple background of this view.
     */
    public RippleDrawable ripple ;

    /**
     * The bounds to draw fill.
     */
    public RectF fillRect = new RectF() ;

    /**
     * The radius to draw fill & stroke.
     */
    public float radius = 0.0f;

    /***** Following is the stroke code. *****/

    /**
     * The thickness of stroke drawn in {@link CustomTextView}.
     */
    public float strokeWidth ;

    /**
     * The mode of {@link CustomTextView} stroke.
     */
    public int strokeMode ;

    /**
     * The bounds to draw stroke.
     */
    public RectF strokeRect = new RectF() ;
    
    /**
     * 设置圆角
     */
    public boolean rounded ;
    
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute indices are 0 rounded, 1 fill colors, 2 stroke colors, 3 stroke mode, 4 stroke
        // width, 5 radius and 6 ripple color; reordering the styleable breaks these reads.
        TypedArray a = context.obtainStyledAttributes(attrs, WidgetAttrs.Styleable.CustomTextView);

        fillColors = a.getColorStateList(1) ;
        strokeMode  = a.getInteger(3, 0) ;
        radius = a.getDimension(5, 0.0f) ;
        strokeWidth = a.getDimension(4, 0.0f) ;
        strokeColors = a.getColorStateList(2) ;
        rounded = a.getBoolean(0, false) ;
        ColorStateList rippleColor = a.getColorStateList(6);

        a.recycle();

        // Without a ripple color attribute, the view uses the app's color_ripple list.
        if (rippleColor == null) {
            rippleColor = getResources().getColorStateList(R.color.color_ripple);
        }
        // The shape is the ripple's content layer with no mask given, so the fill and stroke drawn
        // in getShape form the visible background.
        ripple = new RippleDrawable(rippleColor, getShape(), null) ;

        setBackgroundDrawable(ripple);

        strokePaint.setStyle(Paint.Style.STROKE);        
        strokePaint.setStrokeWidth(strokeWidth) ;
        
        fillPaint.setStyle(Paint.Style.FILL);
    }
    
    /**
     * Draw the shape to draw {@link RippleDrawable}
     *
     * @return The return drawable.
     */
    @SuppressWarnings("WeakerAccess")
    public Drawable getShape() {
        return new ShapeDrawable(new RectShape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {

                // Uses the selected color when selected and otherwise the color for an empty state
                // set, falling back to the list's default color.
                fillPaint.setColor(fillColors.getColorForState(isSelected() ? STATE_SELECTED : STATE_NONE, fillColors.getDefaultColor()));

                canvas.drawRoundRect(fillRect, radius, radius, fillPaint);

                // A zero stroke width skips the stroke whatever strokeMode says; otherwise mode 3
                // draws in both states, mode 1 only while not selected, and mode 0 never.
                if (strokeWidth > 0) {
                    // Stroke mode bits: 1 draws the stroke when not selected, 2 when selected.
                    if (isSelected()) {
                        if ((strokeMode & 2) == 2) {
                            strokePaint.setColor(strokeColors.getColorForState(isSelected() ? STATE_SELECTED : STATE_NONE, strokeColors.getDefaultColor()));
                            canvas.drawRoundRect(strokeRect, radius, radius, strokePaint);
                        }
                    } else if ((strokeMode & 1) == 1) {
                        strokePaint.setColor(strokeColors.getColorForState(isSelected() ? STATE_SELECTED : STATE_NONE, strokeColors.getDefaultColor()));
                        canvas.drawRoundRect(strokeRect, radius, radius, strokePaint);
                    }
                }
            }
        });
    }
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fillRect.left = 0 ;
        fillRect.top = 0 ;
        fillRect.right = getWidth() ;
        fillRect.bottom = getHeight() ;
        
        // Rounded gives a pill shape and overrides the radius attribute: a height of 41 gives
        // radius 20 through integer division.
        if (rounded) radius = getHeight() / 2 ; 
        
        strokeRect.left = strokeRect.top = 0 ;
        strokeRect.right = getWidth() ;
        strokeRect.bottom = getHeight() ;
        // Insetting by half the stroke keeps the whole stroke inside the view: a 2px stroke on a
        // 100 by 40 view gives a rect from (1,1) to (99,39).
        strokeRect.inset(strokeWidth / 2.0f, strokeWidth / 2.0f);

        if (rounded) radius = getHeight() / 2;
    }
    
    public void setColor(int color) {
        // Replaces the whole state list with one color, so selected and unselected fills become
        // the same.
        this.fillColors = ColorStateList.valueOf(color) ;
    }
}
