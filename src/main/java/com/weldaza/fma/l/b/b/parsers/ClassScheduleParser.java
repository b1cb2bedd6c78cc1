/*
 * Reads a ClassSchedule element into a ClassSchedule built through its Builder. Each recognised
 * child sets one builder property, and build runs only after the closing tag has been checked. Day
 * flags become booleans, and dates and times stay raw strings. The Classes and Clients lists and
 * the staff, description and location objects come from other parsers.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.ClassSchedule;

import org.xmlpull.v1.XmlPullParser;

public class ClassScheduleParser extends BaseXmlParser<ClassSchedule> {
	private static ClassScheduleParser instance = new ClassScheduleParser();
	
	/**
	 * Creates a new ListParser on each call around the shared singleton. Sharing works because
	 * parse keeps all of its state in local variables.
	 */
	public static ListParser<ClassSchedule> listParser() {
        return new ListParser<ClassSchedule>(instance);
	}

	@Override
	public ClassSchedule parse(XmlPullParser parser) throws Exception {
        parser.require(XmlPullParser.START_TAG, null, "ClassSchedule");
        // The builder collects values as children arrive in any order; nothing is built until the
        // whole element has been read.
        ClassSchedule.Builder builder = new ClassSchedule.Builder();
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String tag = parser.getName();
            switch (tag) {
            case "DayThursday":
                builder.setDayThursday(parseBoolean(BaseXmlParser.readText(parser)));
                break;
            // Classes holds nested Class elements, so the schedule's classes come from
            // ClassDataParser, one per child.
            case "Classes":
            	builder.setClasses(ClassDataParser.listParser().parse(parser));
                break;
            case "Clients":
            	builder.setClients(ClientParser.listParser().parse(parser));
                break;
            case "SemesterID":
            	builder.setSemesterId(parseInteger(BaseXmlParser.readText(parser)));
                break;
            case "DaySaturday":
            	builder.setDaySaturday(parseBoolean(BaseXmlParser.readText(parser)));
                break;
            case "DayWednesday":
            	builder.setDayWednesday(parseBoolean(BaseXmlParser.readText(parser)));
                break;
            case "Messages":
                builder.setMessages(BaseXmlParser.readStringList(parser, "string"));
                break;
            // Dates and times go to the builder as raw text with no conversion here, unlike the
            // date-times that ClassDataParser converts.
            case "StartDate":
                builder.setStartDateString(BaseXmlParser.readText(parser));
                break;
            case "StartTime":
                builder.setStartTimeString(BaseXmlParser.readText(parser));
                break;
            case "ID":
                builder.setId(parseInteger(BaseXmlParser.readText(parser)));
                break;
            case "EndDate":
                builder.setEndDateString(BaseXmlParser.readText(parser));
                break;
            case "EndTime":
            	builder.setEndTimeString(BaseXmlParser.readText(parser));
                break;
            case "Staff":
				builder.setStaff(StaffParser.getInstance().parse(parser));
				break;
            case "ClassDescription":
            	builder.setClassDescription(ClassDescriptionParser.getInstance().parse(parser));
            	break;
            case "DayFriday":
            	builder.setDayFriday(parseBoolean(BaseXmlParser.readText(parser)));
            	break;
            case "DayMonday":
            	builder.setDayMonday(parseBoolean(BaseXmlParser.readText(parser)));
            	break;
            case "DaySunday":
            	builder.setDaySunday(parseBoolean(BaseXmlParser.readText(parser)));
            	break;
            case "DayTuesday":
            	builder.setDayTuesday(parseBoolean(BaseXmlParser.readText(parser)));
            	break;
            case "Action":
            	builder.setAction(BaseXmlParser.readText(parser));
            	break;
            case "Location":
            	builder.setLocation(LocationParser.getInstance().parse(parser));
            	break;
            case "IsAvailable":
            	builder.setAvailable(parseBoolean(BaseXmlParser.readText(parser)));
            	break;
            // Any other child is skipped up to its end tag, so the next nextTag reaches the
            // following sibling.
            default:
                skipElement(parser);
                break;
            }
        }
        // The closing tag is checked before building, so a mismatched document throws instead of
        // returning a partial schedule.
        parser.require(XmlPullParser.END_TAG, null, "ClassSchedule");
        return builder.build();
	}
}
