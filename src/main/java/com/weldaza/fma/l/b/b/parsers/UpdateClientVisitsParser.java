/*
 * Parses an UpdateClientVisitsResult element. It reads the Visits child as a list through
 * VisitParser's list parser and leaves the status, error and paging children to the base class.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.UpdateClientVisitsResponse;

import org.xmlpull.v1.XmlPullParser;

public class UpdateClientVisitsParser extends BaseResponseParser<UpdateClientVisitsResponse> {
	private static UpdateClientVisitsParser INSTANCE = new UpdateClientVisitsParser();
	
	public static UpdateClientVisitsParser getInstance() {
		return INSTANCE;
	}
	
	@Override
	protected UpdateClientVisitsResponse createResponse() {
		return new UpdateClientVisitsResponse();
	}

	@Override
	protected boolean parseField(String name, UpdateClientVisitsResponse response, XmlPullParser parser)
			throws Exception
	{
		// Returning false for any other child lets the base class skip it.
		if (name.equals("Visits")) {
			response.setVisits(VisitParser.createListParser().parse(parser));
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getResultName() {
		return "UpdateClientVisitsResult";
	}
}
