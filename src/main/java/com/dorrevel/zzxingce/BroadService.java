/*
 * Receives the update broadcasts that LoadService sends, shows the title as a toast and posts a
 * notification with the title and info. A flag of 2 (new expert replies) makes the notification
 * open ChatActivity. Any other flag opens MainZZXC, including the default 0 when the extra is
 * missing.
 */
package com.dorrevel.zzxingce;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dorrevel.zzxingce.tool.NotificationFactory;

/**
 * 广播服务.
 * 接收更新广播，提示并显示通知
 */
public class BroadService extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
      Log.d("MyTag", "onclock......................");
      String title=intent.getStringExtra("title");
      String info=intent.getStringExtra("info");
      int flag=intent.getIntExtra("flag", 0);
      Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
      
      if (flag==2) {
      	NotificationFactory.showNotification(context, title, info, ChatActivity.class);
		}else if (flag==1) {
			NotificationFactory.showNotification(context, title, info, MainZZXC.class);
		}else {
	      	NotificationFactory.showNotification(context, title, info, MainZZXC.class);

		}
	 
  }
}
