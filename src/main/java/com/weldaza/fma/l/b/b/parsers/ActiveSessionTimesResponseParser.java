/*
 * Supplies the base response parser with what the active session times result needs: a new empty
 * response object, the name of the result element, and a field handler that fills Times from a
 * list of session times.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetActiveSessionTimesResponse;

import org.xmlpull.v1.XmlPullParser;

public class ActiveSessionTimesResponseParser extends BaseResponseParser<GetActiveSessionTimesResponse> {
	
	private static ActiveSessionTimesResponseParser instance = new ActiveSessionTimesResponseParser();
	
	public static ActiveSessionTimesResponseParser getInstance() {
		return instance;
	}
	
	@Override
    protected GetActiveSessionTimesResponse createResponse() {
        return new GetActiveSessionTimesResponse();
    }

	@Override
	public String getResultName() {
		return "GetActiveSessionTimesResult";
	}

	@Override
	protected boolean parseField(String fieldName, GetActiveSessionTimesResponse result, XmlPullParser parser) throws Exception {
		boolean found = false;
		// Only Times is recognised, and it is read through a new session-time list parser on each
		// call. True means the element was consumed; any other name returns false and is left
		// unread.
		if (fieldName.equals("Times")) {
			result.setTimes(SessionTimeParser.createListParser().parse(parser));
			found = true;
		}
		return found;
	}
}
