/*
 * Parses one ScheduleItem element by feeding its children into a ScheduleItem.Builder. Nested
 * Location, Staff and SessionType elements go to their shared parsers, each of which consumes its
 * whole element. The three date-time values are passed to the builder as raw strings.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.ScheduleItem;

import org.xmlpull.v1.XmlPullParser;

public class ScheduleItemParser extends BaseXmlParser<ScheduleItem> {

	private static ScheduleItemParser instance = new ScheduleItemParser();

	public static ListParser<ScheduleItem> newListParser() {
		return new ListParser<ScheduleItem>(instance);
	}
	
	@Override
	public ScheduleItem parse(XmlPullParser p) throws Exception {
	    p.require(XmlPullParser.START_TAG, null, "ScheduleItem");
	
	    // Fields collect on the builder, and the ScheduleItem is created only after every child
	    // has been read.
	    ScheduleItem.Builder builder = new ScheduleItem.Builder();
	
	    while (p.nextTag() == XmlPullParser.START_TAG) {
	        String name = p.getName();
	
	        switch (name) {
	        case "Location":
	            builder.setLocation(LocationParser.getInstance().parse(p));
	            break;
	        case "Staff":
	            builder.setStaff(StaffParser.getInstance().parse(p));
	            break;
	        case "SessionType":
	            builder.setSessionType(SessionTypeParser.getInstance().parse(p));
	            break;
	        case "ID":
	            builder.setId(parseInteger(readText(p)));
	            break;
	        case "StartDateTime":
	            builder.setStartDateTimeString(readText(p));
	            break;
	        case "EndDateTime":
	            builder.setEndDateTimeString(readText(p));
	            break;
	        case "BookableEndDateTime":
	            builder.setBookableEndDateTimeString(readText(p));
	            break;
	        default:
	            skipElement(p);
	            break;
	        }
	    }
	
	    // The loop exits on the closing ScheduleItem tag, and the built item is returned from
	    // there.
	    ScheduleItem scheduleItem = builder.build();
	    return scheduleItem;
	}
}
