/*
 * Builds a dialog with no title bar from the alert_dialog_util layout. The Builder collects the
 * title, the message and up to two buttons. create() inflates the layout, hides the parts that
 * were not given, and wires each shown button either to its listener or to dismissing the dialog.
 */
package com.rallavan.cd.xiningrenda.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rallavan.cd.xiningrenda.R;

/**
 * A title, a message and two buttons. A button with a listener leaves closing to it
 * (dialog.dismiss()); one without simply closes the dialog.
 */
public class AlertDialogUtil extends Dialog {

    public AlertDialogUtil(Context context) {
        super(context);
    }

    /**
     * Each setter returns the same Builder, so calls can be chained. Nothing is shown until
     * create() is called and the caller shows the returned dialog.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public AlertDialogUtil create() {
            // dialog is final because the click listeners made in bindButton capture it.
            final AlertDialogUtil dialog = new AlertDialogUtil(context);
            // The no-title feature must be requested before setContentView. Requesting it
            // afterwards throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_util, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.alert_dialog_title);
            TextView tvMessage = (TextView) view.findViewById(R.id.alert_dialog_message);
            tvTitle.setText(title);
            // A null title hides the title view. An empty string still shows it as a blank line.
            tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
            tvMessage.setText(message);
            bindButton(dialog, (TextView) view.findViewById(R.id.alert_dialog_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) view.findViewById(R.id.alert_dialog_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // The divider between the buttons is hidden unless both buttons are shown. For
            // example, with only setPositiveButton called, the negative button and the divider are
            // both GONE and a single button remains.
            if (positiveText == null || negativeText == null) {
                view.findViewById(R.id.alert_dialog_divider).setVisibility(View.GONE);
            }
            dialog.setContentView(view);
            return dialog;
        }

        /**
         * which is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can tell
         * the two buttons apart.
         */
        private void bindButton(final Dialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // A button with null text is hidden and gets no click handler.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is given, the dialog stays open until that listener
                    // dismisses it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
