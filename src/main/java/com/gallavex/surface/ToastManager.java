/*
 * Lazily created singleton that shows at most one toast at a time, built from the application
 * context. Each show cancels the previous toast, runs on the main thread either directly or
 * through SubWayApp.instance.post, and reflectively replaces the toast's internal handler with a
 * wrapper that swallows exceptions from handleMessage. The post methods resolve the text when they
 * are called and hand a show runnable to HandlerScheduler with an optional delay.
 */
package com.gallavex.surface;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.solrovex.subway.SubWayApp;

import java.lang.reflect.Field;

/**
 * Toast工具，通过反射包装Toast内部的Handler，捕获显示时抛出的异常
 */
public class ToastManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully constructed
     * instance to other threads.
     */
    public volatile static ToastManager instance = null;
    /**
     * The toast currently shown; it is only read and replaced inside the runnable in showToast,
     * which runs on the main thread.
     */
    public Toast mToast = null;

    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }

        return instance;
    }

    public void postStringResource(Handler handler, int strResId, int length) {
        // The string resource is resolved when the call is made, not when the toast is shown.
        schedule(handler, SubWayApp.instance.getString(strResId), length, 0L);
    }

    public void postStringResourceDelayed(Handler handler, int strResId, int length, long delayMillis) {
        schedule(handler, SubWayApp.instance.getString(strResId), length, delayMillis);
    }

    public void postText(Handler handler, String txt, int length) {
        schedule(handler, txt, length, 0L);
    }

    /**
     * The text and length are captured now; the toast is built when the scheduled runnable runs.
     */
    public void schedule(Handler handler, String str, int length, long delayMillis) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showToast(str, length);
            }
        };

        HandlerScheduler.schedule(handler, runnable, delayMillis);
    }

    public void showStringResource(int strResId) {
        showToast(SubWayApp.instance.getString(strResId), Toast.LENGTH_SHORT);
    }

    public void showText(final String pText) {
        showToast(pText, Toast.LENGTH_SHORT);
    }

    public void showStringResource2(int strResId) {
        showToast(SubWayApp.instance.getString(strResId), Toast.LENGTH_SHORT);
    }

    public void showText2(final String pText) {
        showToast(pText, Toast.LENGTH_SHORT);
    }

    public void showToast(final String text, final int length) {
        // Null or empty text returns early and leaves any toast already on screen untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // Cancelling the previous toast replaces it immediately instead of queuing the
                    // new one behind it.
                    if (mToast != null) {
                        mToast.cancel();
                        mToast = null;
                    }

                    mToast = Toast.makeText(SubWayApp.instance, text, length);

                    hookToastHandler(mToast);

                    mToast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Runs inline when already on the main looper; other threads post to the application.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            SubWayApp.instance.post(runnable);
        }
    }

    /**
     * Reads the toast's "mTN" field, then that object's "mHandler" field, and swaps in a wrapper
     * around the original handler. Any Throwable, such as a missing field, is swallowed and leaves
     * the toast unwrapped.
     */
    public static void hookToastHandler(Toast toast) {
        try {
            Field sField_TN = Toast.class.getDeclaredField("mTN");
            sField_TN.setAccessible(true);

            Object tn = sField_TN.get(toast);

            Field sField_TN_Handler = tn.getClass().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);

            Handler preHandler = (Handler) sField_TN_Handler.get(tn);

            ToastHandlerWrapper toastHandlerWrapper = new ToastHandlerWrapper(preHandler);

            sField_TN_Handler.set(tn, toastHandlerWrapper);
        } catch (Throwable e) {
        }
    }

    /**
     * Handler() binds to the calling thread's looper, which is the main thread when created from
     * showToast. Messages reaching this wrapper are handled by the original handler, and any
     * exception it throws is dropped.
     */
    public static class ToastHandlerWrapper extends Handler {
        public Handler delegate;

        public ToastHandlerWrapper(Handler impl) {
            delegate = impl;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (Exception ignored) {

            }
        }
    }
}
