/*
 * Registers the stored phone number with the server on a background Runnable. run reads the phone
 * number, the id stored under M_USERNAME and a phone flag from the "app_setting" preferences, then
 * posts the number and id as the "Register" call through UrlDataHandler. On an "ok" status it
 * saves the flag as 2, so later runs send nothing.
 */
package com.dorrevel.zzxingce.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;
import com.dorrevel.zzxingce.tool.UrlDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.json.JSONTokener;

@SuppressLint("ShowToast")
public class RegisterThread implements Runnable {
	private static final String METHODNAME = "Register";
	private Context context;

	public RegisterThread(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			SharedPreferences sp = context.getSharedPreferences("app_setting",
					Activity.MODE_PRIVATE);
			String mobileId = SharedPreferenceHelper.getString(sp,
					SharedPreferenceHelper.M_USERNAME, "");
			String phonenumber = SharedPreferenceHelper.getString(sp,
					SharedPreferenceHelper.M_USERPHONE, "");
			// An unset flag reads as 1, so a phone saved before any flag was written still gets
			// registered.
			int phoneFlag = SharedPreferenceHelper.getInt(sp,
					SharedPreferenceHelper.M_USERPHONEFLAG, 1);
			// Flag 1 with a non-empty phone sends the request; flag 2, or an empty phone, skips it
			// entirely.
			if (phoneFlag < 2 && phonenumber.length() > 0) {
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("phonenumber", phonenumber));
				params.add(new BasicNameValuePair("mobileid", mobileId));
				String resultStr = UrlDataHandler.startUrlCheck(METHODNAME,
						params);
				JSONTokener jsonParser = new JSONTokener(resultStr);
				// startUrlCheck returns an empty string on a non-200 reply or an error, which
				// makes nextValue throw. That, or a reply that is not an object, ends in the catch
				// with the flag unchanged.
				JSONObject ret = (JSONObject) jsonParser.nextValue();
				if (ret.getString("status").equals("ok")) {
					SharedPreferenceHelper.saveIntValue(sp,
							SharedPreferenceHelper.M_USERPHONEFLAG, 2);
				}

			}
		} catch (Exception e) {

		}
	}
}
