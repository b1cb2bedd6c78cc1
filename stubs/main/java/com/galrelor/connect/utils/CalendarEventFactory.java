// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): the calendar event of a booked class (its
// name, place, start and end) for the app's calendar helper.
package com.galrelor.connect.utils;

import com.weldaza.fma.model.ClassData;
import com.weldaza.fma.util.CalendarUtils;

public final class CalendarEventFactory {
    private CalendarEventFactory() {
    }

    public static CalendarUtils.Builder fromClassData(ClassData classData) {
        CalendarUtils.Builder builder = new CalendarUtils.Builder();
        builder.setTitle(classData.getClassDescription() != null ? classData.getClassDescription().getName() : null);
        builder.setLocation(classData.getLocation() != null ? classData.getLocation().getName() : null);
        builder.setStartTime(classData.getStartDateTime());
        builder.setEndTime(classData.getEndDateTime());
        return builder;
    }
}
