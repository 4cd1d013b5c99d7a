/*
 * Hosts the home screen: onCreate inflates the binding, makes its toolbar the action bar, shows
 * the home list fragment through showHome, binds the MenuController presenter to this activity,
 * and may show the usage notice. Three saved AppConfigManager flags control one-time dialogs: the
 * usage notice on create, and the rating and share prompts on a resume that follows a pause. Any
 * options-menu selection reopens the usage notice.
 */
package com.solrovex.subway.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.gallavex.surface.AppConfigManager;
import com.gallavex.surface.AppLinks;
import com.gallavex.surface.BaseDialog;
import com.gallavex.surface.DialogViewListener;
import com.gallavex.surface.FragmentProvider;
import com.gallavex.surface.HomeListFragment;
import com.gallavex.surface.MainBinding;
import com.gallavex.surface.MenuController;
import com.gallavex.surface.MessageDialog;
import com.gallavex.surface.PlayerListener;
import com.gallavex.surface.R;
import com.gallavex.surface.RateUsDialog;

/**
 * Home screen; implements PlayerListener so the presenter can switch between the home fragment
 * (showHome) and the privacy policy screen (showPrivacyPolicy).
 */
public class MainActivity extends BaseActivity implements PlayerListener {
    
    public  MainBinding binding = new MainBinding();
    /**
     * Null until the first showHome runs its fragment factory, and set only through
     * setHomeFragment.
     */
    public HomeListFragment homeFragment;
    
    /**
     * Set by onPause and cleared by onResume, so the prompts in onResume run only when returning
     * from a pause, never on the resume that follows onCreate.
     */
    public boolean paused;
    
    public MenuController presenter = new MenuController();
    
    /**
     * Static accessor used from the anonymous factory in showHome; returns whatever the last
     * setHomeFragment stored.
     */
    public static HomeListFragment getHomeFragment(MainActivity instance) {
     return instance.homeFragment;
    }

    public static HomeListFragment setHomeFragment(MainActivity instance, HomeListFragment fragment) {
     instance.homeFragment = fragment;
     return fragment;
    }

    /**
     * Joins six notice strings with newlines and shows them in a one-button dialog; the neutral
     * button records the notice as seen through enableNotice.
     */
    private void showUseNotice() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(getString(R.string.text_use_notice_1));
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(getString(R.string.text_use_notice_2));
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(getString(R.string.text_use_notice_3));
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(getString(R.string.text_use_notice_4));
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(getString(R.string.text_use_notice_5));
        spannableStringBuilder.append("\n");
        spannableStringBuilder.append(getString(R.string.text_use_notice_6));
        new MessageDialog.Builder(activity)
            .setMessageText(spannableStringBuilder)
            .setNeutralRes(R.string.dlg_sure)
            .setNeutralListener(new DialogViewListener() {
                @Override
                public void onDialogView(View contentView, BaseDialog dialog) {
                     AppConfigManager.getInstance().enableNotice();
                }
            })
            .build().show();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showPrivacyPolicy() {
        WebViewActivity.start(activity);
    }

    @Override
    public void showHome() {
        getSupportActionBar().setTitle(R.string.text_home);
        // The current homeFragment, null on the first call, is passed to showFragment together
        // with the factory that builds a replacement.
        showFragment(R.id.activity_main_content_fragment, new FragmentProvider() {
            @Override
            public Fragment createFragment() {
                // The factory stores the new fragment in homeFragment before returning it, so
                // later showHome calls pass the same instance to showFragment.
                setHomeFragment(MainActivity.this, new HomeListFragment());
                return getHomeFragment(MainActivity.this);
            }
        }, homeFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.inflateDefault(getLayoutInflater());
        setContentView(binding.getRootView());
        setSupportActionBar(binding.content.toolbar.toolbar);
        showHome();
        // The presenter is bound after showHome, so the home fragment has already been requested
        // when it receives the binding and this listener.
        presenter.bind(activity, binding, this);
        // Reads the saved flag each create; the notice keeps appearing until enableNotice
        // has been called.
        if (!AppConfigManager.getInstance().getConfig().showNotice) showUseNotice();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.menu_home, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed inflation is only logged; the menu is still handed to the superclass and its
        // result is returned.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, reopens the usage notice before the default handling
        // runs.
        showUseNotice();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            // Rating takes priority: the share prompt is only considered once showRateUs is set, and at
            // most one dialog shows per resume.
            if (!AppConfigManager.getInstance().getConfig().showRateUs) {
                new RateUsDialog(activity).show();
                // The flag is set right after showing, so the rating dialog appears on one resume
                // only and later resumes fall through to the share check.
                AppConfigManager.getInstance().enableRateUs();
            } else if (!AppConfigManager.getInstance().getConfig().showShare) {
                // The flag is set before the dialog is built, so the share prompt counts as shown
                // even if it is dismissed without sharing.
                AppConfigManager.getInstance().enableShare();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(getString(R.string.text_share_content2));
                new MessageDialog.Builder(activity)
                    .setMessageText(spannableStringBuilder)
                    .setNegativeListener(new DialogViewListener() {
                        @Override
                        public void onDialogView(View contentView, BaseDialog dialog) {
                            // Only the negative button has a listener, and it starts sharing the
                            // app through AppLinks.
                            AppLinks.shareApp(activity);
                        }
                    })
                    .build().show();
            }
        }
    }

}
