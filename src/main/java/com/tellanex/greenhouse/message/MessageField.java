/*
 * Encodes and decodes one field of a message as ASCII: fixed-width fields are left-padded with
 * spaces, and variable-length fields are written as a decimal length prefix of one to six digits
 * followed by the raw bytes. packToByteBuffer appends the field's data to a caller's ByteBuffer
 * and returns the advanced offset. unpackField reads the field back from a byte array at an offset
 * and returns the offset just past it, so callers chain these calls field by field in message
 * order. dataWithLength collapses a repeat-count field's sub-fields into that field's own data,
 * and must run before the field is packed for the sub-fields to be included.
 */
package com.tellanex.greenhouse.message;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MessageField {
	/**
	 * Type codes stored in field_type; for LVAR through LLLLLLVAR the code equals the number of
	 * prefix digits, so LLLVAR (3) writes "007" before seven bytes.
	 */
	public static class FieldType{
		public static final int FIXLEN     = 0; 
		public static final int LVAR	   = 1;
		public static final int LLVAR 	   = 2;
		public static final int LLLVAR     = 3;
		public static final int LLLLVAR    = 4;
		public static final int LLLLLVAR   = 5;
		public static final int LLLLLLVAR  = 6;
	}
	
	/**
	 * Copies type and width only; data, sub-fields, the repeat flag and realLength start fresh in
	 * the new instance.
	 */
	public MessageField clone(String newname){
		return new MessageField(field_type, fixlen, newname);
	}
	/**
	 * Same copy as clone(String) but keeps the name; it does not call super.clone().
	 */
	@Override
	public MessageField clone(){
		return new MessageField(field_type, fixlen, fieldname);
	}
	
	/**
	 * Exact byte width for FIXLEN; for the variable types it is only consulted when data is null
	 * during packing.
	 */
	private int fixlen = 0 ;
	public int getFixlen() {
		return fixlen;
	}
	public void setFixlen(int fixlen) {
		this.fixlen = fixlen;
	}
	public MessageField(int fieldtype,int fixlen,String fieldname){
		this.field_type = fieldtype;
		this.fixlen= fixlen;
		this.fieldname = fieldname;
	}
	public MessageField() {
	}
	private String fieldname = null;
	private byte[] data = null;
	private int field_type=-1;
	
	/**
	 * When true, dataWithLength packs sub_fields in array order into this field's data; sub_fields
	 * must then be non-null and each must carry data.
	 */
	private boolean isRepeatCountField=false;
	private MessageField[] sub_fields=null;
	
	/**
	 * Number of data bytes found by the last unpackField, excluding any length prefix; zero until
	 * unpacked.
	 */
	private int realLength = 0;
	
	public int getRealLength() {
		return realLength;
	}
	public void setRealLength(int realLength) {
		this.realLength = realLength;
	}
	public MessageField[] getSub_fields() {
		return sub_fields;
	}
	public void setSub_fields(MessageField[] sub_fields) {
		this.sub_fields = sub_fields;
	}
	public boolean isRepeatCountField() {
		return isRepeatCountField;
	}
	public void setRepeatCountField(boolean isRepeatCountField) {
		this.isRepeatCountField = isRepeatCountField;
	}

	public byte[] getData() {
		return data;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	public int getField_type() {
		return field_type;
	}
	public void setField_type(int field_type) {
		this.field_type = field_type;
	}
	
	/**
	 * Concatenates the encoded sub-fields, prefixes included, and stores the result as this
	 * field's data, replacing what was there. Unlike packToByteBuffer, an unknown sub-field type
	 * throws UnsurportFieldTypeException here. For example, an LVAR sub-field holding "5" followed
	 * by a FIXLEN width-2 sub-field holding "A" yields "15 A".
	 */
	public void dataWithLength() throws FieldDataOverLenthException,UnsurportFieldTypeException{
		byte[] zero = { '0' };
		int offset =0;
		// Fixed capacity from Config; if the encoded sub-fields exceed it, ByteBuffer.put throws
		// BufferOverflowException.
		ByteBuffer target = ByteBuffer.allocate(Config.FIELD_MAX_BUFFER_SIZE);
		if(this.isRepeatCountField()){
			MessageField [] subFields = this.getSub_fields();

			for(int pos  = 0;pos<subFields.length;pos++){
				MessageField messageField = subFields[pos];
				int field_type = messageField.getField_type();
				int fixlen = messageField.getFixlen();
				byte[] data = messageField.getData();
				switch (field_type) {
				case MessageField.FieldType.FIXLEN:{
					if (data.length < fixlen) {
						byte[] bb = new byte[fixlen - data.length];
						for (int i = 0; i < bb.length; i++) {
							bb[i] = 0x20;
						}
						target.put(bb);
						target.put(data);
					} else if (data.length > fixlen) {
						throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
								+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6[" + fixlen + "]\u5b9e\u9645["
								+ new String(data) + "]");
					} else {
						target.put(data);
					}				
					offset += fixlen;
					break;
				}
				case MessageField.FieldType.LVAR: {
					if (data.length > 9)
						throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
								+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<10,\u5b9e\u9645[" + new String(data) + "]");
					// Length is at most 9 here, so toString always gives exactly one digit.
					byte[] bb = Integer.toString(data.length).getBytes();
					target.put(bb);
					target.put(data);
					offset += data.length+1;
					break;
				}
				case MessageField.FieldType.LLVAR: {
					if (data.length > 99)
						throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
								+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<100,\u5b9e\u9645[" + data.length + "]");
					// Integer.toString gives a single digit below 10, so a leading '0' is added to
					// keep the prefix at two digits: 7 bytes become "07".
					if (data.length > 9) {
						target.put(Integer.toString(data.length).getBytes());
						target.put(data);
						offset += data.length+2;
					} else {
						target.put(zero);
						target.put(Integer.toString(data.length).getBytes());
						target.put(data);
						offset += data.length+2;
					}
					break;
				}
				case MessageField.FieldType.LLLVAR: {
					if (data.length > 999)
						throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
								+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<1000,\u5b9e\u9645[" + data.length + "]");
					// Three-digit prefix built by hand: 150 gives "150", 42 gives "042", 5 gives
					// "005".
					if (data.length > 99) {
						target.put(Integer.toString(data.length).getBytes());
						target.put(data);
						offset += data.length+3;
					} else {
						if (data.length > 9) {
							target.put(zero);
							target.put(Integer.toString(data.length).getBytes());
							target.put(data);
							offset += data.length+3;
						} else {
							target.put(zero);
							target.put(zero);
							target.put(Integer.toString(data.length).getBytes());
							target.put(data);
							offset += data.length+3;
						}
					}
					break;
				}
				case MessageField.FieldType.LLLLVAR: {
					if (data.length > 9999)
						throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
								+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<10000,\u5b9e\u9645[" + data.length + "]");
					target.put(String.format("%04d", data.length).getBytes());
					target.put(data);
					offset += data.length+4;
					break;
				}
				case MessageField.FieldType.LLLLLVAR: {
					if (data.length > 99999)
						throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
								+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<100000,\u5b9e\u9645[" + data.length + "]");
					target.put(String.format("%05d", data.length).getBytes());
					target.put(data);
					offset += data.length+5;
					break;
				}
				case MessageField.FieldType.LLLLLLVAR: {
					if (data.length > 999999)
						throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
								+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<1000000,\u5b9e\u9645[" + data.length + "]");
					target.put(String.format("%06d", data.length).getBytes());
					target.put(data);
					offset += data.length+6;
					break;
				}
				// An unknown sub-field type aborts the whole packing; bytes already put stay only
				// in the local buffer, so this field's data is unchanged.
				default:
					throw new UnsurportFieldTypeException("\u672a\u77e5\u7c7b\u578b");
	
				}
			}
		}
		((Buffer) target).flip();
		// After the flip the limit equals the bytes written; when isRepeatCountField is false
		// nothing was written and data becomes an empty array.
		byte[] content = new byte[target.limit()];
		target.get(content);
		
		this.setData(content);
	}
	
	/**
	 * Writes at target's current position with relative puts; offset is the caller's running
	 * count, not a write index, and comes back increased by the bytes written. Example: LLVAR data
	 * "abc" with offset 10 writes "03abc" and returns 15. A field type outside FieldType writes
	 * nothing and returns offset unchanged, whereas dataWithLength throws for that case.
	 */
	public int packToByteBuffer(ByteBuffer target, int offset)
			throws FieldDataOverLenthException {
		// With no data nothing is written, yet the offset still advances by fixlen.
		if(data==null)
			return offset+fixlen;
		byte[] zero = { '0' };
		switch (field_type) {
		case MessageField.FieldType.FIXLEN:{
			// Shorter data is right-aligned: fixlen 3 and "7" put "  7"; data of exactly fixlen
			// bytes is copied as is.
			if (data.length < fixlen) {
				byte[] bb = new byte[fixlen - data.length];
				for (int i = 0; i < bb.length; i++) {
					bb[i] = 0x20;
				}
				target.put(bb);
				target.put(data);
			} else if (data.length > fixlen) {
				throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
						+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6[" + fixlen + "]\u5b9e\u9645["
						+ new String(data) + "]");
			} else {
				target.put(data);
			}				
			offset += fixlen;
			break;
		}
		case MessageField.FieldType.LVAR: {
			if (data.length > 9)
				throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
						+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<10,\u5b9e\u9645[" + new String(data) + "]");
			// LVAR length is 0 to 9, one digit; an empty array is written as the single byte "0".
			byte[] bb = Integer.toString(data.length).getBytes();
			target.put(bb);
			target.put(data);
			offset += data.length+1;
			break;
		}
		case MessageField.FieldType.LLVAR: {
			if (data.length > 99)
				throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
						+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<100,\u5b9e\u9645[" + data.length + "]");
			// A length of 10 to 99 already has two digits; shorter lengths need the leading '0'
			// written separately.
			if (data.length > 9) {
				target.put(Integer.toString(data.length).getBytes());
				target.put(data);

				offset += data.length+2;
			} else {
				target.put(zero);
				target.put(Integer.toString(data.length).getBytes());
				target.put(data);

				offset += data.length+2;
			}
			break;
		}
		case MessageField.FieldType.LLLVAR: {
			if (data.length > 999)
				throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
						+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<1000,\u5b9e\u9645[" + data.length + "]");
			// %03d zero-pads to three digits, giving the same bytes as the hand-built padding in
			// dataWithLength.
			target.put(String.format("%03d", data.length).getBytes());
			target.put(data);
			offset += data.length+3;
			break;
		}
		case MessageField.FieldType.LLLLVAR: {
			if (data.length > 9999)
				throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
						+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<10000,\u5b9e\u9645[" + data.length + "]");
			target.put(String.format("%04d", data.length).getBytes());
			target.put(data);
			offset += data.length+4;
			break;
		}
		case MessageField.FieldType.LLLLLVAR: {
			if (data.length > 99999)
				throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
						+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<100000,\u5b9e\u9645[" + data.length + "]");
			target.put(String.format("%05d", data.length).getBytes());
			target.put(data);
			offset += data.length+5;
			break;
		}
		case MessageField.FieldType.LLLLLLVAR: {
			if (data.length > 999999)
				throw new FieldDataOverLenthException("\u5b57\u6bb5" + fieldname
						+ "\u8d85\u957f\uff0c\u88ab\u622a\u65ad\uff0c\u671f\u671b\u957f\u5ea6<1000000,\u5b9e\u9645[" + data.length + "]");
			target.put(String.format("%06d", data.length).getBytes());
			target.put(data);
			offset += data.length+6;
			break;
		}
		default:
			break;
		}

		return offset;

	}
	
	/**
	 * Reads this field from source at absolute index offset, replacing data and realLength, and
	 * returns the index just past the field. Prefix digits are parsed with Integer.parseInt, so a
	 * non-digit prefix throws NumberFormatException. Example: LLVAR over "03abcX" at 0 gives data
	 * "abc", realLength 3, and returns 5. Fixed fields keep their padding spaces.
	 */
	public int unpackField(byte[] source, int offset) {
		switch (field_type) {
		case MessageField.FieldType.FIXLEN:{
			// checkedLength rejects a width running past the end of source before the array is
			// allocated.
			data = new byte[checkedLength(source, offset, fixlen)];
			System.arraycopy(source, offset, data, 0, fixlen);
			offset += fixlen;
			realLength = fixlen;
			break;
		}
		case MessageField.FieldType.LVAR:{
			// Prefix bytes are decoded with the platform default charset; a prefix running past
			// the end of source throws IndexOutOfBoundsException from the String constructor.
			String data_len = new String(source, offset, 1);
			int dl = checkedLength(source, offset + 1, Integer.parseInt(data_len));
			data = new byte[dl];
			System.arraycopy(source, offset+1, data, 0, dl);
			realLength = dl;
			offset += dl+1;
			break;
		}
		case MessageField.FieldType.LLVAR:{
			String data_len = new String(source, offset, 2);
			int dl = checkedLength(source, offset + 2, Integer.parseInt(data_len));
			data = new byte[dl];
			System.arraycopy(source, offset+2, data, 0, dl);
			realLength = dl;
			offset += dl+2;
			break;
		}
		case MessageField.FieldType.LLLVAR:{
			String data_len = new String(source, offset, 3);
			int dl = checkedLength(source, offset + 3, Integer.parseInt(data_len));
			data = new byte[dl];
			System.arraycopy(source, offset+3, data, 0, dl);
			realLength = dl;
			offset += dl+3;
			break;
		}
		case MessageField.FieldType.LLLLVAR:{
			String data_len = new String(source, offset, 4);
			int dl = checkedLength(source, offset + 4, Integer.parseInt(data_len));
			data = new byte[dl];
			System.arraycopy(source, offset+4, data, 0, dl);
			realLength = dl;
			offset += dl+4;
			break;
		}
		case MessageField.FieldType.LLLLLVAR:{
			String data_len = new String(source, offset, 5);
			int dl = checkedLength(source, offset + 5, Integer.parseInt(data_len));
			data = new byte[dl];
			System.arraycopy(source, offset+5,data, 0, dl);
			realLength = dl;
			offset += dl+5;
			break;
		}
		case MessageField.FieldType.LLLLLLVAR:{
			String data_len = new String(source, offset, 6);
			int dl = checkedLength(source, offset + 6, Integer.parseInt(data_len));
			data = new byte[dl];
			System.arraycopy(source, offset+6,data, 0, dl);
			realLength = dl;
			offset += dl+6;
			break;
		}
		// Unknown types leave data and realLength as they were and consume no bytes.
		default:
			break;
		}
		return offset;
	}

	/**
	 * Returns length unchanged when start to start+length lies inside source, else throws
	 * IndexOutOfBoundsException; comparing against source.length - start avoids the int overflow
	 * that start + length could hit. Example: a 10-byte source with start 8 and length 5 fails
	 * because 5 > 2.
	 */
	private static int checkedLength(byte[] source, int start, int length) {
		if (start < 0 || length < 0 || length > source.length - start)
			throw new IndexOutOfBoundsException("field length " + length + " exceeds message size " + source.length);
		return length;
	}

	public String getFieldname() {
		return fieldname;
	}

	public void setFieldname(String fieldname) {
		this.fieldname = fieldname;
	}

}
