/*
 * Builds a call to the data service that runs the server-side GetSessionTypes function with one
 * varchar argument, the comma-separated program ids. Unlike the operation requests, the SOAP
 * action names the generic function-data action, and the function name travels inside the body
 * that SoapEnvelope.functionData builds. The reply goes through the parser's function-data
 * instance.
 */
package com.weldaza.fma.request.soap.endpoints;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.FunctionDataSessionTypesParser;
import com.weldaza.fma.model.GetSessionTypesResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;
import com.weldaza.fma.request.soap.endpoints.body.params.SessionTypesParams;

/**
 * Loads the appointment types (session types) of the programs of a schedule tab, through a data function.
 */
public class SessionTypesRequest extends SoapRequest<SessionTypesParams, GetSessionTypesResponse> {

    static final String FUNCTION_NAME = "GetSessionTypes";

    public SessionTypesRequest(String programIds, Response.ErrorListener errorListener,
                               Response.Listener<GetSessionTypesResponse> listener) {
        super(SoapEnvelope.DATA_SERVICE, new SessionTypesParams(programIds), errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(SoapEnvelope.FUNCTION_DATA_XML);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, SessionTypesParams params) {
        // A null id list is sent as an empty string, so the @programIDs argument is always
        // present.
        return SoapEnvelope.functionData(appComponent.getAuthScope(), FUNCTION_NAME,
                "@programIDs", params.getProgramIds() != null ? params.getProgramIds() : "", "varchar");
    }

    @Override
    protected BaseResponseParser<GetSessionTypesResponse> createParser() {
        return FunctionDataSessionTypesParser.getFunctionDataInstance();
    }
}
