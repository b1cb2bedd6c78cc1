/*
 * Turns the Enrollments element of an enrollments response into a list of ClassSchedule entries.
 * ClassScheduleFilter prunes the list before it is stored on a GetEnrollmentsResponse. Unlike the
 * classes parser, the filter here always runs and takes no flags.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.data.api.xml.filters.ClassScheduleFilter;
import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetEnrollmentsResponse;

import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class EnrollmentsResponseParser extends BaseResponseParser<GetEnrollmentsResponse> {
	
	private static EnrollmentsResponseParser instance = new EnrollmentsResponseParser();
	
	public static EnrollmentsResponseParser getInstance() {
		return instance;
	}

	@Override
	protected GetEnrollmentsResponse createResponse() {
		return new GetEnrollmentsResponse();
	}
	
	@Override
	protected boolean parseField(String name, GetEnrollmentsResponse r, XmlPullParser p) throws Exception {
		// Read in the fields of the response object
		if (name.equals("Enrollments")) {
			List<ClassSchedule> enrollments = ClassScheduleParser.listParser().parse(p);
			// Excluded schedules are removed in place through the iterator, so the stored list
			// holds only the kept entries in their original order.
			Iterator<ClassSchedule> itr = enrollments.iterator();
			while (itr.hasNext()) {
				if (ClassScheduleFilter.isExcluded(itr.next())) {
					itr.remove();
				}
			}
			r.setEnrollments(enrollments);
            
            return true;
        }
		
		return false;
	}

	@Override
	public String getResultName() {
		return "GetEnrollmentsResult";
	}
}
