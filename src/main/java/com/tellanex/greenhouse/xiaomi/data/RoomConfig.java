/*
 * Holds one room's alarm thresholds, built by ConfigUtil and read by HouseWatcher's checks.
 */
package com.tellanex.greenhouse.xiaomi.data;

public class RoomConfig {
	/**
	 * When loaded from file, minute_fault is the shared wait taken from
	 * HouseWatcher.fault_waiting_time rather than a per-room value.
	 */
	public RoomConfig(int max_temp, int min_temp, int minute_temp,
			int minute_light, int max_light, int minute_fault) {
		super();
		this.max_temp = max_temp;
		this.min_temp = min_temp;
		this.minute_temp = minute_temp;
		this.minute_light = minute_light;
		this.max_light = max_light;
		this.minute_fault = minute_fault;
	}

	/**
	 * Whole degrees. Checks multiply by 10 to compare with tenths, so 30 means a reading of 300 or
	 * more is high.
	 */
	private int max_temp;
	/**
	 * Whole degrees; a reading at or below min_temp times 10 is low.
	 */
	private int min_temp;
	private int minute_temp;
	private int minute_light;
	/**
	 * Compared directly with the light reading, and an equal reading counts as high.
	 */
	private int max_light;
	private int minute_fault;             //设备故障的 累计监测时间

	///////////////以下报警预备
	private long next_warn_temp = 0;
	private long next_warn_light = 0;
	private long next_warn_falt = 0;

	public int getMax_temp() {
		return max_temp;
	}

	public void setMax_temp(int max_temp) {
		this.max_temp = max_temp;
	}

	public int getMin_temp() {
		return min_temp;
	}

	public void setMin_temp(int min_temp) {
		this.min_temp = min_temp;
	}

	public int getMinute_temp() {
		return minute_temp;
	}

	public void setMinute_temp(int minute_temp) {
		this.minute_temp = minute_temp;
	}

	public int getMinute_light() {
		return minute_light;
	}

	public void setMinute_light(int minute_light) {
		this.minute_light = minute_light;
	}

	public int getMax_light() {
		return max_light;
	}

	public void setMax_light(int max_light) {
		this.max_light = max_light;
	}

	public int getMinute_fault() {
		return minute_fault;
	}

	public void setMinute_fault(int minute_fault) {
		this.minute_fault = minute_fault;
	}

	public long getNext_warn_temp() {
		return next_warn_temp;
	}

	public void setNext_warn_temp(long next_warn_temp) {
		this.next_warn_temp = next_warn_temp;
	}

	public long getNext_warn_light() {
		return next_warn_light;
	}

	public void setNext_warn_light(long next_warn_light) {
		this.next_warn_light = next_warn_light;
	}

	public long getNext_warn_falt() {
		return next_warn_falt;
	}

	public void setNext_warn_falt(long next_warn_falt) {
		this.next_warn_falt = next_warn_falt;
	}

}
