/*
 * Carries the alarm flags HouseWatcher keeps for one zone between rounds; getMessage turns them
 * into notice text.
 */
package com.tellanex.greenhouse.xiaomi.data;

public class RoomTrace {
	//房间的跟踪.
	private boolean temperatureHigh = false;
	private boolean temperatureLow = false;
	private boolean lightHigh = false;
	private boolean temperatureFault = false;
	/**
	 * checkRoom sets this to false on every check.
	 */
	private boolean lightFault = false;
	/**
	 * Adds a device-fault part to the message and is separate from isNetworkFault.
	 */
	private boolean netFault = false;
	/**
	 * Set from link status 0; when true, the message reports offline and nothing else.
	 */
	private boolean isNetworkFault = false; //表示整个网络脱机了
	/**
	 * Time of the last check, in epoch milliseconds.
	 */
	private long begin = 0;
	public boolean isTemperatureHigh() {
		return temperatureHigh;
	}
	public void setTemperatureHigh(boolean temperatureHigh) {
		this.temperatureHigh = temperatureHigh;
	}
	public boolean isTemperatureLow() {
		return temperatureLow;
	}
	public void setTemperatureLow(boolean temperatureLow) {
		this.temperatureLow = temperatureLow;
	}
	public boolean isLightHigh() {
		return lightHigh;
	}
	public void setLightHigh(boolean lightHigh) {
		this.lightHigh = lightHigh;
	}
	public boolean isTemperatureFault() {
		return temperatureFault;
	}
	public void setTemperatureFault(boolean temperatureFault) {
		this.temperatureFault = temperatureFault;
	}
	public boolean isLightFault() {
		return lightFault;
	}
	public void setLightFault(boolean lightFault) {
		this.lightFault = lightFault;
	}
	public boolean isNetFault() {
		return netFault;
	}
	public void setNetFault(boolean netFault) {
		this.netFault = netFault;
	}
	public long getBegin() {
		return begin;
	}
	public void setBegin(long begin) {
		this.begin = begin;
	}
	public boolean isNetworkFault() {
		return isNetworkFault;
	}
	public void setNetworkFault(boolean isNetworkFault) {
		this.isNetworkFault = isNetworkFault;
	}
	
	
	
}
