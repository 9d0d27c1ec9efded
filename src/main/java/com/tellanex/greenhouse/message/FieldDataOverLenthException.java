/*
 * Checked exception that MessageField throws when a field's data is longer than its fixed width or
 * its length prefix can hold.
 */
package com.tellanex.greenhouse.message;

public class FieldDataOverLenthException extends Exception {

	public FieldDataOverLenthException() {
	}

	public FieldDataOverLenthException(String message) {
		super(message);
	}

	public FieldDataOverLenthException(Throwable cause) {
		super(cause);
	}

	public FieldDataOverLenthException(String message, Throwable cause) {
		super(message, cause);
	}

}
