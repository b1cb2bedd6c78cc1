/*
 * Converts an AppointmentTypeVisit into the app's ScheduleItem, SessionType, Staff, Visit and
 * cancel-status types. toScheduleItem combines toStaff and toSessionType with a location and
 * formatted start and end times, while toVisitData builds its own Location from the same three
 * fields.
 */
package com.weldaza.fma.feature.book.mapping

import com.weldaza.fma.model.Location
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.model.Staff
import com.weldaza.fma.model.Visit
import com.galrelor.connect.utils.date.DateFormatUtils
import com.galrelor.domain.AppointmentTypeVisit
import com.galrelor.domain.VisitCancelStatus

fun AppointmentTypeVisit.toScheduleItem(): ScheduleItem {
    val builder = ScheduleItem.Builder()
    val location = Location()
    location.siteId = SiteID
    location.id = SiteLocationID
    location.name = LocationName
    builder.location = location
    // The builder stores times as strings, so the calendars are formatted with the shared
    // date-time pattern rather than passed as objects.
    builder.startDateTimeString = DateFormatUtils.sdf_yyyy_MM_dd_T_HH_mm_ss.format(startCal.time)
    builder.endDateTimeString = DateFormatUtils.sdf_yyyy_MM_dd_T_HH_mm_ss.format(endCal.time)
    builder.staff = toStaff()
    builder.sessionType = toSessionType()
    return builder.build()
}

fun AppointmentTypeVisit.toSessionType(): SessionType {
    val sessionType = SessionType()
    sessionType.id = AppointmentTypeID
    sessionType.name = Name
    sessionType.programName = ProgramType
    sessionType.description = AppointmentTypeDescription
    return sessionType
}

fun AppointmentTypeVisit.toStaff(): Staff {
    val visitStaff = Staff()
    with(visitStaff) {
        firstName = Staff.firstName
        lastName = Staff.lastName
        // The display name joins the first and last names with one space; for example, 'Ann' and
        // 'Lee' give 'Ann Lee'.
        name = "${Staff.firstName} ${Staff.lastName}"
        imageUrl = Staff.imageUrl
        id = Staff.id
    }
    return visitStaff
}

fun AppointmentTypeVisit.toStatus(): VisitCancelStatus =
    when{
        isLateCancellable -> VisitCancelStatus.CANCELLABLE_LATE
        isEarlyCancellable -> VisitCancelStatus.CANCELLABLE
        isCancelled -> VisitCancelStatus.CANCELLED
        else -> VisitCancelStatus.NON_CANCELLABLE
    }

fun AppointmentTypeVisit.toVisitData(): Visit {
    val visitData = Visit()

    val location = Location()
    location.siteId = SiteID
    location.id = SiteLocationID
    location.name = LocationName

    visitData.location = location
    visitData.id = VisitDataId
    visitData.name = Name
    visitData.appointmentID = SiteVisitID.toInt()
    return visitData
}
