/*
 * Builds the SOAP call that asks the class service for enrollments from a start day onward,
 * limited to a list of program ids. The constructor packs the day and the comma-separated ids into
 * an EnrollmentsParams, and buildBody unpacks that into the envelope. getSoapAction and the
 * envelope use the same operation name, and the shared EnrollmentsResponseParser instance reads
 * the reply.
 */
package com.weldaza.fma.request.soap.endpoints;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.EnrollmentsResponseParser;
import com.weldaza.fma.model.GetEnrollmentsResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;
import com.weldaza.fma.request.soap.endpoints.body.params.EnrollmentsParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Loads the studio's enrollments (workshops) that have not ended by a day, of the programs of a schedule tab.
 */
public class EnrollmentsRequest extends SoapRequest<EnrollmentsParams, GetEnrollmentsResponse> {

    static final String OPERATION = "GetEnrollments";

    public EnrollmentsRequest(Date startDate, String programIds, Response.ErrorListener errorListener,
                              Response.Listener<GetEnrollmentsResponse> listener) {
        super("ClassService.asmx", new EnrollmentsParams(startDate, programIds), errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, EnrollmentsParams params) {
        StringBuilder body = new StringBuilder(SoapEnvelope.sourceCredentials(appComponent.getAuthScope()));
        // A null start day leaves the StartDate element out. The pattern prints the time as a
        // literal midnight in the device's default time zone, so a Date at 15:30 local time still
        // goes out as that day's date followed by T00:00:00.
        if (params.getStartDate() != null) {
            body.append("<StartDate>")
                    .append(new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(params.getStartDate()))
                    .append("</StartDate>");
        }
        body.append("<ProgramIDs>");
        // A null id list is treated as empty, and blank pieces are skipped. For example, " 3, ,7,"
        // becomes <int>3</int><int>7</int>, while null or "" leaves ProgramIDs as an empty
        // element.
        for (String id : (params.getProgramIds() != null ? params.getProgramIds() : "").split(",")) {
            if (!id.trim().isEmpty()) body.append("<int>").append(SoapEnvelope.escape(id.trim())).append("</int>");
        }
        body.append("</ProgramIDs>");
        return SoapEnvelope.envelope(OPERATION, body.toString());
    }

    @Override
    protected BaseResponseParser<GetEnrollmentsResponse> createParser() {
        return EnrollmentsResponseParser.getInstance();
    }
}
