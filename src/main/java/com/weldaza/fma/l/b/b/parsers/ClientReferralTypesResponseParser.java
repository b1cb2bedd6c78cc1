/*
 * Reads the ReferralTypes element of a referral-types response into a plain list of strings on the
 * response object, and returns false for any other element.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetClientReferralTypesResponse;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ClientReferralTypesResponseParser extends BaseResponseParser<GetClientReferralTypesResponse> {
	
	private static ClientReferralTypesResponseParser instance = new ClientReferralTypesResponseParser();
	
	public static ClientReferralTypesResponseParser getInstance() {
		return instance;
	}

	@Override
	protected GetClientReferralTypesResponse createResponse() {
		return new GetClientReferralTypesResponse();
	}
	
	protected boolean parseField(String name, GetClientReferralTypesResponse r, XmlPullParser p) throws Exception {
		// Read in the fields of the response object
		if (name.equals("ReferralTypes")) {
			// Each child named string becomes one entry, read by the shared helper in
			// BaseXmlParser.
			List<String> list = BaseXmlParser.readStringList(p, "string");
			r.setClientReferralTypes(list);
            
            return true;
        }
		
		return false;
	}

	@Override
	public String getResultName() {
		return "GetClientReferralTypesResult";
	}
}
