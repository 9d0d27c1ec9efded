package com.tellanex.greenhouse.xiaomi.communication;

/**
 * The link to the greenhouse controller. houses holds the house data last received from it, in
 * the format that HouseDataParser reads; whoever receives the data sets it.
 */
public class HouseComm {
	public static String houses = null;
}
