/*
 * Turns one Class element into a ClassData object. The parse method walks the element's direct
 * children in any order. Scalar values are read as text and converted with the inherited integer,
 * boolean and date helpers. Nested objects and lists are handed to the staff, resource, location,
 * description, visit and client parsers, and unknown children are skipped. listParser wraps the
 * shared instance so that a run of Class elements becomes a list.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.ClassData;

import org.xmlpull.v1.XmlPullParser;

public class ClassDataParser extends BaseXmlParser<ClassData> {
	private static ClassDataParser instance = new ClassDataParser();

	/**
	 * Each call returns a new ListParser around the one shared instance. That parser starts on the
	 * container start tag and calls parse once per child, so every child must be a Class element.
	 */
	public static ListParser<ClassData> listParser() {
        return new ListParser<ClassData>(instance);
	}
		
	@Override
	public ClassData parse(XmlPullParser parser) throws Exception {
        // The caller must leave the parser on the Class start tag; otherwise require throws before
        // anything is read.
        parser.require(XmlPullParser.START_TAG, null, "Class");
        ClassData classData = new ClassData();
        // Every branch must consume its child up to that child's end tag, or the next nextTag
        // lands inside it. For <Class><ID>5</ID><Foo/></Class>, the loop sets id to 5, skips Foo,
        // and stops when nextTag returns the closing Class tag.
        while (parser.nextTag() == XmlPullParser.START_TAG) {
            String tag = parser.getName();
            if (tag.equals("ClassScheduleID")) {
                classData.setClassScheduleId(parseInteger(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("MaxCapacity")) {
                classData.setMaxCapacity(parseInteger(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("WebCapacity")) {
            	classData.setWebCapacity(parseInteger(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("TotalBooked")) {
            	classData.setTotalBooked(parseInteger(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("TotalBookedWaitlist")) {
            	classData.setTotalBookedWaitlist(parseInteger(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("WebBooked")) {
            	classData.setWebBooked(parseInteger(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("SemesterID")) {
            	classData.setSemesterId(parseInteger(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("IsCanceled")) {
            	classData.setIsCanceled(parseBoolean(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("Action")) {
            	classData.setAction(BaseXmlParser.readText(parser));
            }
            else if (tag.equals("ID")) {
                classData.setId(parseInteger(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("IsAvailable")) {
            	classData.setIsAvailable(parseBoolean(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("IsWaitlistAvailable")) {
            	classData.setIsWaitlistAvailable(parseBoolean(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("StartDateTime")) {
                classData.setStartDateTime(parseDate(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("EndDateTime")) {
                classData.setEndDateTime(parseDate(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("Staff")) {
            	classData.setStaff(StaffParser.getInstance().parse(parser));
            }
            else if (tag.equals("Resource")) {
                classData.setResource(ResourceParser.getInstance().parse(parser));
            }
            else if (tag.equals("Location")) {
            	classData.setLocation(LocationParser.getInstance().parse(parser));
            }
            else if (tag.equals("ClassDescription")) {
            	classData.setClassDescription(ClassDescriptionParser.getInstance().parse(parser));
            }
            else if (tag.equals("Visits")) {
            	classData.setVisits(VisitParser.createListParser().parse(parser));
            }
            else if (tag.equals("Clients")) {
            	classData.setClients(ClientParser.listParser().parse(parser));
            }
            else if (tag.equals("Active")) {
            	classData.setActive(parseBoolean(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("IsEnrolled")) {
            	classData.setIsEnrolled(parseBoolean(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("HideCancel")) {
            	classData.setHideCancel(parseBoolean(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("Action")) {
            	classData.setAction(BaseXmlParser.readText(parser));
            }
            else if (tag.equals("Substitute")) {
            	classData.setSubstitute(parseBoolean(BaseXmlParser.readText(parser)));
            }
            else if (tag.equals("Messages")) {
            	classData.setMessages(BaseXmlParser.readStringList(parser, "string"));
            }
            else {
                skipElement(parser);
            }
        }
        // After the loop the parser sits on an end tag; require throws unless it closes Class.
        parser.require(XmlPullParser.END_TAG, null, "Class");
        return classData;
	}
}
