/*
 * Runs HouseWatcher's background thread over four zones of house A and one of house B, with rooms
 * A1 to A3 and B1 configured. It checks which rooms alarm by notification and by speech, and that
 * the silent modes post nothing. awaitRound reads the private thread field by reflection. tearDown
 * stops and joins that thread and resets the silent state that the tests change.
 */
package com.tellanex.greenhouse.xiaomi.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.tellanex.greenhouse.xiaomi.TextVoiceUtil;
import com.tellanex.greenhouse.xiaomi.communication.HouseComm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HouseWatcherTest {
	private Context context;
	private ShadowNotificationManager notifications;

	/** Waits until the watcher's thread has done a round and pauses, and returns that thread. */
	public static Thread awaitRound() throws Exception {
		// Polls up to 1000 times at 10 ms, about ten seconds, until the thread is in a timed wait,
		// which is how its pause after a round shows.
		Thread t = (Thread) field(HouseWatcher.class, "t");
		for (int i = 0; i < 1000 && t.getState() != Thread.State.TIMED_WAITING; i++)
			Thread.sleep(10);
		assertEquals(Thread.State.TIMED_WAITING, t.getState());
		return t;
	}

	/**
	 * Reads a static field by name, private ones included; f.get(null) works only for static
	 * fields.
	 */
	private static Object field(Class<?> type, String name) throws Exception {
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		LocalData.context = context;
		LocalData.configPath = new File(context.getFilesDir(), "config").getPath();
		LocalData.verify_path();
		LocalData.ht_rooms.clear();
		LocalData.ht_room_config.clear();
		notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		// Each configured room gets max temperature 30, min temperature 5 and max light 50000. A4
		// gets no config.
		for (String room : new String[] { "A1号区", "A2号区", "A3号区", "B1号区" })
			ConfigUtil.saveConfig(room, 30, 5, 0, 0, 50000, 0);
		// A1 reads 300 and reports too hot at 30.0℃. A2's light of exactly 50000 reports too
		// bright at a max of 50000, and its 50 reports too cold at 5.0℃. A3 is in range, A4 has no
		// config, and B1's house header has 0 as its fourth field, so B1 reports offline.
		HouseComm.houses = "A,0,0,1,0@1|0|0|300|50|100|0|0|0|0|0"
				+ "#2|0|0|50|50|50000|0|0|0|0|0"
				+ "#3|0|0|200|50|100|0|0|0|0|0"
				+ "#4|0|0|400|50|90000|0|0|0|0|0"
				+ "^B,0,0,0,0@1|0|0|400|50|90000|0|0|0|0|0";
		// Parsing here fills ht_rooms before each test starts the watcher.
		HouseDataParser.parse();
	}

	@After
	public void tearDown() throws Exception {
		// Stopping and joining keeps a round from this test from running into the next test's
		// setup.
		HouseWatcher.stop();
		((Thread) field(HouseWatcher.class, "t")).join(5000);
		LocalData.silent_status = LocalData.SilentStatusCode.NOSILIENT;
		LocalData.silent_begin = 0;
	}

	@Test
	public void alarmsRoomsBeyondTheirThresholdsByNotificationAndSpeech() throws Exception {
		HouseWatcher.start(context);
		awaitRound();

		assertAlarm("A1号区", ",温度过高:30.0℃");
		assertAlarm("A2号区", ",光照过高:50000lux,温度过低:5.0℃");
		assertAlarm("B1号区", ",设备离线");
		// A3 is within its thresholds and A4 has no config.
		assertEquals(3, notifications.size());
	}

	@Test
	public void alwaysSilentSuppressesEveryAlarm() throws Exception {
		LocalData.silent_status = LocalData.SilentStatusCode.ALWAYS;
		HouseWatcher.start(context);
		awaitRound();

		assertEquals(0, notifications.size());
	}

	@Test
	public void timedSilenceSuppressesAlarmsFromItsBegin() throws Exception {
		LocalData.silent_status = LocalData.SilentStatusCode.SILIENT30;
		// A begin time of now with the 30-minute code puts the whole first round inside the
		// silence.
		LocalData.silent_begin = System.currentTimeMillis();
		HouseWatcher.start(context);
		awaitRound();

		assertEquals(0, notifications.size());
	}

	private void assertAlarm(String title, String message) throws Exception {
		// Alarms are posted under the title's hashCode, so that is the lookup key.
		Notification n = notifications.getNotification(title.hashCode());
		assertEquals(title, shadowOf(n).getContentTitle());
		assertTrue(shadowOf(n).getContentText().toString().endsWith(message));
		// The spoken text is the title, a comma, then the message, which itself starts with a
		// comma.
		List<String> spoken = shadowOf((TextToSpeech) field(TextVoiceUtil.class, "tts")).getSpokenTextList();
		assertTrue(spoken.contains(title + "," + message));
	}
}
