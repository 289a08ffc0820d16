/*
 * Posts a status-bar notification that opens the given activity class when tapped and clears
 * itself on tap.
 */
package com.dorrevel.zzxingce.tool;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorrevel.zzxingce.R;

public class NotificationFactory {
	public static void showNotification(Context context, String title, String info, Class<?> cls){
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = new Notification(R.drawable.notice, title, System.currentTimeMillis());
        n.flags = Notification.FLAG_AUTO_CANCEL;
        Intent i = new Intent(context, cls);
        // NEW_TASK lets a non-activity context start it, and CLEAR_TOP removes activities above an
        // existing instance of cls.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The app_name id serves as both request code and notification id, so each call replaces
        // the previous notification and updates its pending intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);
        n.setLatestEventInfo(context, title, info, contentIntent);
        nm.notify(R.string.app_name, n);
	}
}
