/*
 * Checks that SystemNotify.notify posts a message under its title with the time of day in front,
 * and that tapping the notification opens Main.
 */
package com.tellanex.greenhouse.xiaomi.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.tellanex.greenhouse.xiaomi.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class SystemNotifyTest {

	@Test
	public void postsUnderTheTitleWithTheTimeAndOpensMain() {
		Context context = RuntimeEnvironment.getApplication();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

		SystemNotify.notify(context, "A1号区", ",温度过高:30.0℃");
		// A message of a single space posts nothing, which leaves one notification.
		SystemNotify.notify(context, "A2号区", " ");

		assertEquals(1, notifications.size());
		Notification n = notifications.getNotification("A1号区".hashCode());
		assertEquals("A1号区", shadowOf(n).getContentTitle());
		// The content text is the time as two-digit hours, minutes and seconds, followed directly
		// by the message, whose leading comma separates the two.
		assertTrue(shadowOf(n).getContentText().toString().matches("\\d\\d:\\d\\d:\\d\\d,温度过高:30.0℃"));
		// The content intent targets Main's component.
		assertEquals(Main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
