/*
 * Runs Main under Robolectric against the real files folder. The test writes one room config and
 * the shared fault time, and supplies house data with one zone above its temperature limit. It
 * then checks that the config is loaded, that the watcher posts a notification for that room, and
 * that destroying the activity ends the watcher's thread.
 */
package com.tellanex.greenhouse.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.tellanex.greenhouse.xiaomi.communication.HouseComm;
import com.tellanex.greenhouse.xiaomi.data.ConfigUtil;
import com.tellanex.greenhouse.xiaomi.data.HouseWatcherTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void startLoadsSavedConfigsAndWatchesUntilDestroyed() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// This is the folder that Main sets as LocalData.configPath, so loadAllRoomConfig finds
		// these files.
		File dir = new File(context.getFilesDir(), "config");
		dir.mkdirs();
		try (FileWriter w = new FileWriter(new File(dir, "温室1号区.properties"))) {
			w.write("max_temp=30\nmin_temp=5\nmax_light=50000\n");
		}
		// ff.properties holds the fault time that saveConfig writes for all rooms.
		try (FileWriter w = new FileWriter(new File(dir, "ff.properties"))) {
			w.write("minute_fault=0");
		}
		// This is house '温室' with one zone, number 1. The parser keys it as '温室1号区', which matches
		// the config file name.
		HouseComm.houses = "温室,0,0,1,0@1|0|0|310|60|100|0|0|0|0|0";

		// setup drives onCreate, so the configs are loaded and the watcher has started before the
		// asserts run.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();

		assertEquals(30, ConfigUtil.getRoomConfig("温室1号区").getMax_temp());
		Thread watcher = HouseWatcherTest.awaitRound();
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The watcher's notifications are keyed by the room name's hashCode.
		assertNotNull(shadowOf(nm).getNotification("温室1号区".hashCode()));

		controller.destroy();
		// destroy runs onDestroy, which stops the watcher. The join gives the thread five seconds
		// to leave its pause.
		watcher.join(5000);
		assertFalse(watcher.isAlive());
	}
}
