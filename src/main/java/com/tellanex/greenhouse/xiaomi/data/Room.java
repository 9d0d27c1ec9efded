/*
 * Holds the latest reading of one zone, filled by HouseDataParser and read by HouseWatcher.
 */
package com.tellanex.greenhouse.xiaomi.data;

public class Room {
	//读取的数据在此对象中存储。
	private int serial = 0;
	/**
	 * 0 means offline and 1 online, as HouseWatcher reads it.
	 */
	private int comm_status = 0;
	private int control_status = 0;
	/**
	 * Tenths of a degree; 10000 or more marks a sensor fault.
	 */
	private int temperature = 0;
	private int wet = 0;
	private int light = 0;
	private String name = null;	
	/**
	 * The parser fills slots 0 to 4. setNetpercent with an index outside 0 to 7 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] netpercent = new int[8]; //8个
	public int getSerial() {
		return serial;
	}
	public void setSerial(int serial) {
		this.serial = serial;
	}
	public int getComm_status() {
		return comm_status;
	}
	public void setComm_status(int comm_status) {
		this.comm_status = comm_status;
	}
	public int getControl_status() {
		return control_status;
	}
	public void setControl_status(int control_status) {
		this.control_status = control_status;
	}
	public int getTemperature() {
		return temperature;
	}
	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}
	public int getWet() {
		return wet;
	}
	public void setWet(int wet) {
		this.wet = wet;
	}
	public int getLight() {
		return light;
	}
	public void setLight(int light) {
		this.light = light;
	}
	/**
	 * Returns the array itself, so changes made by a caller show in this Room.
	 */
	public int[] getNetpercent() {
		return netpercent;
	}
	public void setNetpercent(int off, int netpercent) {
		this.netpercent[off] = netpercent;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
