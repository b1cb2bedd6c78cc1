package com.weldaza.fma.feature.book.mapping;

import com.galrelor.domain.AppointmentTypeVisit;
import com.galrelor.domain.VisitCancelStatus;
import com.weldaza.fma.model.Location;
import com.weldaza.fma.model.ScheduleItem;
import com.weldaza.fma.model.SessionType;
import com.weldaza.fma.model.Staff;
import com.weldaza.fma.model.Visit;
import com.galrelor.connect.utils.time.DateFormats;

import java.text.ParseException;
import java.util.Date;

/**
 * A booked appointment from Connect as the appointment screen shows it: the schedule item and the member's visit.
 */
public final class VisitMapper {
    private VisitMapper() {
    }

    private static Staff staff(AppointmentTypeVisit apiModel) {
        Staff staff = new Staff();
        staff.setId(apiModel.staffId);
        staff.setName(apiModel.staffName);
        return staff;
    }

    private static Location location(AppointmentTypeVisit apiModel) {
        Location location = new Location();
        location.setId(apiModel.locationId);
        location.setSiteId(apiModel.siteId);
        location.setName(apiModel.locationName);
        return location;
    }

    private static Date date(String text) {
        try {
            return text != null ? DateFormats.ISO_DATETIME_FORMAT.parse(text) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    public static ScheduleItem toScheduleItem(AppointmentTypeVisit apiModel) {
        SessionType sessionType = new SessionType();
        sessionType.setId(apiModel.sessionTypeId);
        sessionType.setName(apiModel.name);
        sessionType.setDefaultTimeLength(apiModel.defaultTimeLength);
        return new ScheduleItem(apiModel.appointmentId, staff(apiModel), sessionType, apiModel.startDateTime,
                apiModel.endDateTime, apiModel.startDateTime, location(apiModel));
    }

    public static Visit toVisitData(AppointmentTypeVisit apiModel) {
        Visit visit = new Visit();
        visit.setId(apiModel.id);
        visit.setAppointmentID(apiModel.appointmentId);
        visit.setName(apiModel.name);
        visit.setStartDateTime(date(apiModel.startDateTime));
        visit.setEndDateTime(date(apiModel.endDateTime));
        visit.setStaff(staff(apiModel));
        visit.setLocation(location(apiModel));
        return visit;
    }

    /** Connect's visit does not say whether it can still be cancelled: the screen asks (null). */
    public static VisitCancelStatus toStatus(AppointmentTypeVisit apiModel) {
        return null;
    }
}
