/*
 * Posts a status-bar notification whose tap opens Main, with the body prefixed by the current time
 * as HH:mm:ss; blank messages are dropped.
 */
package com.tellanex.greenhouse.xiaomi.data;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tellanex.greenhouse.xiaomi.Main;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SystemNotify {
	// 消息提示的ID
	private static int messageNotificationID = 1000;
	private static Notification messageNotification = null;
	private static NotificationManager messageNotificatioManager = null;
	private static PendingIntent messagePendingIntent = null;
	private static SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

	public static void notify(Context context, String head, String message) {
		if (message == null || message.trim().length() == 0)
			return;
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(
				android.R.drawable.bottom_bar, message,
				System.currentTimeMillis());
		// 点击状态栏的图标出现的提示信息设置

		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(context, Main.class), 0);
		notification.setLatestEventInfo(context, head, sdf.format(new Date())
				+ message, contentIntent);
		// 点击状态栏的图标出现的详细信息设置

		notification.defaults |= Notification.DEFAULT_SOUND;// 声音默认
		notification.defaults |= Notification.DEFAULT_VIBRATE;// 震动默认
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;// 指示灯
		// This assignment replaces the defaults set just above with DEFAULT_ALL, which covers
		// sound, vibration and lights.
		notification.defaults = Notification.DEFAULT_ALL;

		// Using the title's hash as the ID means a new notice for the same zone replaces its
		// previous one.
		nm.notify(head.hashCode(), notification);// 把Notification传递给NotificationManager
	}

}
