package androidx.fragment.app;

/** Stand-in for AndroidX's Fragment: the platform Fragment (no AndroidX on Maven Central). */
public class Fragment extends android.app.Fragment {
}
