/*
 * Checks getSilentSecond for every SilentStatusCode and for the unknown code 7.
 */
package com.tellanex.greenhouse.xiaomi.data;

import static org.junit.Assert.assertEquals;

import com.tellanex.greenhouse.xiaomi.data.LocalData.SilentStatusCode;

import org.junit.Test;

public class LocalDataTest {

	@Test
	public void eachSilentCodeGivesItsSeconds() {
		// Each row pairs a code with its seconds. For example, SILIENT30 gives 30 × 60 = 1800,
		// ALWAYS gives 999999, and code 7 falls back to 0.
		int[][] cases = { { SilentStatusCode.NOSILIENT, 0 }, { SilentStatusCode.SILIENT30, 1800 },
				{ SilentStatusCode.SILIENT120, 7200 }, { SilentStatusCode.SILIENT240, 14400 },
				{ SilentStatusCode.SILIENT360, 21600 }, { SilentStatusCode.SILIENT480, 28800 },
				{ SilentStatusCode.ALWAYS, 999999 }, { 7, 0 } };
		for (int[] c : cases) {
			LocalData.silent_status = c[0];
			assertEquals("code " + c[0], c[1], LocalData.getSilentSecond());
		}
		// Resets the shared static so that later tests start without silence.
		LocalData.silent_status = SilentStatusCode.NOSILIENT;
	}
}
