/*
 * Parses a GetRequiredClientFieldsResult element. Besides the base class's status and paging
 * fields, it reads RequiredClientFields as a list of string children into the response.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetRequiredClientFieldsResponse;

import org.xmlpull.v1.XmlPullParser;

public class GetRequiredClientFieldsParser extends BaseResponseParser<GetRequiredClientFieldsResponse> {
	private static GetRequiredClientFieldsParser INSTANCE = new GetRequiredClientFieldsParser();
	
	public static GetRequiredClientFieldsParser getInstance() {
		return INSTANCE;
	}
	
	@Override
	public String getResultName() {
		return "GetRequiredClientFieldsResult";
	}

	@Override
	protected GetRequiredClientFieldsResponse createResponse() {
		return new GetRequiredClientFieldsResponse();
	}
	
	@Override
	protected boolean parseField(String name, GetRequiredClientFieldsResponse response, XmlPullParser parser)
			throws Exception {
		if (name.equals("RequiredClientFields")) {
			// Every child of RequiredClientFields must be a string element, otherwise
			// readStringList's require throws and the parse fails.
			response.setRequiredClientFields(readStringList(parser, "string"));
			return true;
		} else {
			return false;
		}
	}
}
