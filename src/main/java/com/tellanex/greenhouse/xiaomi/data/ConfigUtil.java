/*
 * Stores each room's alarm thresholds as a properties file under LocalData.configPath, and keeps
 * the shared fault wait, in minutes, in ff.properties. saveConfig writes both files, then updates
 * LocalData.ht_room_config and HouseWatcher.fault_waiting_time. loadFromProperties reads
 * ff.properties before the room file, so the wait it has just set is the one copied into the
 * returned RoomConfig. getRoomConfig only reads the in-memory table.
 */
package com.tellanex.greenhouse.xiaomi.data;

import android.util.Log;

import com.tellanex.greenhouse.xiaomi.HouseLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;

public class ConfigUtil {

	public static RoomConfig getRoomConfig(String nm){
		return (RoomConfig) LocalData.ht_room_config.get(nm);
	}

	/**
	 * minute_fault is not written to the room file; it lives only in ff.properties, which every
	 * room shares, and in the new RoomConfig. If the room file cannot be opened, the exception is
	 * thrown before the table and the shared wait are touched, so both stay unchanged.
	 */
	public static void saveConfig(String room_name, int max_temp, int min_temp,
			int minute_temp, int minute_light, int max_light, int minute_fault)
			throws FileNotFoundException {

		Properties prop = new Properties();
		prop.setProperty("max_temp", Integer.toString(max_temp));
		prop.setProperty("min_temp", Integer.toString(min_temp));
		prop.setProperty("minute_temp", Integer.toString(minute_temp));
		prop.setProperty("minute_light", Integer.toString(minute_light));
		prop.setProperty("max_light", Integer.toString(max_light));

		FileOutputStream out = new FileOutputStream(LocalData.configPath + "/" + room_name
				+ ".properties");
		prop.save(out, "");// 存入properties文件中
		try {
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		LocalData.ht_room_config.put(room_name, new RoomConfig(max_temp,
				min_temp, minute_temp, minute_light, max_light, minute_fault));
		try {
			// The writer replaces ff.properties with one key=value line, and the in-memory wait
			// changes only after that write succeeds.
			FileWriter fw = new FileWriter(LocalData.configPath + "/ff.properties");
			fw.write("minute_fault=" + minute_fault);
			fw.close();
			HouseWatcher.fault_waiting_time = minute_fault; //对于内存中的值做出修改
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取指定键的整数值, 无法解析时返回0
	 * @param prop
	 * @param key
	 * @return
	 */
	private static int getValue(Properties prop, String key) {
		// A missing key hands null to parseInt, which throws; that case, like text such as "abc",
		// ends as 0.
		int i = 0;
		try {
			i = Integer.parseInt(prop.getProperty(key));
		} catch (Exception ex) {
		}
		return i;
	}

	/**
	 * 在目录下加载指定房间的配置文件
	 * @param room_name
	 * @return
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static RoomConfig loadFromProperties(String room_name)
			throws FileNotFoundException, IOException {
		RoomConfig config = null;
		// 加载公共配置:
		File f1 = new File(LocalData.configPath + "/ff.properties");
		// Any failure while reading the shared file is ignored, so fault_waiting_time keeps its
		// prior value.
		if (f1.exists()) {
			try {
				Properties prop = new Properties();
				FileInputStream in = new FileInputStream(f1);
				prop.load(in);
				in.close();
				HouseWatcher.fault_waiting_time = Integer.parseInt(prop.getProperty("minute_fault"));
			} catch (Exception ex) {
			}
		}
		// 加载房间配置:
		File f = new File(LocalData.configPath + "/" + room_name
				+ ".properties");
		Log.i(HouseLog.TAG, f.getName());
		if (f.exists()) {
			Properties prop = new Properties();
			FileInputStream in = new FileInputStream(f);
			prop.load(in);
			in.close();
			config = new RoomConfig(getValue(prop, "max_temp"),
					getValue(prop, "min_temp"), getValue(prop, "minute_temp"),
					getValue(prop, "minute_light"),
					getValue(prop, "max_light"), HouseWatcher.fault_waiting_time);
		}
		// Null means no file exists for the room; a file that is present but holds bad values
		// still yields a config, with zeros in those fields.
		return config;
	}

}
