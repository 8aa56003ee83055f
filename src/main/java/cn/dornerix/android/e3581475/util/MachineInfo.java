/*
 * Supplies a device identifier, which MainActivity sends with feedback.
 */
package cn.dornerix.android.e3581475.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 设备信息
 */
public class MachineInfo {

	/**
	 * 设备号：TelephonyManager 的 device id，设备不提供时用 ANDROID_ID
	 */
	public static String getImei(Context context) {
		String imei = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
		} catch (SecurityException e) {
			// Android 10 起普通应用不能读取 device id
		}
		// Falls back to ANDROID_ID when the device id is null, empty, or could not be read.
		if (imei == null || "".equals(imei)) {
			imei = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}
		return imei;
	}

}
