/*
 * Shows short centered toasts and records the last text and time, which showSingle checks. show
 * always displays its toast and also resets that record.
 */
package com.rallavan.cd.xiningrenda.utils;

import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

	private static String beforText;
	private static long beforTime;

	public static void show(String text) {
		Toast toast = Toast.makeText(UIUtils.getContext(), text,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		beforText = text;
		beforTime = System.currentTimeMillis();
	}

	/**
	 * 距上次提示超过50秒且内容与上次不同时才提示
	 */
	public static void showSingle(String text) {
		// Both conditions must hold. On first use beforTime is 0 and beforText is null, so the
		// toast shows. A suppressed call leaves the record untouched.
		if (System.currentTimeMillis() - beforTime >= 50000) {
			if (!text.equals(beforText)) {
				Toast toast = Toast.makeText(UIUtils.getContext(), text,
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				beforText = text;
				beforTime = System.currentTimeMillis();
			}

		}
	}
}
