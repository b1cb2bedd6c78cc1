/*
 * Builds one Appointment from an Appointment element by walking its direct children in a single
 * pass and filling a builder. Nested Client, Location, SessionType, Program and Staff elements go
 * to their own shared parsers. Unknown children are skipped, so the order of children does not
 * matter.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.Appointment;

import org.xmlpull.v1.XmlPullParser;

public class AppointmentParser extends BaseXmlParser<Appointment> {
	private static AppointmentParser INSTANCE = new AppointmentParser();
	
	/**
	 * Each call returns a new list parser wrapping the one shared item parser.
	 */
	public static ListParser<Appointment> createListParser() {
		return new ListParser<Appointment>(INSTANCE);
	}

	@Override
	public Appointment parse(XmlPullParser parser) throws Exception {
		// Precondition: the parser sits on the Appointment start tag. After the loop it must sit
		// on the matching end tag, or require throws.
		parser.require(XmlPullParser.START_TAG, null, "Appointment");
		
		Appointment.Builder a = new Appointment.Builder();
		
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if (name.equals("ID")) {
				// A blank ID gives null, while non-numeric text makes Long.valueOf throw
				// NumberFormatException, which ends the whole parse.
				a.setAppointmentID(parseLong(readText(parser)));
			} else if (name.equals("Status")) {
				a.setStatus(readText(parser));
			} else if (name.equals("Action")) {
				a.setAction(readText(parser));
			} else if (name.equals("Client")) {
				a.setClient(ClientParser.getInstance().parse(parser));
			} else if (name.equals("Location")) {
				a.setLocation(LocationParser.getInstance().parse(parser));
			} else if (name.equals("SessionType")) {
				a.setSessionType(SessionTypeParser.getInstance().parse(parser));
			} else if (name.equals("StartDateTime")) {
				// Start and end times are kept as raw text here, unlike VisitParser, which turns
				// them into Date values.
				a.setStartDateTimeString(readText(parser));
			} else if (name.equals("EndDateTime")) {
				a.setEndDateTimeString(readText(parser));
			} else if (name.equals("Program")) {
                a.setProgram(ProgramParser.getInstance().parse(parser));
            } else if (name.equals("FirstAppointment")) {
				a.setFirstAppointment(parseBoolean(readText(parser)));
			} else if (name.equals("Staff")) {
				a.setStaff(StaffParser.getInstance().parse(parser));
			} else if (name.equals("StaffRequested")) {
				a.setStaffRequested(parseBoolean(readText(parser)));
			} else if (name.equals("Messages")) {
				// Every child of Messages must be a string element, or readStringList fails.
				a.setMessages(readStringList(parser, "string"));
			} else {
				skipElement(parser);
			}
		}
		
		parser.require(XmlPullParser.END_TAG, null, "Appointment");
		
		return a.build();
	}
}
