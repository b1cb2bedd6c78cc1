/*
 * Turns a class-schedule XML response into a GetClassScheduleResponse through one shared instance,
 * where createResponse supplies the object that parseField fills from the ClassSchedules element.
 */
package com.weldaza.fma.l.b.b.parsers;

import com.weldaza.fma.model.ClassSchedule;
import com.weldaza.fma.model.GetClassScheduleResponse;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ClassScheduleResponseParser extends BaseResponseParser<GetClassScheduleResponse> {
	
	private static ClassScheduleResponseParser instance = new ClassScheduleResponseParser();
	
	public static ClassScheduleResponseParser getInstance() {
		return instance;
	}

	@Override
	protected GetClassScheduleResponse createResponse() {
		return new GetClassScheduleResponse();
	}
	
	protected boolean parseField(String name, GetClassScheduleResponse r, XmlPullParser p) throws Exception {
		// Read in the fields of the response object
		if (name.equals("ClassSchedules")) {
			List<ClassSchedule> classSchedules = ClassScheduleParser.listParser().parse(p);
			// A null or empty list leaves the schedule null, and with three schedules only index 0
			// is stored while the other two are dropped.
			ClassSchedule classSchedule = (classSchedules != null && classSchedules.size() > 0) ? classSchedules.get(0) : null;
			r.setClassSchedule(classSchedule);
            
            return true;
        }
		
		// Returning false reports that this element was not handled here.
		return false;
	}

	@Override
	public String getResultName() {
		return "GetClassSchedulesResult";
	}
}
