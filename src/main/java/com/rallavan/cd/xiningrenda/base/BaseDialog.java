/*
 * Base for dialogs anchored at the bottom or the centre of the screen. Subclasses supply the
 * content view and wire its listeners. showDialog builds an untitled Dialog around that view,
 * sizes it to full width and wrapped height, and shows it. The Dialog is kept in a field so that
 * closeDialog can dismiss it later; calling closeDialog before any showDialog does nothing.
 */
package com.rallavan.cd.xiningrenda.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog {

    protected Context mContext;
    protected boolean isCenter;
    protected Dialog dialog;

    public BaseDialog() {
    }

    public BaseDialog showDialog(Context context) {
        return showDialog(context, false);
    }

    /**
     * Any exception during setup is only printed, so the caller still gets this instance back even
     * when nothing was shown. Each call stores a new Dialog, so closeDialog then dismisses only
     * the most recent one.
     */
    public BaseDialog showDialog(Context context, boolean isCenters) {
        try {
            mContext = context;
            isCenter = isCenters;
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // The back key can cancel the dialog, but a tap outside it does not.
            dialog.setCanceledOnTouchOutside(false);
            View view = getDialogView();
            // Listeners are bound before setContentView, on the same view object that is then
            // placed in the dialog.
            initDialogListener(view, dialog);
            dialog.setContentView(view);

            Window dialogWindow = dialog.getWindow();
            if (isCenter) {
                dialogWindow.setGravity(Gravity.CENTER);
            } else {
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
            // Clearing the decor padding and using a MATCH_PARENT width lets the content reach
            // both screen edges; the null background removes the default dialog frame.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(null);

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public abstract View getDialogView();

    public abstract void initDialogListener(View view, Dialog dialog);

}
