/*
 * Builds the appointment-service call for the staff availability blocks of one session type over a
 * date range. The session type id is the base request's parameter and reaches buildBody, while the
 * range is held in two fields. ScheduleSoap formats the id and dates into elements, and the shared
 * BookableItemsResponseParser instance reads the reply.
 */
package com.weldaza.fma.request.soap.schedule;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.BookableItemsResponseParser;
import com.weldaza.fma.model.GetBookableItemsResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

import java.util.Date;

/**
 * The blocks of time the staff can be booked in for a session type, between two dates.
 */
public class GetBookableItemsRequest extends SoapRequest<Integer, GetBookableItemsResponse> {
    static final String OPERATION = "GetBookableItems";

    /**
     * Optional bounds. A null one makes ScheduleSoap.dateTime return an empty string, so its
     * element is left out.
     */
    private final Date startDate;
    private final Date endDate;

    public GetBookableItemsRequest(Integer sessionTypeId, Date startDate, Date endDate,
                                   Response.ErrorListener errorListener,
                                   Response.Listener<GetBookableItemsResponse> listener) {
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
        // Same shape as the active session times call, but with StartDate and EndDate tags. A null
        // id drops SessionTypeIDs, and dates go out in the device's default time zone without an
        // offset.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(appComponent.getAuthScope())
                + ScheduleSoap.ids("SessionTypeIDs", sessionTypeId)
                + ScheduleSoap.dateTime("StartDate", startDate) + ScheduleSoap.dateTime("EndDate", endDate));
    }

    @Override
    protected BaseResponseParser<GetBookableItemsResponse> createParser() {
        return BookableItemsResponseParser.getInstance();
    }
}
