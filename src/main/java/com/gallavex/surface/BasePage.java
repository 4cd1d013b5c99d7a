/*
 * Abstract fragment base. onAttach stores the activity. onCreateView inflates the binding returned
 * by createBinding, calls setupViews and returns the binding's root. onViewCreated then calls
 * onViewReady, so subclasses can rely on that order: binding, then setupViews, then onViewReady.
 */
package com.gallavex.surface;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BasePage<VB extends BaseBinding> extends Fragment {
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * runOnUiThread and postDelayed post through it, so construction must happen on the main
     * thread.
     */
    public Handler handler = new Handler();
    public Activity activity;
    public VB binding;

    /**
     * 运行在UI线程
     * @param action 要运行的方法
     */
    public void runOnUiThread(final Runnable action) {
        Runnable uiRunner = new Runnable() {
            @Override
            public void run() {
                try {
                    action.run();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        Looper myLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        // On the main thread the action runs synchronously. From any other thread it is posted.
        // Both paths catch and print any exception the action throws.
        if (myLooper==mainLooper) {
            uiRunner.run();
        } else {
            handler.post(uiRunner);
        }
    }

    public final void postDelayed(Runnable task, long delayMillis) {
        HandlerScheduler.postDelayed(handler, task, delayMillis);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createBinding must return a fresh binding, because inflateDefault fills that object and
        // it becomes the root view.
        binding = createBinding().inflateDefault(inflater);
        setupViews(inflater);
        return binding.getRootView();
    }

    public void setupViews(LayoutInflater inflater) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
    }

    public void onViewReady() {

    }

    public abstract VB createBinding();

    public boolean onBackPressed() {
        // The default handling finishes the host activity and reports the press as not consumed.
        // onAttach must have run first, or `activity` is null.
        activity.finish();
        return false;
    }
}
