/*
 * Calls the DataService FunctionDataXml operation with the function GetStudioBillingInfoRequired.
 * It passes the location id from getBaseHeader and the client id that AppPreferences holds when
 * the request is constructed, and BillingInfoResponseParser reads the answer.
 */
package com.weldaza.fma.network.requests.site;

import com.android.volley.Response;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.BillingInfoResponseParser;
import com.weldaza.fma.model.GetStudioBillingInfoRequiredResponse;
import com.weldaza.fma.request.SoapRequest;

/**
 * Asks the studio which alerts stand before booking for the current client (e.g. missing billing information)
 */
public class BillingInfoRequest extends SoapRequest<String, GetStudioBillingInfoRequiredResponse> {

    static final String FUNCTION_NAME = "GetStudioBillingInfoRequired";

    public BillingInfoRequest(Response.ErrorListener errorListener,
                              Response.Listener<GetStudioBillingInfoRequiredResponse> listener) {
        super(SoapEnvelope.DATA_SERVICE,
                AppPreferences.getInstance(Application.requireInstance()).getClientId(),
                errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        // The SOAPAction names FunctionDataXml; the data function's own name travels in the body.
        return SoapEnvelope.soapAction(SoapEnvelope.FUNCTION_DATA_XML);
    }

    /**
     * @param clientId the studio's id of the signed-in client, null when none
     */
    @Override
    protected String buildBody(EndpointSettings appComponent, String clientId) {
        // Parameters go as (name, value, type) triples, and functionData drops any triple whose
        // value is null. Without a client id only @locationID is sent; without a location id only
        // @clientID is sent.
        return SoapEnvelope.functionData(appComponent.getAuthScope(), FUNCTION_NAME,
                "@locationID", appComponent.getBaseHeader(), "int",
                "@clientID", clientId, "string");
    }

    @Override
    protected BaseResponseParser<GetStudioBillingInfoRequiredResponse> createParser() {
        return BillingInfoResponseParser.getInstance();
    }
}
