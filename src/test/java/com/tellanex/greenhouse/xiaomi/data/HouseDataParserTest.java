/*
 * Checks that HouseDataParser splits HouseComm.houses into houses by '^', a house header from its
 * zones by '@', zones by '#' and zone fields by '|'. Zones and houses that are malformed are
 * skipped.
 */
package com.tellanex.greenhouse.xiaomi.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tellanex.greenhouse.xiaomi.communication.HouseComm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HouseDataParserTest {

	@Test
	public void eachWellFormedZoneLandsUnderItsKey() {
		LocalData.ht_rooms.clear();
		// comm_status comes from the house header's fourth comma field, 1 here and 0 for 二号棚. In a
		// zone, the first field is its number and the third is control_status, followed by
		// temperature 253, humidity 60, light 1200 and five percentages.
		HouseComm.houses = "一号棚,a,b,1,c@1|0|2|253|60|1200|10|20|30|40|50#2|0|0|180|70|300|1|2|3|4|5"
				+ "^二号棚,a,b,0,c@1|0|1|99|80|10|0|0|0|0|0#3|0|x|1|1|1|1|1|1|1|1#4|0|0|1|1|1|1|1|1|1"
				+ "^三号棚,a,b,1@1|0|0|1|1|1|1|1|1|1|1";

		HouseDataParser.parse();

		// Zone 3 has a field that is no number, zone 4 has 10 fields, 三号棚 has a 4-field header.
		assertEquals(3, LocalData.ht_rooms.size());
		Room r = (Room) LocalData.ht_rooms.get("一号棚1号区");
		assertEquals(1, r.getComm_status());
		assertEquals(2, r.getControl_status());
		assertEquals(253, r.getTemperature());
		assertEquals(60, r.getWet());
		assertEquals(1200, r.getLight());
		// The five percentages fill the first slots of an eight-slot array, and the remaining
		// slots stay 0.
		assertArrayEquals(new int[] { 10, 20, 30, 40, 50, 0, 0, 0 }, r.getNetpercent());
		assertEquals(180, ((Room) LocalData.ht_rooms.get("一号棚2号区")).getTemperature());
		assertEquals(0, ((Room) LocalData.ht_rooms.get("二号棚1号区")).getComm_status());
	}
}
