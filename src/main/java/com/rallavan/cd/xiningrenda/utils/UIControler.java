/*
 * Starts an activity by class, optionally attaching a bundle under the extra key "Bundle", and can
 * close the calling activity afterwards. The shorter overload passes no bundle.
 */
package com.rallavan.cd.xiningrenda.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UIControler {

    public static void intentActivity(Context context, Class<?> cls, boolean finish) {
        intentActivity(context, cls, null, finish);
    }

    /**
     * The target reads the bundle with getIntent().getBundleExtra("Bundle"). finish closes the
     * calling Activity.
     */
    public static void intentActivity(Context context, Class<?> cls, Bundle bundle, boolean finish) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtra("Bundle", bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting from a non-activity context needs a new task flag. In that case finish is
            // ignored, because there is no activity to close.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
