/*
 * Shows a short toast with the given text, and does nothing when the text is null or empty.
 */
package com.talnelix.devices.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {
	public static void showToast(Context context, String strToast) {
		if (!TextUtils.isEmpty(strToast)) {
			Toast.makeText(context, strToast, Toast.LENGTH_SHORT).show();
		}
	}
}
