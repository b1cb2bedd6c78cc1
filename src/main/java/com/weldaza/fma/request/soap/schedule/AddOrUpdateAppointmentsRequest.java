/*
 * Builds one appointment-service call that either books a new appointment for the stored client or
 * cancels an existing one. The two public constructors feed a single private one that stores every
 * field and leaves the unused ones null, and buildBody picks the mode from the stored fields. The
 * site id is the base request's parameter. Unlike the other requests here, the site id, not the
 * settings' auth scope, is what goes into the source credentials.
 */
package com.weldaza.fma.request.soap.schedule;

import com.android.volley.Response;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.AddOrUpdateAppointmentsParser;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.model.AddOrUpdateAppointmentsResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

import java.util.Date;

/**
 * Books the member an appointment (staff, session type, start, notes), or cancels one of theirs (late when told so).
 */
public class AddOrUpdateAppointmentsRequest extends SoapRequest<Long, AddOrUpdateAppointmentsResponse> {
    static final String OPERATION = "AddOrUpdateAppointments";

    /**
     * Read from preferences at construction; only the booking branch writes it.
     */
    private final String clientId;
    private final Integer appointmentId;
    /**
     * Nullable. Only Boolean.TRUE selects a late cancel, so null and false both send a plain
     * cancel.
     */
    private final Boolean lateCancel;
    private final Integer locationId;
    private final Long staffId;
    private final Integer resourceId;
    private final Integer sessionTypeId;
    private final Date startDateTime;
    private final String notes;
    private final boolean sendEmail;

    /** Cancels the appointment. */
    public AddOrUpdateAppointmentsRequest(Integer appointmentId, long siteId, Boolean lateCancel, boolean sendEmail,
                                          Response.ErrorListener errorListener,
                                          Response.Listener<AddOrUpdateAppointmentsResponse> listener) {
        // Passes null for every booking field. appointmentId and lateCancel go first because they
        // are the private constructor's first two parameters.
        this(appointmentId, lateCancel, null, siteId, null, null, null, null, null, sendEmail, errorListener, listener);
    }

    /** Books an appointment. */
    public AddOrUpdateAppointmentsRequest(Integer locationId, long siteId, Long staffId, Integer resourceId,
                                          Integer sessionTypeId, Date startDateTime, String notes, boolean sendEmail,
                                          Response.ErrorListener errorListener,
                                          Response.Listener<AddOrUpdateAppointmentsResponse> listener) {
        // Passes null for appointmentId and lateCancel, which is what sends buildBody down the
        // booking branch.
        this(null, null, locationId, siteId, staffId, resourceId, sessionTypeId, startDateTime, notes, sendEmail,
                errorListener, listener);
    }

    private AddOrUpdateAppointmentsRequest(Integer appointmentId, Boolean lateCancel, Integer locationId, long siteId,
                                           Long staffId, Integer resourceId, Integer sessionTypeId, Date startDateTime,
                                           String notes, boolean sendEmail, Response.ErrorListener errorListener,
                                           Response.Listener<AddOrUpdateAppointmentsResponse> listener) {
        super(ScheduleSoap.APPOINTMENT_SERVICE, siteId, errorListener, listener);
        this.clientId = AppPreferences.getInstance(Application.requireInstance()).getClientId();
        this.appointmentId = appointmentId;
        this.lateCancel = lateCancel;
        this.locationId = locationId;
        this.staffId = staffId;
        this.resourceId = resourceId;
        this.sessionTypeId = sessionTypeId;
        this.startDateTime = startDateTime;
        this.notes = notes;
        this.sendEmail = sendEmail;
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Long siteId) {
        StringBuilder appointment = new StringBuilder("<Appointment>");
        // The mode depends only on whether appointmentId is non-null, not on which constructor
        // ran.
        if (appointmentId != null) {
            appointment.append("<ID>").append(appointmentId).append("</ID>");
            appointment.append("<Execute>").append(Boolean.TRUE.equals(lateCancel) ? "latecancel" : "cancel").append("</Execute>");
        } else {
            appointment.append("<Location><ID>").append(locationId).append("</ID></Location>");
            appointment.append("<Staff><ID>").append(staffId).append("</ID></Staff>");
            appointment.append("<Client><ID>").append(SoapEnvelope.escape(clientId)).append("</ID></Client>");
            appointment.append("<SessionType><ID>").append(sessionTypeId).append("</ID></SessionType>");
            // Resources is optional and is omitted when no resource id was given. A null
            // startDateTime is likewise dropped by ScheduleSoap.dateTime, and null or empty notes
            // write no Notes element.
            if (resourceId != null) {
                appointment.append("<Resources><Resource><ID>").append(resourceId).append("</ID></Resource></Resources>");
            }
            appointment.append(ScheduleSoap.dateTime("StartDateTime", startDateTime));
            if (notes != null && !notes.isEmpty()) {
                appointment.append("<Notes>").append(SoapEnvelope.escape(notes)).append("</Notes>");
            }
        }
        appointment.append("</Appointment>");
        // Credentials use the site id from buildBody's parameter. The single appointment is
        // wrapped in an Appointments list, and SendEmail always follows as true or false.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(String.valueOf(siteId))
                + "<Appointments>" + appointment + "</Appointments>"
                + "<SendEmail>" + sendEmail + "</SendEmail>");
    }

    @Override
    protected BaseResponseParser<AddOrUpdateAppointmentsResponse> createParser() {
        return AddOrUpdateAppointmentsParser.getInstance();
    }
}
