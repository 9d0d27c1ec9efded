package com.tellanex.greenhouse.xiaomi;

/**
 * The log tag of the app's classes.
 */
public class HouseLog {
	public static final String TAG = "HouseLog";
}
