/*
 * Draws five copies of the star drawable in a row, each a square whose side equals the view's
 * minimum height, spaced 10dp apart.
 */
package com.solrovex.subway.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.gallavex.surface.DisplayHelper;
import com.gallavex.surface.R;

public class CusRatingView extends View {

    public int starSpacing = 0 ; 
    
    public int starWidth ;
    
    public int starHeight ;
    
    public Drawable starDrawable = getResources().getDrawable(R.drawable.icon_rating_star) ;
    
    public CusRatingView(Context context, AttributeSet attrs) {
        super(context, attrs) ;
        
        // Read once in the constructor, so the minimum height from XML sets the star size, and
        // later changes to it are not picked up.
        this.starWidth = this.starHeight = this.getMinimumHeight() ;
        
        starSpacing = DisplayHelper.getInstance().dpToPx(10.0F) ;

    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save() ;
        
        int top = this.starHeight  ; 
        
        for (int i = 0; i < 5; i ++){
            // Star i starts at i*(starWidth+starSpacing) and spans starWidth pixels, with its
            // bottom at starHeight, so the row fills the measured box exactly.
            starDrawable.setBounds(i * (starWidth + starSpacing), top - this.starHeight , i * (starWidth + starSpacing) + starWidth, top);
            starDrawable.draw(canvas);
        }

        canvas.restore() ;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored; for example, 40px stars with 30px spacing give 5*40 +
        // 4*30 = 320 wide by 40 high.
        int w = starWidth * 5 + starSpacing * 4 ;
        int h = this.starHeight   ;
        
        setMeasuredDimension(w, h);
    }
    
}
