/*
 * Reads one Visit from a Visit element in a single pass over its direct children. Text is
 * converted to Long, Integer, Boolean and Date values, and nested Client, Staff and Location
 * elements go to their shared parsers. Children may come in any order, and unrecognised ones are
 * skipped along with their content.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Visit;

import org.xmlpull.v1.XmlPullParser;

public class VisitParser extends BaseXmlParser<Visit> {
	private static VisitParser INSTANCE = new VisitParser();
	
	public static ListParser<Visit> createListParser() {
		return new ListParser<Visit>(INSTANCE);
	}
	
	@Override
	public Visit parse(XmlPullParser parser) throws Exception {
		parser.require(XmlPullParser.START_TAG, null, "Visit");
		
		Visit visit = new Visit();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if (name.equals("ID")) {
				// The visit ID is a Long while the class and appointment IDs are Integers. Blank
				// text gives null, and non-numeric text throws.
				visit.setId(parseLong(readText(parser)));
			} else if (name.equals("ClassID")) {
				visit.setClassID(parseInteger(readText(parser)));
			} else if (name.equals("AppointmentID")) {
				visit.setAppointmentID(parseInteger(readText(parser)));
			} else if (name.equals("Client")) {
				visit.setClient(ClientParser.getInstance().parse(parser));
			} else if (name.equals("WebSignup")) {
				visit.setWebSignup(parseBoolean(readText(parser)));
			} else if (name.equals("SignedIn")) {
				visit.setSignedIn(parseBoolean(readText(parser)));
			} else if (name.equals("MakeUp")) {
				visit.setMakeUp(parseBoolean(readText(parser)));
			} else if (name.equals("LateCancelled")) {
				visit.setLateCancelled(parseBoolean(readText(parser)));
			} else if (name.equals("Name")) {
				visit.setName(readText(parser));
			} else if (name.equals("StartDateTime")) {
				// Text that does not match the base class's date pattern yields null instead of
				// failing the parse, so a bad time leaves the field empty.
				visit.setStartDateTime(parseDate(readText(parser)));
			} else if (name.equals("EndDateTime")) {
				visit.setEndDateTime(parseDate(readText(parser)));
			} else if (name.equals("Staff")) {
				visit.setStaff(StaffParser.getInstance().parse(parser));
			} else if (name.equals("Location")) {
				visit.setLocation(LocationParser.getInstance().parse(parser));
			} else {
				skipElement(parser);
			}
		}
		
		parser.require(XmlPullParser.END_TAG, null, "Visit");
		
		return visit;
	}

}
