/*
 * Drops null enrollment schedules, keeps ones with no end date, and removes ones ending before
 * today's midnight in the device's time zone.
 */
package com.weldaza.fma.data.api.xml.filters;

import com.weldaza.fma.model.ClassSchedule;

import java.util.Calendar;
import java.util.Date;

/**
 * Decides which enrollments are not listed: those that have already ended.
 */
public final class ClassScheduleFilter {

    private ClassScheduleFilter() {
    }

    public static boolean isExcluded(ClassSchedule schedule) {
        if (schedule == null) {
            return true;
        }
        Date endDate = schedule.getEndDate();
        if (endDate == null) {
            return false;
        }
        // Any end time today is kept: 00:00 today is not before midnight, while 23:59 yesterday
        // is.
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        return endDate.before(startOfToday.getTime());
    }
}
