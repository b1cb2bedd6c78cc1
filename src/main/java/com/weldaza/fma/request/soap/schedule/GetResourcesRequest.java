/*
 * Builds the call for the resources usable by one session type between two times. It goes to the
 * site service, not the appointment service that the other session-type schedule requests use, and
 * its constructor takes the dates before the id. The id is the base request's parameter, the dates
 * stay in fields and are written by ScheduleSoap, and the shared GetResourcesParser instance reads
 * the reply.
 */
package com.weldaza.fma.request.soap.schedule;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.GetResourcesParser;
import com.weldaza.fma.model.GetResourcesResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

import java.util.Date;

/**
 * The resources (rooms, tables) free for a session type from a start to an end.
 */
public class GetResourcesRequest extends SoapRequest<Integer, GetResourcesResponse> {
    static final String OPERATION = "GetResources";

    private final Date startDate;
    private final Date endDate;

    public GetResourcesRequest(Date startDate, Date endDate, Integer sessionTypeId,
                               Response.ErrorListener errorListener, Response.Listener<GetResourcesResponse> listener) {
        super("SiteService.asmx", sessionTypeId, errorListener, listener);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Integer sessionTypeId) {
        // A null id or date leaves its element out. Dates carry no offset and use the device's
        // default time zone.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(appComponent.getAuthScope())
                + ScheduleSoap.ids("SessionTypeIDs", sessionTypeId)
                + ScheduleSoap.dateTime("StartDateTime", startDate) + ScheduleSoap.dateTime("EndDateTime", endDate));
    }

    @Override
    protected BaseResponseParser<GetResourcesResponse> createParser() {
        return GetResourcesParser.getInstance();
    }
}
