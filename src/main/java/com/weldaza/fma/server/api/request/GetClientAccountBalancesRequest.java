/*
 * Builds the client-service call for the stored client's account balances. The constructor reads
 * the client id from preferences and makes it the base request's parameter, and buildBody receives
 * it back to place in a one-entry ClientIDs list. The constructor also turns on the base class's
 * success check, and the shared ClientAccountBalancesResponseParser instance reads the reply.
 */
package com.weldaza.fma.server.api.request;

import com.android.volley.Response;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.ClientAccountBalancesResponseParser;
import com.weldaza.fma.model.GetClientAccountBalancesResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

/**
 * Loads the signed-in client's account balance at the studio (ClientService GetClientAccountBalances).
 */
public class GetClientAccountBalancesRequest extends SoapRequest<String, GetClientAccountBalancesResponse> {

    static final String OPERATION = "GetClientAccountBalances";

    public GetClientAccountBalancesRequest(Response.ErrorListener errorListener,
                                           Response.Listener<GetClientAccountBalancesResponse> listener) {
        // The id is fixed when the request is made, so a later change to the stored client does
        // not affect it.
        super(SoapEnvelope.CLIENT_SERVICE, AppPreferences.getInstance(Application.requireInstance()).getClientId(),
                errorListener, listener);
        setCheckSuccess(true);
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, String clientId) {
        // Unlike the purchases call, the id goes inside a ClientIDs list of string elements and is
        // passed through SoapEnvelope.escape.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(appComponent.getAuthScope())
                + "<ClientIDs><string>" + SoapEnvelope.escape(clientId) + "</string></ClientIDs>");
    }

    @Override
    protected BaseResponseParser<GetClientAccountBalancesResponse> createParser() {
        return ClientAccountBalancesResponseParser.getInstance();
    }
}
