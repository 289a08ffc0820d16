/*
 * Wraps the system TelephonyManager to read the device's line-1 number, turning a null answer into
 * an empty string so callers need no null check.
 */
package com.dorrevel.zzxingce.tool;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 读取手机SIM卡信息
 */
public class SIMCardInfo {
	private TelephonyManager telephonyManager;

	public SIMCardInfo(Context context) {
		telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * 本机号码，SIM卡未写入号码时为""
	 */
	public String getNativePhoneNumber() {
		String number = telephonyManager.getLine1Number();
		return number == null ? "" : number;
	}
}
