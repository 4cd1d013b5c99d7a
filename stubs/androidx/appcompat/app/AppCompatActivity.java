package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.app.FragmentManager;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for AndroidX's AppCompatActivity: the platform Activity does the work (no AndroidX on Maven Central). */
public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }

    /**
     * Gives the platform FragmentManager, not AndroidX's.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
