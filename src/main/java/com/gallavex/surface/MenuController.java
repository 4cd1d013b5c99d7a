/*
 * Wires the main screen's drawer menu, toolbar and favourite tab to actions, given a MainBinding
 * and a PlayerListener that handles home and privacy navigation. The drawer opens by itself once,
 * judged by the config's openDrawer flag. Home, store, privacy and share close the drawer before
 * acting; feedback and debug leave it as it is. The version item compares the configured version
 * code with the build's and then either offers an update dialog or shows a toast.
 */
package com.gallavex.surface;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.solrovex.subway.app.DebugActivity;
import com.solrovex.subway.app.FavouriteActivity;

public class MenuController {
    /**
     * Counts logo taps for the life of this controller and is never reset: taps 5 and 10 turn
     * logging on, and tap 6 turns it off again.
     */
    public int clickCount;

    public MainBinding binding;

    public void bind(final Context context, MainBinding binding, PlayerListener playerListener) {
        this.binding = binding;

        // While the config's openDrawer flag is false, the menu panel is opened and then
        // enableOpenDrawer is called.
        if(!AppConfigManager.getInstance().getConfig().openDrawer) {
            binding.drawerLayout.openDrawer(binding.menu.menuPanel);
            AppConfigManager.getInstance().enableOpenDrawer();
        }

        binding.menu.logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MenuController.this.clickCount ++;
                // logging is on after every fifth tap
                Logger.enabled = (MenuController.this.clickCount % 5 == 0);
            }
        });

        binding.content.toolbar.toolbar.setNavigationIcon(R.drawable.icon_menu);
        binding.content.toolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.open();
            }
        });



        binding.menu.homeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.close();
                playerListener.showHome();
            }
        });


        binding.menu.storeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.close();
                AppLinks.openStore(context);
            }
        });

        binding.menu.privacyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.close();
                playerListener.showPrivacyPolicy();
            }
        });


        binding.menu.shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.close();
                AppLinks.shareApp(context);
            }
        });


        // The label is the version string resource followed directly by VERSION_NAME, with no
        // separator added here.
        binding.menu.versionView.setText(context.getString(R.string.text_version) + BuildConfig.VERSION_NAME);
        binding.menu.versionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a strictly higher configured code offers an update; an equal or lower code
                // shows the up-to-date toast.
                if(AppConfigManager.getInstance().getConfig().versionCode > BuildConfig.VERSION_CODE) {
                    String msg = AppConfigManager.getInstance().getConfig().updateLog;
                    if(TextUtils.isEmpty(msg)) {
                        msg = context.getString(R.string.text_need_update_app);
                    }
                    // The negative button opens the store, and BaseDialog dismisses the dialog
                    // after the listener returns.
                    MessageDialog dialog = new MessageDialog.Builder(context)
                            .setMessageText(msg)
                            .setNegativeListener(new DialogViewListener() {
                                @Override
                                public void onDialogView(View dialogView, BaseDialog baseDialog) {
                                    AppLinks.openStore(context);
                                }
                            })
                            .build();
                    // build has already shown the dialog, so the configured cancelability applies
                    // to a dialog that is already on screen.
                    dialog.setCancelable(AppConfigManager.getInstance().getConfig().updateCancelable);
                    dialog.show();
                } else {
                    ToastManager.getInstance().showStringResource(R.string.text_app_is_last_version);
                }
            }
        });

        binding.content.favouriteTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavouriteActivity.start(context);
            }
        });


        binding.menu.feedbackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.openUrl(context, "https://forms.example/feedback");
            }
        });

        binding.menu.debugItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugActivity.start(context);
            }
        });

    }
}
