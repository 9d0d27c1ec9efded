/*
 * Runs a background thread that, every fault_waiting_time minutes, compares each Room in
 * LocalData.ht_rooms with its RoomConfig and announces out-of-range or offline zones by system
 * notification and speech. Per-room RoomTrace flags are kept in ht_trace between rounds. start
 * stores the Context that notices use and launches the thread; stop clears running and interrupts
 * it. The loop reads statics written elsewhere, including fault_waiting_time set by ConfigUtil and
 * the silence fields in LocalData.
 */
package com.tellanex.greenhouse.xiaomi.data;

import android.content.Context;
import android.util.Log;

import com.tellanex.greenhouse.xiaomi.HouseLog;
import com.tellanex.greenhouse.xiaomi.TextVoiceUtil;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class HouseWatcher {
	private static volatile boolean running = false;
	private static Hashtable ht_trace = new Hashtable();
	private static Context m_context = null;
	/**
	 * Starts at 0, so the first pass of the loop checks rooms at once.
	 */
	private static long last_notice_time = 0; //最后一个提醒
	public static int fault_waiting_time = 10; //10分钟以上.

	private static Runnable runnable = new Runnable() {
		boolean isNewNotice = false;

		@Override
		public void run() {
			while (running) {
				long now = new Date().getTime();
				// With a wait of 10 minutes, rounds are at least 600000 ms apart.
				if ( now - last_notice_time >= fault_waiting_time * 60 *1000 ){
					last_notice_time = now; //重置最后一次提醒的时间
					//遍历所有房间
					Iterator it_config = LocalData.ht_rooms.entrySet().iterator();
					while(it_config.hasNext()){
						Map.Entry ent = (Map.Entry)it_config.next();
						Room room = (Room)ent.getValue();
						String key = room.getName() + room.getSerial() + "号区";
						checkRoom(key, now, room);
					}
					try{
						// The pause follows only a completed round. An interrupt from stop ends it
						// early, and the exception is ignored.
						Thread.sleep(30*1000);
					} catch(Exception ex){
					}					
				} 
			}
			running = false;
		}

		// A network fault hides every other part. Each part starts with a comma, and temperatures
		// are tenths of a degree, so 245 shows as 24.5℃. No flags give an empty string.
		private String getMessage(RoomTrace rt, Room room) {
			StringBuffer sb = new StringBuffer();
			if (rt.isNetworkFault()){
				//以下统统不用判定
				sb.append(",设备").append("离线");
			} else {
				if (rt.isLightHigh()){
					sb.append(",光照").append("过高:"+room.getLight() + "lux");
				}
				if (rt.isTemperatureHigh()){
					sb.append(",温度").append("过高:"+room.getTemperature() / 10f + "℃");
				}
				if (rt.isTemperatureLow()){
					sb.append(",温度").append("过低:"+room.getTemperature() / 10f + "℃");
				}
				if (rt.isLightFault()){
					sb.append(",光照").append("故障");
				}
				if (rt.isTemperatureFault()){
					sb.append(",温度").append("故障");
				}
				if (rt.isNetFault()){
					sb.append(",设备").append("故障");
				}
			}
			return sb.toString();
		}

		private void notice(Room room, RoomTrace rt) {
			String msg_title = room.getName() + room.getSerial() + "号区";
			String msg_content = getMessage(rt, room);
			// An empty message sends neither a notification nor speech.
			if (msg_content != null && msg_content.length() > 0) {
				SystemNotify.notify(m_context, msg_title, msg_content);	
				TextVoiceUtil.speek(msg_title + "," + msg_content);
			}

		}

		private void checkRoom(String key, long now, Room room) {
			// ALWAYS suppresses checks, and a timed silent code does so for its length from silent_begin (ms).
			if (LocalData.silent_status == LocalData.SilentStatusCode.ALWAYS ) return;
			// For example, SILIENT30 gives 1800 s, so checks resume 1800000 ms after silent_begin.
			// NOSILIENT gives 0, which blocks nothing once silent_begin has passed.
			if (now - LocalData.silent_begin < LocalData.getSilentSecond() * 1000) return;
			Log.i(HouseLog.TAG, "check["+ room.getName() +room.getSerial()+"]");
			// The config is looked up with the room key, so only rooms whose config file is named
			// after that key are checked.
			RoomConfig rc = (RoomConfig) LocalData.ht_room_config.get(key);
			//房间配置
			if (rc == null){
				return;
			}
			//房间上次信息
			RoomTrace rt = (RoomTrace) ht_trace.get(key);
			isNewNotice = false;
			if (rt == null) {
				Log.i(HouseLog.TAG, "没有找到上次状态");
				rt = new RoomTrace();
				rt.setBegin(now);
				isNewNotice = true;
			} 
			//首先判定设备是否脱机
			if (room.getComm_status() == 0){
				rt.setNetworkFault(true);
				isNewNotice = true;
			} else if (room.getComm_status() ==1){
				rt.setNetworkFault(false);
			}
			if (room.getTemperature() < 10000) {  //为什么要小于1W.  因为是异常的标志
				rt.setTemperatureFault(false);
				// Thresholds are whole degrees and readings are tenths: min_temp 5 gives 50, so a
				// reading of 50 or less is low.
				if (rc.getMin_temp() * 10 >= room.getTemperature()) { //温度过低
					rt.setTemperatureLow(true);
					isNewNotice = true;
				} else {
					rt.setTemperatureLow(false);
				}

				if (rc.getMax_temp() * 10 <= room.getTemperature()) { //温度过高
					rt.setTemperatureHigh(true);
					isNewNotice = true;
				} else {
					Log.i(HouseLog.TAG, "设置温度不高");
					rt.setTemperatureHigh(false);
				}
			} else {
				//温度故障
				rt.setTemperatureFault(true);
				isNewNotice = true;
			}
			//光照
			rt.setLightFault(false);
			rt.setLightHigh(false);
			// Both light flags are reset each round, and high means the reading reaches max_light.
			if (rc.getMax_light() <= room.getLight()) {
				rt.setLightHigh(true);
				isNewNotice = true;
			}
			Log.i(HouseLog.TAG, "新提醒");
			rt.setBegin(now);
			notice(room, rt);
			// The removal test leaves out the offline flag, so a zone that is only offline is
			// still announced but keeps no trace.
			if (!rt.isLightFault() && !rt.isLightHigh() && !rt.isNetFault()
					&& !rt.isTemperatureFault() && !rt.isTemperatureHigh()
					&& !rt.isTemperatureLow()) {
				//没有数据不正常
				ht_trace.remove(key);
			} else {
				ht_trace.put(key, rt);
			}

		}
	};
	private static Thread t = null;
	public static void start(Context context){
		m_context = context;
		t = new Thread(runnable);
		running = true;
		t.start();
	}
	
	public static void stop(){
		// The interrupt cuts the 30 s pause short, so the loop ends now and a new start runs alone.
		running = false;
		if (t != null) t.interrupt();
	}
	
	
}
