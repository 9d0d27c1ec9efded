/*
 * Starts the app. It points LocalData at the application context and at the config folder under
 * the app files, then loads the saved room configs and parses the house data held in HouseComm.
 * Last it starts the watcher, which onDestroy stops.
 */
package com.tellanex.greenhouse.xiaomi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tellanex.greenhouse.xiaomi.data.HouseDataParser;
import com.tellanex.greenhouse.xiaomi.data.HouseWatcher;
import com.tellanex.greenhouse.xiaomi.data.LocalData;

import java.io.IOException;

/**
 * The launcher: loads the saved room configs and the house data, then starts the watcher.
 */
public class Main extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalData.context = getApplicationContext();
		LocalData.configPath = getFilesDir() + "/config";
		LocalData.verify_path();
		try {
			// A failed config load is only logged, so the house data is still parsed and the
			// watcher still starts.
			LocalData.loadAllRoomConfig();
		} catch (IOException e) {
			Log.e(HouseLog.TAG, "config", e);
		}
		HouseDataParser.parse();
		HouseWatcher.start(this);
	}

	@Override
	protected void onDestroy() {
		HouseWatcher.stop();
		super.onDestroy();
	}
}
