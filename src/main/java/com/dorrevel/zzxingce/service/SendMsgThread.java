/*
 * Posts one user message to the server on a background Runnable. run reads the device id stored
 * under M_USERNAME in the "app_setting" preferences and sends it with the message text as the
 * "AddMsg" call. The reply is not read, and any exception ends run quietly, so callers get no
 * success signal.
 */
package com.dorrevel.zzxingce.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.dorrevel.zzxingce.model.MessageBean;
import com.dorrevel.zzxingce.tool.SharedPreferenceHelper;
import com.dorrevel.zzxingce.tool.UrlDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ShowToast")
public class SendMsgThread implements Runnable {
	private static final String METHODNAME = "AddMsg";
	/**
	 * The default bean is replaced by the constructor. setMessage must be called before run for
	 * the new text to be sent.
	 */
	private MessageBean message = new MessageBean();
	private Context context;

	public SendMsgThread(MessageBean message, Context context) {
		this.message = message;
		this.context = context;
	}

	public MessageBean getMessage() {
		return message;
	}

	public void setMessage(MessageBean message) {
		this.message = message;
	}

	@Override
	public void run() {
		try {
			SharedPreferences sp = context.getSharedPreferences("app_setting",
					Activity.MODE_PRIVATE);
			String mobileId = SharedPreferenceHelper.getString(sp,
					SharedPreferenceHelper.M_USERNAME, "");
			List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			params.add(new BasicNameValuePair("message", message.getInfo()));
			params.add(new BasicNameValuePair("mobileid", mobileId));
			// The returned body is dropped, so a failed post, which yields an empty string, looks
			// the same as a successful one here.
			UrlDataHandler.startUrlCheck(METHODNAME, params);

		} catch (Exception e) {

		}
	}
}
