/*
 * Builds the appointment-service call for the start times of one session type over a date range.
 * The session type id is the base request's parameter and comes back into buildBody, while the two
 * dates are held in fields. ScheduleSoap turns each value into an XML element, and the shared
 * ActiveSessionTimesResponseParser reads the reply.
 */
package com.weldaza.fma.request.soap.schedule;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.ActiveSessionTimesResponseParser;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.model.GetActiveSessionTimesResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

import java.util.Date;

/**
 * The times of day an appointment of a session type may start at, between two dates.
 */
public class ActiveSessionTimesRequest extends SoapRequest<Integer, GetActiveSessionTimesResponse> {
    static final String OPERATION = "GetActiveSessionTimes";

    /**
     * Either bound may be null; ScheduleSoap.dateTime then returns an empty string and the element
     * is left out.
     */
    private final Date startDate;
    private final Date endDate;

    public ActiveSessionTimesRequest(Integer sessionTypeId, Date startDate, Date endDate,
                                     Response.ErrorListener errorListener,
                                     Response.Listener<GetActiveSessionTimesResponse> listener) {
        super(ScheduleSoap.APPOINTMENT_SERVICE, sessionTypeId, errorListener, listener);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Integer sessionTypeId) {
        // A null session type id drops SessionTypeIDs the same way. Dates are written in the
        // device's default time zone with no offset, as yyyy-MM-ddTHH:mm:ss.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(appComponent.getAuthScope())
                + ScheduleSoap.ids("SessionTypeIDs", sessionTypeId)
                + ScheduleSoap.dateTime("StartTime", startDate) + ScheduleSoap.dateTime("EndTime", endDate));
    }

    @Override
    protected BaseResponseParser<GetActiveSessionTimesResponse> createParser() {
        return ActiveSessionTimesResponseParser.getInstance();
    }
}
