/*
 * Process-wide singleton that builds a custom toast view in code: a rounded, semi-transparent
 * black panel with a bold white title above a smaller white message, centred on screen. Each show
 * call cancels the toast created by the previous call, so in a rapid series only the latest stays
 * up.
 */
package com.rallavan.cd.xiningrenda.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A centred toast with a bold title line over the message.
 */
public class ToastManager {

    /**
     * Created lazily by getInstance. It holds the application context, so no activity is kept
     * referenced.
     */
    private static ToastManager instance;
    private Context context;
    private Toast toast;

    private ToastManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastManager getInstance(Context context) {
        // Synchronized on the class so concurrent first calls create only one instance. Later
        // calls ignore their context argument.
        if (instance == null) {
            instance = new ToastManager(context);
        }
        return instance;
    }

    public void show(String title, String msg) {
        // Cancelling the previous toast first stops messages from queueing one after another.
        if (toast != null) {
            toast.cancel();
        }
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, e.g. 32 px at density 2.0. The message gets half of it as its top
        // spacing.
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC makes the background about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackgroundDrawable(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        layout.addView(tvTitle);

        TextView tvMsg = new TextView(context);
        tvMsg.setText(msg);
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setTextSize(14);
        tvMsg.setPadding(0, padding / 2, 0, 0);
        layout.addView(tvMsg);

        toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
