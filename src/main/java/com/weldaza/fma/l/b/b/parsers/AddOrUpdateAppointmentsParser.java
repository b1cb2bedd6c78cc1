/*
 * Builds an AddOrUpdateAppointmentsResponse from an XML result by keeping the first appointment
 * parsed from its Appointments element.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.AddOrUpdateAppointmentsResponse;

import org.xmlpull.v1.XmlPullParser;

import kotlin.collections.CollectionsKt;

public class AddOrUpdateAppointmentsParser extends BaseResponseParser<AddOrUpdateAppointmentsResponse> {
	/**
	 * One shared instance is created when the class loads, and getInstance returns it.
	 */
	private static AddOrUpdateAppointmentsParser INSTANCE = new AddOrUpdateAppointmentsParser();
	
	public static AddOrUpdateAppointmentsParser getInstance() {
		return INSTANCE;
	}
	
	@Override
	protected AddOrUpdateAppointmentsResponse createResponse() {
		return new AddOrUpdateAppointmentsResponse();
	}
	
	@Override
	protected boolean parseField(String name, AddOrUpdateAppointmentsResponse response, XmlPullParser parser)
			throws Exception
	{
		if (name.equals("Appointments")) {
			// Parses the whole Appointments list and keeps only its first entry. An empty list
			// leaves the appointment null, and any later entries are dropped.
			response.setAppointment(CollectionsKt.firstOrNull(AppointmentParser.createListParser().parse(parser)));
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getResultName() {
		return "AddOrUpdateAppointmentsResult";
	}

}
