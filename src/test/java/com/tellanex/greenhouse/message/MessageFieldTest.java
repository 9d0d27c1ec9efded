/*
 * Tests MessageField with clones of the FieldsDictory templates. Fields pack one after another
 * into a ByteBuffer and read back from the offsets each call returns. Data longer than a field
 * allows is rejected, and a repeat count field builds its data from its sub fields.
 */
package com.tellanex.greenhouse.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class MessageFieldTest {

	/**
	 * Works on a clone of the template and sets its data from the string's bytes in the platform
	 * charset.
	 */
	private static MessageField field(MessageField template, String data) {
		MessageField f = template.clone();
		f.setData(data.getBytes());
		return f;
	}

	@Test
	public void fieldsPackInOrderAndUnpackToTheSameData() throws Exception {
		MessageField[] fields = { field(FieldsDictory.messageCode, "7"), field(FieldsDictory.serial, "5"),
				field(FieldsDictory.name, "greenhouse"), field(FieldsDictory.roomname, "A1"),
				field(FieldsDictory.lllldata, "abc"), field(FieldsDictory.lllllldata, "xy") };
		ByteBuffer buffer = ByteBuffer.allocate(64);
		int offset = 0;
		for (MessageField f : fields)
			offset = f.packToByteBuffer(buffer, offset);

		byte[] message = Arrays.copyOf(buffer.array(), buffer.position());
		// The string reads as '  7' for the message code, padded to three places, then '5',
		// '10greenhouse', '002A1', '0003abc' and '000002xy', so the last four fields carry length
		// prefixes of 2, 3, 4 and 6 digits.
		assertEquals("  71510greenhouse002A10003abc000002xy", new String(message));
		// packToByteBuffer returns the offset just past the field it wrote, so the final offset
		// equals the packed length.
		assertEquals(message.length, offset);

		// Fixed data comes back with its padding.
		String[] unpacked = { "  7", "5", "greenhouse", "A1", "abc", "xy" };
		int at = 0;
		for (int i = 0; i < fields.length; i++) {
			MessageField read = fields[i].clone();
			// unpackField returns where the next field starts, so chaining it walks the message
			// field by field.
			at = read.unpackField(message, at);
			assertEquals(unpacked[i], new String(read.getData()));
		}
		assertEquals(message.length, at);
	}

	@Test
	public void overLongDataAndShortMessagesAreRejected() {
		ByteBuffer buffer = ByteBuffer.allocate(64);
		// The error names the field that is too long.
		assertTrue(assertThrows(FieldDataOverLenthException.class,
				() -> field(FieldsDictory.side3value, "1234").packToByteBuffer(buffer, 0)).getMessage().contains("side3value"));
		assertTrue(assertThrows(FieldDataOverLenthException.class,
				() -> field(FieldsDictory.config_name, "x".repeat(100)).packToByteBuffer(buffer, 0)).getMessage().contains("config_name"));
		assertThrows(FieldDataOverLenthException.class,
				() -> field(FieldsDictory.ldata, "0123456789").packToByteBuffer(buffer, 0));
		// '05abc' declares five bytes of data but only three follow, so reading runs past the end
		// of the array.
		assertThrows(IndexOutOfBoundsException.class,
				() -> FieldsDictory.lldata.clone().unpackField("05abc".getBytes(), 0));
	}

	@Test
	public void repeatCountFieldEncodesItsSubFieldsInOrder() throws Exception {
		// A repeat count field cloned from the lllldata template under the name "rules".
		MessageField rules = FieldsDictory.lllldata.clone("rules");
		rules.setRepeatCountField(true);
		rules.setSub_fields(new MessageField[] { field(FieldsDictory.dev, "3"), field(FieldsDictory.hour, "7"),
				field(FieldsDictory.llldata, "ab") });
		rules.dataWithLength();
		// The data holds a leading '1', then dev '3', hour ' 7' padded to two places, and '002ab'
		// for llldata with its three-digit length.
		assertEquals("13 7002ab", new String(rules.getData()));

		// A bare MessageField has a type that is none of the FieldType codes, so building the data
		// throws.
		rules.setSub_fields(new MessageField[] { field(new MessageField(), "3") });
		assertThrows(UnsurportFieldTypeException.class, rules::dataWithLength);
	}
}
