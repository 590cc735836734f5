package com.rallavan.cd.xiningrenda.httputils;

import android.content.Context;

import org.json.JSONObject;

public class HttpStatusUtil {

    /**
     * True when the reply's "code" is HttpCode.SUCCEED.
     */
    public static boolean isSucceed(Context context, JSONObject object) {
        return HttpCode.SUCCEED.equals(object.optString(HttpCode.STATUS_CODE));
    }
}
