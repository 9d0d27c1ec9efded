/*
 * Holds the buffer capacity, in bytes, that dataWithLength allocates for packed sub-fields.
 */
package com.tellanex.greenhouse.message;

public class Config {
	public static int FIELD_MAX_BUFFER_SIZE = 100;
}
