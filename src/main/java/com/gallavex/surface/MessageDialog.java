/*
 * Message dialog on a TipDialog binding, with a title, a message and up to three buttons. Builder
 * collects texts, string resources and listeners, and build copies them onto a new dialog and
 * shows it. Showing it runs onCreate, whose onBindView call pushes the fields into the views. For
 * each text, a resource id above 0 wins over the plain text; with neither set, the layout's own
 * text stays. A neutral label switches the dialog to its one-button form.
 */
package com.gallavex.surface;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

public class MessageDialog extends BaseDialog<TipDialog> {
    public CharSequence titleText;
    public int titleRes;
    public CharSequence messageText;
    public int messageRes;
    public boolean centerMessage;
    public CharSequence positiveText;
    public int positiveRes;
    public CharSequence negativeText;
    public int negativeRes;
    public CharSequence neutralText;
    public int neutralRes;
    public DialogViewListener neutralListener;

    /**
     * Repeats the base class's non-cancelable default; callers can change it after building.
     */
    public MessageDialog(Context context) {
        super(context);
        this.setCancelable(false);
    }

    @Override
    public void onBindView(View view) {
        // A resource id beats text; with neither set, the layout's default title remains.
        if(this.titleRes > 0) {
            this.binding.titleView.setText(this.titleRes);
        } else if(!TextUtils.isEmpty(this.titleText)) {
            this.binding.titleView.setText(this.titleText);
        }

        if(this.messageRes > 0) {
            this.binding.contentView.setText(this.messageRes);
        }  else if(!TextUtils.isEmpty(this.messageText)) {
            this.binding.contentView.setText(this.messageText);
        }
        // TEXT_ALIGNMENT_GRAVITY makes the text alignment follow the gravity just set, so both are
        // needed to center each line.
        if(this.centerMessage) {
            this.binding.contentView.setGravity(Gravity.CENTER);
            this.binding.contentView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
        }


        if(this.positiveRes > 0) {
            this.binding.confirmButton.positiveButton.setText(this.positiveRes);
        } else if(!TextUtils.isEmpty(this.positiveText)) {
            this.binding.confirmButton.positiveButton.setText(this.positiveText);
        }
        // A click runs positiveListener, then dismiss; the button is wired even when no label was
        // set.
        this.bindPositiveClick(this.binding.confirmButton.positiveButton);

        if(this.negativeRes > 0) {
            this.binding.confirmButton.negativeButton.setText(this.negativeRes);
        } else if(!TextUtils.isEmpty(this.negativeText)) {
            this.binding.confirmButton.negativeButton.setText(this.negativeText);
        }
        this.bindNegativeClick(this.binding.confirmButton.negativeButton);

        // a neutral button replaces the positive/negative pair
        if(this.neutralRes > 0 || !TextUtils.isEmpty(this.neutralText)) {

            if(this.neutralRes > 0) {
                this.binding.cancelButton.neutralButton.setText(this.neutralRes);
            } else {
                this.binding.cancelButton.neutralButton.setText(this.neutralText);
            }
            this.binding.cancelButton.neutralButton.setVisibility(View.VISIBLE);
            // Works like the base positive and negative handling, with its own listener field:
            // listener first, then dismiss.
            this.binding.cancelButton.neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(MessageDialog.this.neutralListener != null) {
                        MessageDialog.this.neutralListener.onDialogView(view, MessageDialog.this);
                    }
                    MessageDialog.this.dismiss();
                }
            });

            this.binding.confirmButton.container.setVisibility(View.GONE);
        } else {
            // Both visibilities are set here so the layout's defaults don't decide which form
            // shows.
            this.binding.cancelButton.neutralButton.setVisibility(View.GONE);
            this.binding.confirmButton.container.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Its fields mirror the dialog's, and every setter returns this for chaining.
     */
    public static class Builder {
        public Context context;
        public DialogViewListener positiveListener;
        public DialogViewListener negativeListener;
        public DialogViewListener neutralListener;

        public CharSequence titleText;
        public int titleRes;
        public CharSequence messageText;
        public int messageRes;
        public boolean centerMessage;
        public CharSequence positiveText;
        public int positiveRes;
        public CharSequence negativeText;
        public int negativeRes;
        public CharSequence neutralText;
        public int neutralRes;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveListener(DialogViewListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(DialogViewListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveRes(int res) {
            this.positiveRes = res;
            return this;
        }

        public Builder setTitleRes(int res) {
            this.titleRes = res;
            return this;
        }

        public Builder setTitleText(CharSequence txt) {
            this.titleText = txt;
            return this;
        }

        public Builder setNegativeRes(int res) {
            this.negativeRes = res;
            return this;
        }

        public Builder setPositiveText(CharSequence txt) {
            this.positiveText = txt;
            return this;
        }

        public Builder setNegativeText(CharSequence txt) {
            this.negativeText = txt;
            return this;
        }

        public Builder setNeutralListener(DialogViewListener listener) {
            this.neutralListener = listener;
            return this;
        }

        public Builder setNeutralRes(int res) {
            this.neutralRes = res;
            return this;
        }

        public Builder setNeutralText(CharSequence txt) {
            this.neutralText = txt;
            return this;
        }

        public Builder setMessageRes(int res) {
            this.messageRes = res;
            return this;
        }

        public Builder setMessageText(CharSequence txt) {
            this.messageText = txt;
            return this;
        }

        public Builder setCenterMessage(boolean value) {
            this.centerMessage = value;
            return this;
        }

        /**
         * Shows the dialog before returning, and onBindView runs during that show, so fields
         * changed on the returned dialog afterwards never reach its views. It must run on a thread
         * with a Looper, because BaseDialog creates a Handler.
         */
        public MessageDialog build() {
            final MessageDialog dialog = new MessageDialog(this.context);

            // Copies only the winning value of each res/text pair, with the same priority that
            // onBindView applies.
            if(this.titleRes > 0) {
                dialog.titleRes = this.titleRes;
            } else if(!TextUtils.isEmpty(this.titleText)) {
                dialog.titleText = this.titleText;
            }

            if(this.messageRes > 0) {
                dialog.messageRes = this.messageRes;
            } else if(!TextUtils.isEmpty(this.messageText)) {
                dialog.messageText = this.messageText;
            }
            dialog.centerMessage = this.centerMessage;


            if(this.positiveRes > 0) {
                dialog.positiveRes = this.positiveRes;
            } else if(!TextUtils.isEmpty(this.positiveText)) {
                dialog.positiveText = this.positiveText;
            }

            if(this.negativeRes > 0) {
                dialog.negativeRes = this.negativeRes;
            } else if(!TextUtils.isEmpty(this.negativeText)) {
                dialog.negativeText = this.negativeText;
            }

            // Null listeners are allowed; the click handlers check for null before calling them.
            dialog.positiveListener = this.positiveListener;
            dialog.negativeListener = this.negativeListener;

            // Neutral values are copied unfiltered; onBindView decides between them.
            dialog.neutralRes = this.neutralRes;
            dialog.neutralText = this.neutralText;
            dialog.neutralListener = this.neutralListener;

            dialog.show();

            return dialog;
        }
    }
}
