@file:JvmName("ScheduleItemHelper")

package com.weldaza.fma.model.helpers

import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Time
import com.galrelor.connect.utils.time.DateFormatUtils
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

private fun getActiveSessionTimesForItem(startDateTime: Date,
                                         endDateTime: Date,
                                         activeTimes: List<Time>): List<Time> {
    val activeSessionTimes = mutableListOf<Time>()

    val tempCal = GregorianCalendar()
    val startCal: Calendar = GregorianCalendar()
    val endCal: Calendar = GregorianCalendar()
    startCal.time = startDateTime
    endCal.time = endDateTime
    for (time in activeTimes) {
        tempCal.time = time.dateTime
        // Only the time of day of each active time counts. It is placed on the start's calendar
        // date and kept if it lies within start..end, both ends included.
        tempCal[Calendar.YEAR] = startCal[Calendar.YEAR]
        tempCal[Calendar.MONTH] = startCal[Calendar.MONTH]
        tempCal[Calendar.DAY_OF_MONTH] = startCal[Calendar.DAY_OF_MONTH]
        if (tempCal >= startCal && tempCal <= endCal) {
            val activeSessionTime = Time()
            activeSessionTime.dateTime = tempCal.time
            activeSessionTimes.add(activeSessionTime)
        }
    }
    return activeSessionTimes
}

private fun isActiveTime(activeTimes: List<Time>, startTime: Date): Boolean {
    for (time in activeTimes) {
        if (time.dateTime == startTime) {
            return true
        }
    }
    return false
}

/**
 * This method breaks up a session block (small hours section).  It takes into account the times
 * the unit wants to offer out as appointments, the session type defaultTimeLength, and whether
 * or not the appointments are meant to be offset by the session type defaultTimeLength or offset
 * by the actual appointment time length.
 *
 * @receiver  a session block
 */
fun List<ScheduleItem>.splitByTimeLength(activeTimes: List<Time>?,
                                         apptStartByBookTime: Boolean): List<ScheduleItem> {
    val splitScheduleItems: MutableList<ScheduleItem> = ArrayList()
    if (activeTimes.isNullOrEmpty()) { //If we don't have any active times, there is nothing to split
        return splitScheduleItems
    }
    for (scheduleItem in this) {
        // This builder is reused for every split of the item. Start, end and bookable end are all
        // set again before each build.
        val splitScheduleItemBuilder = scheduleItem.getBuilder()
        val bookableEndDateTime = scheduleItem.bookableEndDateTime
        val sessionType = scheduleItem.sessionType
        // Minutes to millis, e.g. 30 gives 1,800,000. A missing session type gives 0.
        val sessionTimeLengthMillis: Int =
            60 * 1000 * (sessionType?.defaultTimeLength ?: 0)
        val activeSessionTimesForItem: List<Time> =
            if (scheduleItem.startDateTime != null && bookableEndDateTime != null) {
                getActiveSessionTimesForItem(
                    scheduleItem.startDateTime, bookableEndDateTime,
                    activeTimes
                )
            } else {
                ArrayList()
            }
        // Items with no offered time in their range are left out of the result.
        if (activeSessionTimesForItem.isEmpty()) {
            continue
        }
        if (apptStartByBookTime) { //Appt Time length offset
            var startDateTime = activeSessionTimesForItem[0].dateTime
            while (startDateTime <= scheduleItem.bookableEndDateTime) {
                splitScheduleItemBuilder.startDateTimeString = DateFormatUtils.format(startDateTime)
                var endDateTime = Date(startDateTime.time + sessionTimeLengthMillis)
                splitScheduleItemBuilder.endDateTimeString = DateFormatUtils.format(endDateTime)
                var activeTimesForSplit =
                    if (bookableEndDateTime != null && bookableEndDateTime.before(endDateTime)) {
                        getActiveSessionTimesForItem(
                            startDateTime,
                            bookableEndDateTime,
                            activeSessionTimesForItem
                        )
                    } else {
                        getActiveSessionTimesForItem(
                            startDateTime,
                            endDateTime,
                            activeSessionTimesForItem
                        )
                    }

                // Base for the next split item; moves along if the start date time gets shifted
                var shiftedStartDateTime = startDateTime

                //Make sure the first active session time start date time is not before the current
                //start date time.  This could happen due to time shifting and uneven buckets
                if (activeTimesForSplit.isNotEmpty()) {
                    val firstActiveTime =
                        activeTimesForSplit[0]
                    // If the step start falls in a gap between offered times, the split moves to
                    // the next offered time. With 30 min and times 9:00 and 9:45, the second step
                    // starts at 9:30, finds 9:45 and becomes 9:45 to 10:15.
                    if (startDateTime.before(firstActiveTime.dateTime)) {
                        shiftedStartDateTime = firstActiveTime.dateTime
                        splitScheduleItemBuilder.startDateTimeString = DateFormatUtils.format(shiftedStartDateTime)
                        endDateTime = Date(shiftedStartDateTime.time + sessionTimeLengthMillis)
                        splitScheduleItemBuilder.endDateTimeString = DateFormatUtils.format(endDateTime)

                        //Now that the start date time has shifted, we need to re-calculate the active times
                        //For this split item.
                        activeTimesForSplit =
                            getActiveSessionTimesForItem(
                                firstActiveTime.dateTime,
                                endDateTime,
                                activeSessionTimesForItem
                            )
                    }
                    //If the last active time is still bookable, it becomes the bookable end
                    val lastActiveTime =
                        activeTimesForSplit[activeTimesForSplit.size - 1]
                    // The split stays bookable until its last offered time, provided that is not
                    // past the item's own bookable end. Otherwise bookable end equals the split's
                    // start.
                    if (scheduleItem.bookableEndDateTime != null && scheduleItem.bookableEndDateTime.compareTo(lastActiveTime.dateTime) >= 0) {
                        splitScheduleItemBuilder.bookableEndDateTimeString = DateFormatUtils.format(lastActiveTime.dateTime)
                    } else {    //If there's no booking time left after this appt, set it to the start time
                        splitScheduleItemBuilder.bookableEndDateTimeString = DateFormatUtils.format(startDateTime)
                    }
                    splitScheduleItems.add(splitScheduleItemBuilder.build())
                }
                // With a zero length the start would never move, so only the first split is made.
                if (sessionTimeLengthMillis <= 0) {
                    break
                }
                // The next step counts from the shifted start, so a shift pushes every later split
                // back.
                startDateTime = Date(shiftedStartDateTime.time + sessionTimeLengthMillis)
            }
        } else {

            // Without book-time offsets each item stays whole. Only its bookable end and end are
            // adjusted.
            if (scheduleItem.bookableEndDateTime != null) {
                val lastActiveTime: Date
                lastActiveTime =
                    activeSessionTimesForItem[activeSessionTimesForItem.size - 1].dateTime
                if (scheduleItem.bookableEndDateTime.after(lastActiveTime)) {
                    //If the end book time is after what's actually available,
                    //set it to the last active time
                    splitScheduleItemBuilder.bookableEndDateTimeString = DateFormatUtils.format(lastActiveTime)
                }
                // End is the item's bookable end plus one session, e.g. 16:30 + 30 min = 17:00.
                val endDate = Date(scheduleItem.bookableEndDateTime.time + sessionTimeLengthMillis)
                splitScheduleItemBuilder.endDateTimeString = DateFormatUtils.format(endDate)
            }
            splitScheduleItems.add(splitScheduleItemBuilder.build())
        }
    }
    return splitScheduleItems
}
