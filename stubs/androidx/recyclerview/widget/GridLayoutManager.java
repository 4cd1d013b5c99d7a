package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX's GridLayoutManager: span count and span-size lookup read by RecyclerView (no AndroidX on Maven Central). */
public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;
    SpanSizeLookup spanSizeLookup;

    /**
     * Accepts a spanCount below 1, while AndroidX's throws.
     */
    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        spanSizeLookup = lookup;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
