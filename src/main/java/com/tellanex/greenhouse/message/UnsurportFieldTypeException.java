package com.tellanex.greenhouse.message;

/**
 * Thrown while packing when a sub field's type is none of the FieldType codes.
 */
public class UnsurportFieldTypeException extends Exception {

	public UnsurportFieldTypeException(String message) {
		super(message);
	}

}
