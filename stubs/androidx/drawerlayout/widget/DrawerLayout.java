package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX's DrawerLayout (no AndroidX on Maven Central): a FrameLayout whose children
 * with layout_gravity start/left are drawers, hidden until opened. No sliding.
 */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }

    /**
     * Shows any view, while AndroidX throws for non-drawers.
     */
    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
    }

    public void open() {
        setDrawersVisibility(VISIBLE);
    }

    public void close() {
        setDrawersVisibility(GONE);
    }

    private void setDrawersVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                getChildAt(i).setVisibility(visibility);
            }
        }
    }

    /**
     * Right-side children aren't drawers here, unlike in AndroidX.
     */
    private static boolean isDrawer(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        // START and LEFT both have LEFT (0x03) as their horizontal bits.
        return lp instanceof FrameLayout.LayoutParams
                && (((FrameLayout.LayoutParams) lp).gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
    }
}
