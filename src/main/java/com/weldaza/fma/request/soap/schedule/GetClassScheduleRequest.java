/*
 * Builds the class-service call for the schedule of one class over a date range. The class id is
 * the base request's parameter, while the two dates are fields. buildBody places the id in
 * ClassIDs and writes the dates as StartDate and EndDate through ScheduleSoap, and the shared
 * ClassScheduleResponseParser instance reads the reply.
 */
package com.weldaza.fma.request.soap.schedule;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.ClassScheduleResponseParser;
import com.weldaza.fma.model.GetClassScheduleResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

import java.util.Date;

/**
 * The recurring schedule a class belongs to (its days of the week and times), from a start to an end date.
 */
public class GetClassScheduleRequest extends SoapRequest<Integer, GetClassScheduleResponse> {
    static final String OPERATION = "GetClassSchedules";

    /**
     * Either date may be null, in which case its element is omitted.
     */
    private final Date startDate;
    private final Date endDate;

    public GetClassScheduleRequest(Integer classId, Date startDate, Date endDate, Response.ErrorListener errorListener,
                                   Response.Listener<GetClassScheduleResponse> listener) {
        super("ClassService.asmx", classId, errorListener, listener);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Integer classId) {
        // The operation name is plural, but ScheduleSoap.ids writes at most one class id here; a
        // null class id leaves ClassIDs out.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(appComponent.getAuthScope())
                + ScheduleSoap.ids("ClassIDs", classId)
                + ScheduleSoap.dateTime("StartDate", startDate) + ScheduleSoap.dateTime("EndDate", endDate));
    }

    @Override
    protected BaseResponseParser<GetClassScheduleResponse> createParser() {
        return ClassScheduleResponseParser.getInstance();
    }
}
