/*
 * Holds the app's shared statics: login state, the config directory, the room table filled by
 * HouseDataParser, the config table filled from properties files, and the silence setting
 * HouseWatcher consults before each check.
 */
package com.tellanex.greenhouse.xiaomi.data;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;

public class LocalData {
	public static boolean hasLogined = false;
	public static String configPath = null;
	
	
	public static String user = null;
	public static String password = null;
	public static boolean hasNotEnter = true;
	public static Hashtable ht_rooms = new Hashtable();
	public static Hashtable ht_room_config = new Hashtable();
	public static int silent_status = 0;
	//沉默状态的起始时间    
	public static long silent_begin = 0;  //沉默的开始时间
	public static class SilentStatusCode{
		public static final int NOSILIENT = 0;      //不沉默
		public static final int SILIENT30 = 1;      //30分钟
		public static final int SILIENT120 = 2;     //2小时
		public static final int SILIENT240 = 3;     //4小时
		public static final int SILIENT360 = 4;     //6小时
		public static final int SILIENT480 = 5;     //8小时
		public static final int ALWAYS = 9;         //--永远!!!!
	}
	
	/**
	 * Converts the silence code to seconds as minutes times 60; for example, SILIENT120 gives
	 * 7200. NOSILIENT or an unknown code gives 0.
	 */
	public static long getSilentSecond(){
		long s = 0;
		switch(silent_status){
		case SilentStatusCode.ALWAYS: s = 999999; break;
		case SilentStatusCode.SILIENT30:
			s = 30*60;
			break;
		case SilentStatusCode.SILIENT120:
			s = 120*60;
			break;
		case SilentStatusCode.SILIENT240:
			s = 240*60;
			break;
		case SilentStatusCode.SILIENT360:
			s = 360*60;
			break;
		case SilentStatusCode.SILIENT480:
			s = 480*60;
			break;
		}
		return s;
	}

	public static Context context = null;
	public static void verify_path(){
		File file = new File(LocalData.configPath);
		if(!file.exists())
		{
		    //创建文件夹
			file.mkdirs();	
			}
	}
	
	/**
	 * 加载所有配置.
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void loadAllRoomConfig()throws FileNotFoundException, IOException{
		// configPath must name an existing directory, since list() gives null otherwise;
		// verify_path creates it.
		File f = new File(configPath);
		String[] ss = f.list();
		for (int i = 0; i < ss.length; i++) {
			if (ss[i].endsWith(".properties")){
				// Subtracting 11 characters removes the ".properties" suffix, so "A3.properties"
				// becomes key "A3". ff.properties also matches and is stored under "ff".
				RoomConfig rc = ConfigUtil.loadFromProperties(ss[i].substring(0, ss[i].length()-"properties".length()-1));
				ht_room_config.put(ss[i].substring(0, ss[i].length()-"properties".length()-1),rc);
			}
		}
		
	}
	
}
