package androidx.appcompat.widget;

import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for AndroidX's TintContextWrapper: a plain ContextWrapper (no AndroidX on Maven Central). */
public class TintContextWrapper extends ContextWrapper {

    /**
     * Public here, while AndroidX's constructor is private.
     */
    public TintContextWrapper(Context base) {
        super(base);
    }
}
