/*
 * Shows the info_xiaohei layout as a screen, and its back handler finishes the activity so the
 * user returns to the screen that opened it.
 */
package com.dorrevel.zzxingce;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 小黑（备考专家）的资料界面
 */
public class InfoXiaohei extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_xiaohei);
	}

	public void btn_back(View v) {
		this.finish();
	}
}
