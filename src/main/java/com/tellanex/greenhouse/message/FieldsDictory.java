/*
 * Declares the shared catalogue of named MessageField definitions that messages are built from,
 * each a public static mutable instance. Fields are made in two ways: createFixField builds a
 * fixed-width field, and clone(String) copies the type and width of a template such as ldata or
 * lldata under a new name. Because clone copies only type, width and name, every derived field
 * starts without data or sub-fields. Each static instance is shared by all code that reads it, so
 * data set on one is seen by every user of that field.
 */
package com.tellanex.greenhouse.message;

public class FieldsDictory {
	/**
	 * Builds a FIXLEN field of the given width; packing left-pads shorter data with spaces to that
	 * width and rejects longer data, so createFixField(2, ...) turns "5" into " 5".
	 */
	public static MessageField createFixField(int length,String name){
		return new MessageField(MessageField.FieldType.FIXLEN,length,name);
	}
	
	//typdef fields
	public static MessageField messageCode = new MessageField(MessageField.FieldType.FIXLEN,3,"messageCode");
	
	/**
	 * Templates for the variable-length types, one per prefix width of one to six ASCII digits.
	 * The width given here is not consulted when data is present; the packing limit comes from the
	 * prefix width, so lllllldata accepts up to 999999 bytes although its width value is 99999.
	 */
	public static MessageField lllllldata = new MessageField(MessageField.FieldType.LLLLLLVAR,99999,"lllllldata");
	public static MessageField llllldata = new MessageField(MessageField.FieldType.LLLLLVAR,99999,"llllldata");
	public static MessageField lllldata = new MessageField(MessageField.FieldType.LLLLVAR,9999,"lllldata");
	public static MessageField llldata = new MessageField(MessageField.FieldType.LLLVAR,999,"llldata");
	public static MessageField lldata = new MessageField(MessageField.FieldType.LLVAR,99,"lldata");
	/**
	 * The one-digit-prefix template most fields below copy; its data may be 0 to 9 bytes, so a
	 * value "25" packs as "225" and an empty value as "0".
	 */
	public static MessageField ldata = new MessageField(MessageField.FieldType.LVAR,9,"ldata");
	
	/**
	 * Built directly rather than cloned, but equal in type and width to ldata.
	 */
	public static MessageField page = new MessageField(MessageField.FieldType.LVAR,9,"page");
	/**
	 * clone(String) gives each of these its own instance, so setting data on authcode leaves ldata
	 * untouched.
	 */
	public static MessageField authcode = ldata.clone("authcode");
	public static MessageField size = ldata.clone("size");
	
	public static MessageField serial = ldata.clone("serial");
	/**
	 * Two-digit prefix allows values up to 99 bytes; "abc" packs as "03abc".
	 */
	public static MessageField name = lldata.clone("name");
	/**
	 * One-byte fixed fields like this hold a single byte; an empty value packs as one space.
	 */
	public static MessageField	comm_status = createFixField(1,"comm_status");
	public static MessageField	control_type = createFixField(1,"control_type");

	public static MessageField temprature = ldata.clone("temprature");
	public static MessageField wet = ldata.clone("wet");
	public static MessageField light = ldata.clone("light");
	
	public static MessageField dev = ldata.clone("dev");
	public static MessageField rulesize = ldata.clone("rulesize");
	public static MessageField value = ldata.clone("value");
	
	public static MessageField controlcode = ldata.clone("controlcode");
	/**
	 * Sixteen-byte fixed field; shorter data is padded with leading spaces and longer data throws
	 * FieldDataOverLenthException.
	 */
	public static MessageField devcontrol = new MessageField(MessageField.FieldType.FIXLEN,16,"devcontrol");
	
	public static MessageField version = ldata.clone("version");

	public static MessageField shade_step = createFixField(2,"shade_step");
	public static MessageField innet_status = createFixField(1,"innet_status");
	public static MessageField outnet_status = createFixField(1,"outnet_status");
	public static MessageField sidewin_status = createFixField(1,"sidewin_status");
	public static MessageField skywin_status = createFixField(1,"skywin_status");
	public static MessageField inwarm_status = createFixField(1,"inwarm_status");
	public static MessageField innet_percent  = ldata.clone("innet_percent");
	public static MessageField outnet_percent  = ldata.clone("outnet_percent");
	public static MessageField sidewin_percent  = ldata.clone("sidewin_percent");
	public static MessageField skywin_percent  = ldata.clone("skywin_percent");
	public static MessageField inwarm_percent  = ldata.clone("inwarm_percent");
	public static MessageField water_status	 = createFixField(16,"water_status");
	public static MessageField manual_water	 = createFixField(16,"manual_water");
	
	/**
	 * Copies water_status's FIXLEN type and 16-byte width under a new name; no data is copied.
	 */
	public static MessageField switcher_status = water_status.clone("switcher_status");
	public static MessageField control_status = createFixField(1,"control_status");
	public static MessageField response_code = createFixField(2,"response_code");
	public static MessageField switcher_code  = createFixField(2,"switcher_code");
	public static MessageField water_code = createFixField(2,"water_code");
	
	public static MessageField gndwet01 = ldata.clone("gndwet01");
	public static MessageField gndwet02 = ldata.clone("gndwet02");
	public static MessageField gndwet03 = ldata.clone("gndwet03");
	public static MessageField gndwet04 = ldata.clone("gndwet04");
	public static MessageField gndwet05 = ldata.clone("gndwet05");
	public static MessageField gndwet06 = ldata.clone("gndwet06");
	public static MessageField gndwet07 = ldata.clone("gndwet07");
	public static MessageField gndwet08 = ldata.clone("gndwet08");
	public static MessageField gndwet = ldata.clone("gndwet");
	public static MessageField gndec = ldata.clone("gndec");
	public static MessageField gndtemp = ldata.clone("gndtemp");
	public static MessageField gndsalt =  ldata.clone("gndsalt");
	public static MessageField gndtds =  ldata.clone("gndtds");
	
	public static MessageField id=ldata.clone("id");
	public static MessageField roomid=ldata.clone("roomid");
	/**
	 * The only named field using the three-digit prefix, so roomname may hold up to 999 bytes.
	 */
	public static MessageField roomname=llldata.clone("roomname");
	public static MessageField entid=ldata.clone("entid");
	public static MessageField houseid=ldata.clone("houseid");
	public static MessageField ipaddr=lldata.clone("ipaddr");
	public static MessageField start_rec = ldata.clone("start_rec");
	public static MessageField end_rec = ldata.clone("end_rec");
	public static MessageField total_rec = ldata.clone("total_rec");
	public static MessageField rec_size = ldata.clone("rec_size");
	public static MessageField period = ldata.clone("period");
	public static MessageField copyTimes = ldata.clone("copyTimes");
	
	public static MessageField usercode = lldata.clone("usercode");
	public static MessageField userpsswd = lldata.clone("userpsswd");
	public static MessageField responseCode = createFixField(2,"responseCode");
	public static MessageField usertype = createFixField(1,"usertype");
	
	public static MessageField config_name = lldata.clone("config_name");
	public static MessageField type = createFixField(1,"type");
	public static MessageField level = createFixField(1,"level");
	public static MessageField symbol = createFixField(1,"symbol");
	public static MessageField option = createFixField(1,"option");
	
	public static MessageField taskid= ldata.clone("taskid");
	/**
	 * Fixed widths for the time fields: month 6, date 10, date8 8, and 2 each for hour, minute and
	 * second; values of other lengths are padded or rejected when packed.
	 */
	public static MessageField month=createFixField(6,"month");
	public static MessageField date=createFixField(10,"date");
	public static MessageField date8=createFixField(8,"date8");
	public static MessageField hour=createFixField(2,"hour");
	public static MessageField minute=createFixField(2,"minute");
	public static MessageField second=createFixField(2,"second");
	public static MessageField times=ldata.clone("times");
	public static MessageField break_day=ldata.clone("break_day");
	/**
	 * Nine separate one-byte fixed fields; each is its own instance, so their data never collide.
	 */
	public static MessageField onebyte0=createFixField(1,"onebyte0");
	public static MessageField onebyte1=createFixField(1,"onebyte1");
	public static MessageField onebyte2=createFixField(1,"onebyte2");
	public static MessageField onebyte3=createFixField(1,"onebyte3");
	public static MessageField onebyte4=createFixField(1,"onebyte4");
	public static MessageField onebyte5=createFixField(1,"onebyte5");
	public static MessageField onebyte6=createFixField(1,"onebyte6");
	public static MessageField onebyte7=createFixField(1,"onebyte7");
	public static MessageField onebyte8=createFixField(1,"onebyte8");
	
	public static MessageField cancel_wet=ldata.clone("cancel_wet");
	public static MessageField cancel_temperature = ldata.clone("cancel_temperature");
	public static MessageField timeout= ldata.clone("timeout");

	public static MessageField netStatus= createFixField(1,"netStatus");
	public static MessageField netErrorCode= createFixField(1,"netErrorCode");
	public static MessageField netMinStep= ldata.clone("netMinStep");
	public static MessageField netMaxStep= ldata.clone("netMaxStep");
	public static MessageField netTtlStep= ldata.clone("netTtlStep");
	public static MessageField netCurStep= ldata.clone("netCurStep");
	public static MessageField netPercent= ldata.clone("netPercent");
	public static MessageField netAvgDura= ldata.clone("netAvgDura");
	
	public static MessageField housetype = createFixField(1,"housetype");
	/**
	 * Three-byte fixed field; like every FIXLEN field it is unpacked as exactly three raw bytes,
	 * with any leading pad spaces kept.
	 */
	public static MessageField side3value = createFixField(3,"side3value");
	
	public static MessageField air_temp = ldata.clone("air_temp");
	public static MessageField air_wet = ldata.clone("air_wet");
	public static MessageField air_light = ldata.clone("air_light");
	public static MessageField wind_speed = ldata.clone("wind_speed");
	public static MessageField has_rain = createFixField(1,"has_rain");
	
}
