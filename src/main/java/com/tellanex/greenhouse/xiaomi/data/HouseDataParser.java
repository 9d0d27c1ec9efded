/*
 * Splits the status text in HouseComm.houses into Room objects and stores them in
 * LocalData.ht_rooms. Houses are separated by '^'; within each, '@' divides a comma-separated
 * header from the zone list, zones are separated by '#', and a zone's fields by '|'. Each zone is
 * keyed by house name, serial and a fixed suffix, the same key HouseWatcher builds, so a newer
 * reading replaces the older one.
 */
package com.tellanex.greenhouse.xiaomi.data;

import android.util.Log;

import com.tellanex.greenhouse.xiaomi.HouseLog;
import com.tellanex.greenhouse.xiaomi.communication.HouseComm;

public class HouseDataParser {
	public static void parse(){
		String houses = HouseComm.houses;
		if (houses == null || houses.trim().length() <= 0) {
			Log.i(HouseLog.TAG, "NO DATA.");
		} else {
			String[] ss = houses.split("\\^");
			for (int i = 0; i < ss.length; i++) {
				Log.i(HouseLog.TAG, ss[i]);
				if (ss[i].equals("")) {
					continue;
				}
				String[] ss_house = ss[i].split("\\@");
				if (ss_house.length == 0) {
					continue;
				}
				String[] m_house = ss_house[0].split(",");
				if (m_house.length == 0) {
					continue;
				}
				String com_status = "0"; //默认没有数据
				// The header needs more than four fields. Field 3 is the link status copied into
				// every zone of the house, and a shorter header stores no rooms.
				if (m_house.length >4) com_status = m_house[3];
				String house_name = m_house[0];
				
				
				if (m_house.length>4){
					//有分区的情况下
					if (ss_house.length>=2){
						//如果传过来有分区
						String[] sub_rooms = ss_house[1].split("\\#");//把每个分区隔开
						for (int j = 0; j < sub_rooms.length; j++) {
							String[] ss_room = sub_rooms[j].split("\\|");
							// A zone needs at least 11 fields. Field 1 is skipped, and fields 6 to
							// 10 fill netpercent slots 0 to 4. For example, fields starting
							// 3|x|1|245 give serial 3 and temperature 245.
							if (ss_room.length > 10){
								Room r = new Room();
								try {
									r.setName(house_name);
									r.setSerial(Integer.parseInt(ss_room[0]));
									r.setComm_status(Integer.parseInt(com_status));//此参数与每个房间来说是一样的
									r.setControl_status(Integer.parseInt(ss_room[2]));
									r.setTemperature(Integer.parseInt(ss_room[3]));
									r.setWet(Integer.parseInt(ss_room[4]));
									r.setLight(Integer.parseInt(ss_room[5]));
									r.setNetpercent(0, Integer.parseInt(ss_room[6]));
									r.setNetpercent(1, Integer.parseInt(ss_room[7]));
									r.setNetpercent(2, Integer.parseInt(ss_room[8]));
									r.setNetpercent(3, Integer.parseInt(ss_room[9]));
									r.setNetpercent(4, Integer.parseInt(ss_room[10]));
								} catch (NumberFormatException ex) {
									// One non-numeric field drops the whole zone, so any earlier
									// Room under its key stays as it was.
									Log.i(HouseLog.TAG, "错误:" + sub_rooms[j]);
									continue;
								}
								LocalData.ht_rooms.put(r.getName() + r.getSerial() + "号区", r);
								Log.i(HouseLog.TAG, "serial[" + r.getSerial() + "]t:"
										+ r.getTemperature());
							} else {
								Log.i(HouseLog.TAG, "错误:ss_room.length=" + ss_room.length);
							}
						}
					} else {
						Log.i(HouseLog.TAG, "错误:ss_house.length="+ ss_house.length);
					}

				} else {
					Log.i(HouseLog.TAG, "无分区:" + house_name);

				}

			}

		}
	}
	
}
