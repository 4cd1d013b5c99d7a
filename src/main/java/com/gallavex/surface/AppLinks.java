/*
 * Builds this app's store page address from its package name, then opens it or shares it as plain
 * text after a localized prefix. It can also open any given URL. All three go through one private
 * launcher.
 */
package com.gallavex.surface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Links out of the app: this app's store page, sharing the app, and web pages.
 */
public class AppLinks {
    public static String storeUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    public static void openStore(Context context) {
        openUrl(context, storeUrl(context));
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.text_share_content) + storeUrl(context));
        startActivity(context, intent);
    }

    public static void openUrl(Context context, String url) {
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void startActivity(Context context, Intent intent) {
        // Without an Activity there is no task to start into, so the new-task flag is added; start
        // failures, such as no handling app, are only logged.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
