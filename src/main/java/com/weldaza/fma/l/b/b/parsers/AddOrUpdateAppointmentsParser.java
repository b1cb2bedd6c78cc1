package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.AddOrUpdateAppointmentsResponse;

import org.xmlpull.v1.XmlPullParser;

public class AddOrUpdateAppointmentsParser extends BaseResponseParser<AddOrUpdateAppointmentsResponse> {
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
			response.setAppointment(AppointmentParser.createListParser().parse(parser).get(0));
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
