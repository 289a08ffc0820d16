/*
 * Sends form-encoded POST calls to the configured web service, naming the call in a "c" query
 * parameter, and returns the reply body as text. isCMWAP checks whether the active mobile
 * connection's APN is "cmwap". When it is, startUrlCheck routes the request through a fixed HTTP
 * proxy.
 */
package com.dorrevel.zzxingce.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrevel.zzxingce.YaotiaApplication;
import com.dorrevel.zzxingce.config.MidasConfig;

import java.util.List;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class UrlDataHandler {
	public static String startUrlCheck(String methodName,
			List<BasicNameValuePair> params) {
		boolean useProxy = isCMWAP();
		// For example, methodName "Register" gives WSURL followed by "?c=Register", and the params
		// travel in the UTF-8 body, not the URL.
		String destUrl = MidasConfig.WSURL + "?c=" + methodName;

		HttpEntityEnclosingRequestBase httpRequest = new HttpPost(destUrl);
		String strResult = "";
		try {

			httpRequest.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			// A new client is built on every call, so no connections or cookies carry over between
			// calls.
			DefaultHttpClient httpclient = new DefaultHttpClient();
			if (useProxy) {
				HttpHost proxy = new HttpHost("10.0.0.172",
						80, "http");
				// 设置代理
				httpclient.getParams().setParameter(
						ConnRoutePNames.DEFAULT_PROXY, proxy);
			}

			HttpResponse httpResponse = httpclient.execute(httpRequest);
			// Only a 200 reply yields its body. Any other status, or any exception, returns an
			// empty string, which callers must treat as failure.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(httpResponse.getEntity());
			}

		} catch (Exception e) {
			e.getStackTrace();
		}
		return strResult;
	}

	public static boolean isCMWAP() {
		boolean result = false;
		ConnectivityManager conManager = (ConnectivityManager) YaotiaApplication
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conManager.getActiveNetworkInfo();
		// Wi-Fi, or no network at all, gives a null APN, so the proxy is chosen only on mobile
		// data.
		String currentAPN = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE ? info.getExtraInfo() : null;
		if (null != currentAPN&&currentAPN != ""&&currentAPN.equals("cmwap")) {
			result = true;
		} 
		return result;
	}
}
