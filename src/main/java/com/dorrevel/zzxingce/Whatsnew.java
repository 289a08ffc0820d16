/*
 * Shows the whats_door layout; its start handler opens the main screen.
 */
package com.dorrevel.zzxingce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 第一次启动时的更新界面
 */
public class Whatsnew extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whats_door);
	}

	// 开始使用，进入主界面
	public void startbutton(View v) {
		startActivity(new Intent(this, MainZZXC.class));
		// Finishing removes this screen from the back stack, so Back on the main screen does not
		// return here.
		this.finish();
	}
}
