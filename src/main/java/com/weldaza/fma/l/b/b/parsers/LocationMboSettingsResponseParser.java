/*
 * A single shared instance reads a FunctionDataXmlResult element into a fresh
 * GetLocationMBOSettingsResponse; only its Results child is handled here, and parseField returns
 * false for every other name.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetLocationMBOSettingsResponse;
import com.weldaza.fma.model.LocationMBOSettings;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class LocationMboSettingsResponseParser extends BaseResponseParser<GetLocationMBOSettingsResponse> {

	private static LocationMboSettingsResponseParser instance = new LocationMboSettingsResponseParser();

	public static LocationMboSettingsResponseParser getInstance() {
		return instance;
	}

	@Override
	protected GetLocationMBOSettingsResponse createResponse() {
		return new GetLocationMBOSettingsResponse();
	}

	@Override
	protected boolean parseField(String name, GetLocationMBOSettingsResponse response, XmlPullParser parser) throws Exception {
		if (name.equals("Results")) {
			List<LocationMBOSettings> rows = LocationMboSettingsParser.listParser().parse(parser);
			// Only the first parsed row is kept; an empty Results list leaves the settings null,
			// so readers must allow for a missing value.
			response.setLocationSettings(rows.isEmpty() ? null : rows.get(0));
			return true;
		}
		return false;
	}

	@Override
	public String getResultName() {
		return "FunctionDataXmlResult";
	}
}
