/*
 * Abstract base for visit responses. It fills the Visits field of a GetVisitsResponse from a
 * parsed list with repeated entries removed.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.GetVisitsResponse;

import java.util.HashSet;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public abstract class VisitsResponseParser extends BaseResponseParser<GetVisitsResponse> {

	@Override
	protected GetVisitsResponse createResponse() {
		return new GetVisitsResponse();
	}

	@Override
	protected boolean parseField(String fieldName, GetVisitsResponse result,
			XmlPullParser parser) throws Exception {
		boolean found = false;
		if (fieldName.equals("Visits")) {
			List visits = VisitParser.createListParser().parse(parser);
			// remove duplicates
			HashSet visitSet = new HashSet(visits);
			// The set judges duplicates by the visit type's equals and hashCode. Refilling the
			// same list from it leaves the entries in the set's iteration order, not document
			// order.
			visits.clear();
			visits.addAll(visitSet);
			result.setVisits(visits);
			found = true;
		}
		return found;
	}
}
