/*
 * Tests ConfigUtil.saveConfig and LocalData.loadAllRoomConfig against a config folder under the
 * app files. A save writes one properties file per room plus the shared ff.properties and updates
 * the in-memory map. A load reads each room file back.
 */
package com.tellanex.greenhouse.xiaomi.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class ConfigUtilTest {

	@Before
	public void setUp() {
		LocalData.configPath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "config").getPath();
		LocalData.verify_path();
		// Clearing the map keeps rooms left by other tests out of the lookups.
		LocalData.ht_room_config.clear();
	}

	@Test
	public void saveWritesTheRoomFileAndSharedFaultTime() throws Exception {
		// The arguments in order are max temperature 30, min temperature 5, temperature minutes 2,
		// light minutes 3, max light 50000 and fault minutes 15, as the second test reads them
		// back.
		ConfigUtil.saveConfig("A1号区", 30, 5, 2, 3, 50000, 15);

		Properties room = load("A1号区.properties");
		assertEquals("30", room.getProperty("max_temp"));
		assertEquals("50000", room.getProperty("max_light"));
		assertEquals("15", load("ff.properties").getProperty("minute_fault"));
		// saveConfig stores the RoomConfig in ht_room_config, and getRoomConfig returns that same
		// object.
		assertSame(LocalData.ht_room_config.get("A1号区"), ConfigUtil.getRoomConfig("A1号区"));
		assertEquals(5, ConfigUtil.getRoomConfig("A1号区").getMin_temp());
		// Saving also sets HouseWatcher.fault_waiting_time to the fault minutes.
		assertEquals(15, HouseWatcher.fault_waiting_time);
	}

	@Test
	public void loadReadsEachRoomBackAndMissingKeysAsZero() throws Exception {
		ConfigUtil.saveConfig("A1号区", 30, 5, 2, 3, 50000, 7);
		try (FileWriter w = new FileWriter(new File(LocalData.configPath, "B2号区.properties"))) {
			w.write("max_temp=40\n");
		}
		// Clearing the map and setting the fault time to 10 makes the asserts below depend on the
		// load alone.
		LocalData.ht_room_config.clear();
		HouseWatcher.fault_waiting_time = 10;

		LocalData.loadAllRoomConfig();

		RoomConfig a = ConfigUtil.getRoomConfig("A1号区");
		assertEquals(30, a.getMax_temp());
		assertEquals(5, a.getMin_temp());
		assertEquals(2, a.getMinute_temp());
		assertEquals(3, a.getMinute_light());
		assertEquals(50000, a.getMax_light());
		// minute_fault comes from the shared ff.properties, which holds 7 from the save above.
		assertEquals(7, a.getMinute_fault());
		RoomConfig b = ConfigUtil.getRoomConfig("B2号区");
		assertEquals(40, b.getMax_temp());
		// A key that is absent from the file loads as 0.
		assertEquals(0, b.getMax_light());
	}

	private static Properties load(String name) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(new File(LocalData.configPath, name))) {
			p.load(in);
		}
		return p;
	}
}
