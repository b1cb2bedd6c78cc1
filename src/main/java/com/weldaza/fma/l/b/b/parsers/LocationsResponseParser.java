/*
 * A single shared instance reads a GetLocationsResult element into a fresh GetLocationsResponse:
 * its Locations child becomes the location list through a new list parser, and parseField returns
 * false for any other child to mark it as not handled here.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetLocationsResponse;

import org.xmlpull.v1.XmlPullParser;

public class LocationsResponseParser extends BaseResponseParser<GetLocationsResponse> {

	private static LocationsResponseParser instance = new LocationsResponseParser();

	public static LocationsResponseParser getInstance() {
		return instance;
	}

	@Override
	protected GetLocationsResponse createResponse() {
		return new GetLocationsResponse();
	}

	@Override
	protected boolean parseField(String name, GetLocationsResponse response, XmlPullParser parser) throws Exception {
		if (name.equals("Locations")) {
			response.setLocations(LocationParser.newListParser().parse(parser));
			return true;
		}
		return false;
	}

	@Override
	public String getResultName() {
		return "GetLocationsResult";
	}
}
