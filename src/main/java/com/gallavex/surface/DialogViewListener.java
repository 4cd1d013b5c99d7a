/*
 * Callback receiving a dialog's root view together with the dialog itself.
 */
package com.gallavex.surface;

import android.view.View;

public interface DialogViewListener {
    void onDialogView(View rootView, BaseDialog dialog);
}
