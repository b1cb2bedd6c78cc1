/*
 * Parses a GetStaffResult element. The base class reads the status and paging children, this class
 * reads StaffMembers as a list via StaffParser's list parser, and anything else is skipped.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetStaffResponse;

import org.xmlpull.v1.XmlPullParser;

public class GetStaffParser extends BaseResponseParser<GetStaffResponse> {
	private static GetStaffParser INSTANCE = new GetStaffParser();
	
	public static GetStaffParser getInstance() {
		return INSTANCE;
	}
	
	@Override
	protected GetStaffResponse createResponse() {
		return new GetStaffResponse();
	}
	
	@Override
	protected boolean parseField(String name, GetStaffResponse response, XmlPullParser parser)
			throws Exception
	{
		// Matching is exact and case-sensitive, as with every tag name in these parsers.
		if (name.equals("StaffMembers")) {
			response.setStaffMembers(StaffParser.createListParser().parse(parser));
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String getResultName() {
		return "GetStaffResult";
	}

}
