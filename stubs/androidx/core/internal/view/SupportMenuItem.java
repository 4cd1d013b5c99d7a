package androidx.core.internal.view;

import android.view.MenuItem;

/** Stand-in for AndroidX's SupportMenuItem: the platform MenuItem (no AndroidX on Maven Central). */
public interface SupportMenuItem extends MenuItem {
}
