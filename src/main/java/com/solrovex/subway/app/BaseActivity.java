package com.solrovex.subway.app;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gallavex.surface.FragmentProvider;

/**
 * Base screen: exposes itself as activity and a main-thread handler, and swaps fragments.
 */
public class BaseActivity extends AppCompatActivity {
    public BaseActivity activity;
    /**
     * Bound to the main looper, so tasks posted from background threads run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static void launch(Context context, Class<?> clazz, Bundle extras) {
        Intent intent = new Intent(context, clazz);
        if (extras != null) intent.putExtras(extras);
        // Outside an activity a new task is needed to start one.
        if (!(context instanceof BaseActivity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }

    /**
     * Adds a new fragment from the provider into the container when existing is null; otherwise
     * shows the existing one.
     */
    public void showFragment(int containerId, FragmentProvider provider, Fragment existing) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With a null existing, every call creates and adds a new fragment.
        if (existing == null) transaction.add(containerId, provider.createFragment());
        else transaction.show(existing);
        // commit is asynchronous, so the fragment is not attached yet when this returns.
        transaction.commit();
    }
}
