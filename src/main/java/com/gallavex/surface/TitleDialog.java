/*
 * Dialog that shows a single title text. onBindView writes titleText once the layout exists.
 * setTitleText stores new text and also updates the view when it is already bound.
 */
package com.gallavex.surface;

import android.content.Context;
import android.view.View;

public class TitleDialog extends BaseDialog<TitleDialogBinding> {
    public CharSequence titleText;

    public TitleDialog(Context context) {
        super(context);
    }

    @Override
    public void onBindView(View view) {
        binding.titleView.setText(titleText);
    }

    public TitleDialog setTitleText(final CharSequence txt) {
        titleText = txt;
        if(this.binding != null && binding.titleView != null) {
            binding.titleView.setText(titleText);
        }
        return this;
    }
}
