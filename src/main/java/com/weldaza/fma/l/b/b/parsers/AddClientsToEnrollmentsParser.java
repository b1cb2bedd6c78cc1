/*
 * Parses an AddClientsToEnrollmentsResult element into a response. The base class handles the
 * status, error and paging children, and this class claims only Enrollments, read as a list
 * through ClassScheduleParser's list parser.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.AddClientsToEnrollmentsResponse;

import org.xmlpull.v1.XmlPullParser;

public class AddClientsToEnrollmentsParser extends BaseResponseParser<AddClientsToEnrollmentsResponse> {
	private static AddClientsToEnrollmentsParser INSTANCE = new AddClientsToEnrollmentsParser();
	
	public static AddClientsToEnrollmentsParser getInstance() {
		return INSTANCE;
	}
	
	@Override
	protected AddClientsToEnrollmentsResponse createResponse() {
		return new AddClientsToEnrollmentsResponse();
	}
	
	@Override
	protected boolean parseField(String name, AddClientsToEnrollmentsResponse response, XmlPullParser parser)
			throws Exception
	{
		// Any other child name returns false, so the base class skips that element whole, nested
		// content included.
		if (name.equals("Enrollments")) {
			response.setEnrollments(ClassScheduleParser.listParser().parse(parser));
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getResultName() {
		return "AddClientsToEnrollmentsResult";
	}

}
