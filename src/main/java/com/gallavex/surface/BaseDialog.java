/*
 * Base for the app's dialogs. It creates a view binding of the subclass's type argument by
 * reflection and inflates it in onCreate. It sizes and places the window, adds the dialog to
 * DialogManager on show and removes it on dismiss. Subclasses fill views in onBindView and may
 * hook onViewReady. Set width, matchHeight and overlay before the first show, because onCreate
 * reads them once. Button clicks go through onPositiveClick or onNegativeClick, which call the
 * optional listener and then dismiss.
 */
package com.gallavex.surface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Type;

public abstract class BaseDialog<VB extends BaseBinding> extends AlertDialog {
    /**
     * A no-argument Handler binds to the Looper of the thread that builds it, so dialogs must be
     * built on a thread with a Looper, normally the main thread.
     */
    public Handler handler = new Handler();
    /**
     * Stays null if the reflective step in the constructor fails; onCreate reads it without a
     * check.
     */
    public VB binding;
    public View rootView;

    public Context context;
    public LayoutInflater inflater;

    /**
     * Window width in pixels; 0, the default, makes onCreate use getDialogWidth instead.
     */
    public int width;
    /**
     * When true, onCreate also sets the window height from getDialogHeight; otherwise the theme's
     * height stays.
     */
    public boolean matchHeight = false;
    /**
     * Read only in onCreate, so changing it after the first show does not change the window type.
     */
    public boolean overlay;

    public DialogViewListener positiveListener;
    public DialogViewListener negativeListener;

    public BaseDialog(Context context) {
        this(context, R.style.dialog_alert);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Dialogs start non-cancelable; withCancelable or setCancelable can change that later.
        this.setCancelable(false);
        this.inflater = LayoutInflater.from(this.context);
        // the binding is created from the class given as type argument
        ParameterizedTypeImpl.forEachSuperclassTypeArgument(getClass(), new TypeCallback() {
            @Override
            public void onType(Type type) {
                try {
                    // Needs a public no-argument constructor on the binding class; any failure is
                    // printed and leaves binding null.
                    final Object bindObject = ((Class)type).newInstance();
                    bindContent(BaseDialog.this, bindObject);
                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    public static void bindContent(final BaseDialog dialog, final Object contentView) {
        dialog.setBinding(contentView);
    }

    private void setBinding(final Object contentView) {
        // An object that is not a BaseBinding is ignored, so binding keeps its previous value.
        if(contentView instanceof BaseBinding) {
            this.binding = (VB) contentView;
        }
    }

    /**
     * Goes through the overriding dismiss, so the dialog also leaves DialogManager; a null
     * argument does nothing.
     */
    public static void dismissSafely(final BaseDialog baseDialog) {
        if(baseDialog != null) {
            baseDialog.dismiss();
        }
    }

    /**
     * Unlike dismiss, this does not remove the dialog from DialogManager; any exception from
     * closing is swallowed.
     */
    public void dismissInternal() {
        try{
            HandlerScheduler.cancel(this.handler);
            super.dismiss();
        } catch (final Exception ex) {
        }
    }


    public int getGravity() {
        return Gravity.CENTER;
    }

    public void onViewReady() {

    }

    public abstract void onBindView(View view);

    /**
     * Landscape returns a fixed 360 dp. Portrait leaves 13 dp on each side: if dpToPx(13) is 39 on
     * a 1080-pixel-wide screen, the result is 1080 - 78 = 1002.
     */
    public int getDialogWidth() {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        if (width > height) {
            return DisplayHelper.getInstance().dpToPx(360.0F);
        } else {
            return width - 2 * DisplayHelper.getInstance().dpToPx(13.0F);
        }
    }

    /**
     * Landscape uses the screen height minus 13 dp per side; portrait returns the same value as
     * getDialogWidth, taken from the screen width.
     */
    public int getDialogHeight() {
        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        if (width > height) {
            return height - 2 * DisplayHelper.getInstance().dpToPx(13.0F);
        } else {
            return width - 2 * DisplayHelper.getInstance().dpToPx(13.0F);
        }
    }

    @Override
    public void dismiss() {
        try{
            HandlerScheduler.cancel(this.handler);
            super.dismiss();
        } catch (final Exception ex) {
        }
        // Sits outside the try, so the dialog is removed from DialogManager even when the
        // framework dismiss throws.
        DialogManager.getInstance().removeDialog(this);

    }

    public Context getThemedContext() {
        return GeneralUtils.unwrapActivity(context);
    }

    public boolean isOverlay() {
        return overlay;
    }

    /**
     * The listener runs before dismiss, so it can still read the dialog's views; dismiss is
     * skipped only if the listener throws.
     */
    public void onPositiveClick(final View v) {
        if(this.positiveListener != null) {
            this.positiveListener.onDialogView(v, this);
        }
        dismiss();
    }

    public void onNegativeClick(final View v) {
        if(this.negativeListener != null) {
            this.negativeListener.onDialogView(v, this);
        }
        dismiss();
    }

    /**
     * Posts go through the dialog's own handler, the same one dismiss passes to
     * HandlerScheduler.cancel.
     */
    public void postRunnable(final Runnable runnable) {
        HandlerScheduler.post(this.handler, runnable);
    }

    public void postRunnableDelayed(final Runnable runnable, final long delayMillis) {
        HandlerScheduler.postDelayed(this.handler, runnable, delayMillis);
    }


    /**
     * Final so every dialog runs the same order: size and gravity, background, optional overlay
     * type, then inflate, setContentView, onBindView and onViewReady.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        if (this.width == 0) {
            layoutParams.width = getDialogWidth();
        } else {
            layoutParams.width = this.width;
        }
        if (this.matchHeight) {
            layoutParams.height = getDialogHeight();
        }

        layoutParams.gravity = getGravity();
        // A transparent drawable replaces the theme's window background, so only the inflated
        // layout draws.
        InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 0, 0, 0, 0);
        window.setBackgroundDrawable(insetDrawable);

        if(this.isOverlay()) {
            try {
                final WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                // vivo devices get the system alert window type
                if (!Build.DEVICE.toLowerCase().contains("vivo")) {
                    // On Android O and later an app overlay window uses TYPE_APPLICATION_OVERLAY;
                    // earlier releases get TYPE_PHONE; any failure here is printed and the window
                    // keeps its type.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        lp.type = WindowManager.LayoutParams.TYPE_PHONE;
                    }
                } else {
                    lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            // If binding is null or inflation throws, the exception is printed and the remaining
            // steps, including onBindView and onViewReady, are skipped.
            binding.inflateDefault(inflater);
            this.rootView = binding.getRootView();
            this.setContentView(this.rootView);
            this.onBindView(this.rootView);
            this.onViewReady();
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * findViewById finds views only after setContentView, so call this from onBindView or later;
     * an id that is not found passes null and setting the listener throws.
     */
    public void bindPositiveClickById(final int resId) {
        bindPositiveClick(findViewById(resId));
    }

    public void bindPositiveClick(final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.this.onPositiveClick(view);
            }
        });
    }


    public BaseDialog setPositiveListener(final DialogViewListener positiveListener) {
        this.positiveListener = positiveListener;
        return this;
    }

    public BaseDialog setDismissListener(final DialogInterface.OnDismissListener listener) {
        this.setOnDismissListener(listener);
        return this;
    }

    @Override
    public void show() {
        // The framework show runs onCreate on first display, so the views exist before the dialog
        // is added to DialogManager.
        super.show();
        DialogManager.getInstance().addDialog(this.context, this);
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    public void bindNegativeClickById(final int resId) {
        bindNegativeClick(findViewById(resId));
    }

    public void bindNegativeClick(final View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseDialog.this.onNegativeClick(view);
            }
        });
    }

    public BaseDialog setNegativeListener(final DialogViewListener negativeListener) {
        this.negativeListener = negativeListener;
        return this;
    }

    /**
     * Overrides the non-cancelable default from the constructor and returns this for chaining.
     */
    public BaseDialog withCancelable(final boolean cancelable) {
        this.setCancelable(cancelable);
        return this;
    }

}
