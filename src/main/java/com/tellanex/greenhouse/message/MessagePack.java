/*
 * Pairs an integer message code with the ordered MessageField array of one message; the array is
 * stored by reference, and the no-arg constructor leaves the code at -1 and fields null.
 */
package com.tellanex.greenhouse.message;

public class MessagePack {
	private int messageCode = -1;
	private MessageField[] fields = null;
	public MessagePack() {
	}

	public MessagePack(int messageCode,MessageField[] fields){
		this.messageCode = messageCode;
		this.fields = fields;
	}
	public int getMessageCode() {
		return messageCode;
	}
	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}
	public MessageField[] getFields() {
		return fields;
	}
	public void setFields(MessageField[] fields) {
		this.fields = fields;
	}
}
