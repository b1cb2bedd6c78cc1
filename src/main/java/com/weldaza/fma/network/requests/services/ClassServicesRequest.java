/*
 * Builds the GetServices call on SaleService.asmx. Each constructor turns its input into a filter
 * fragment that serves as the request's parameter, and buildBody places it after the source
 * credentials of the app's auth scope inside the GetServices envelope. The SOAPAction and the
 * envelope use the same OPERATION, and GetServicesParser reads the answer.
 */
package com.weldaza.fma.network.requests.services;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.GetServicesParser;
import com.weldaza.fma.model.Appointment;
import com.weldaza.fma.model.GetServicesResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

/**
 * The pricing options that pay for a class or enrollment (by its class id), an appointment (by its session type) or,
 * with neither, for the studio's service categories (SOAP SaleService GetServices).
 */
public class ClassServicesRequest extends SoapRequest<String, GetServicesResponse> {

    /**
     * Package-private so that ServicesRequest sends the same operation.
     */
    static final String OPERATION = "GetServices";

    public ClassServicesRequest(Integer classId, Response.ErrorListener errorListener,
                                Response.Listener<GetServicesResponse> listener) {
        // The id is concatenated without escaping, so a null classId is written as the text null.
        super("SaleService.asmx", "<ClassID>" + classId + "</ClassID>", errorListener, listener);
    }

    public ClassServicesRequest(Appointment appointment, Response.ErrorListener errorListener,
                                Response.Listener<GetServicesResponse> listener) {
        // A session type id of 12 gives <SessionTypeIDs><int>12</int></SessionTypeIDs>. An
        // appointment without a session type writes the text null inside the int element.
        super("SaleService.asmx", "<SessionTypeIDs><int>" + (appointment.getSessionType() != null ? appointment.getSessionType().getId() : null) + "</int></SessionTypeIDs>",
                errorListener, listener);
    }

    public ClassServicesRequest(String[] categoryIds, Response.ErrorListener errorListener,
                                Response.Listener<GetServicesResponse> listener) {
        super("SaleService.asmx", programIds(categoryIds), errorListener, listener);
    }

    /**
     * Each id is escaped and wrapped in an int element, so {"4", "9"} gives
     * <ProgramIDs><int>4</int><int>9</int></ProgramIDs>. A null or empty array still sends an
     * empty ProgramIDs element.
     */
    private static String programIds(String[] categoryIds) {
        StringBuilder ids = new StringBuilder("<ProgramIDs>");
        if (categoryIds != null) {
            for (String id : categoryIds) {
                ids.append("<int>").append(SoapEnvelope.escape(id)).append("</int>");
            }
        }
        return ids.append("</ProgramIDs>").toString();
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, String filter) {
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(appComponent.getAuthScope()) + filter);
    }

    @Override
    protected BaseResponseParser<GetServicesResponse> createParser() {
        return GetServicesParser.getInstance();
    }
}
