/*
 * Builds the class-service call for the classes of one class description over a date range. Two
 * flags are held: crossRegional travels in the request body, while filtered is never sent and
 * instead configures the parser that reads the reply. The description id is the base request's
 * parameter and reaches buildBody alongside the stored dates.
 */
package com.weldaza.fma.request.soap.schedule;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.ClassesResponseParser;
import com.weldaza.fma.model.GetClassesResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

import java.util.Date;

/**
 * The classes of a class description from a start to an end date; across the studio's regions when told so, and
 * without the canceled or inactive ones when filtered.
 */
public class GetClassesRequest extends SoapRequest<Integer, GetClassesResponse> {
    static final String OPERATION = "GetClasses";

    private final boolean crossRegional;
    private final boolean filtered;
    /**
     * Nullable; a null date drops its StartDateTime or EndDateTime element.
     */
    private final Date startDate;
    private final Date endDate;

    public GetClassesRequest(boolean crossRegional, boolean filtered, Date startDate, Date endDate,
                             Integer classDescriptionId, Response.ErrorListener errorListener,
                             Response.Listener<GetClassesResponse> listener) {
        super("ClassService.asmx", classDescriptionId, errorListener, listener);
        this.crossRegional = crossRegional;
        this.filtered = filtered;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Integer classDescriptionId) {
        // UseCrossRegional is written in every request, as true or false, unlike the optional id
        // and dates.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(appComponent.getAuthScope())
                + ScheduleSoap.ids("ClassDescriptionIDs", classDescriptionId)
                + ScheduleSoap.dateTime("StartDateTime", startDate) + ScheduleSoap.dateTime("EndDateTime", endDate)
                + "<UseCrossRegional>" + crossRegional + "</UseCrossRegional>");
    }

    @Override
    protected BaseResponseParser<GetClassesResponse> createParser() {
        // A parser is configured from filtered each time one is created, so requests with
        // different flags ask for differently configured parsers.
        return ClassesResponseParser.configure(filtered, false);
    }
}
