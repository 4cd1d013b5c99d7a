/*
 * Dialog with two buttons on BaseDialog's binding. The rate button, labelled from text_rate_us,
 * calls AppLinks.openStore and then closes the dialog; the cancel button only closes it.
 */
package com.gallavex.surface;

import android.content.Context;
import android.view.View;

public class RateUsDialog extends BaseDialog<RateUsDialogBinding> {

    public RateUsDialog(Context context) {
        super(context);
    }

    @Override
    public void onBindView(View view) {
        binding.confirmButton.rateUsButton.setText(R.string.text_rate_us);
        binding.confirmButton.rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks.openStore(context);
                dismiss();
            }
        });
        binding.confirmButton.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
