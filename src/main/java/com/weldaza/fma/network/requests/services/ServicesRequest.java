/*
 * Sends the same GetServices operation as ClassServicesRequest and uses the same parser. Here the
 * parameter is a client id, which buildBody escapes into ClientID and follows with SellOnline set
 * to true.
 */
package com.weldaza.fma.network.requests.services;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.GetServicesParser;
import com.weldaza.fma.model.GetServicesResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

/**
 * The pricing options the studio sells online to the member's client, with their type group, description, category
 * and location (SOAP SaleService GetServices).
 */
public class ServicesRequest extends SoapRequest<String, GetServicesResponse> {

    public ServicesRequest(String clientId, Response.ErrorListener errorListener,
                           Response.Listener<GetServicesResponse> listener) {
        // The id is kept raw until buildBody. A null id yields an empty ClientID element, because
        // escape returns an empty string for null.
        super("SaleService.asmx", clientId, errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        // Uses ClassServicesRequest's operation so that the header and the envelope name the same
        // call.
        return SoapEnvelope.soapAction(ClassServicesRequest.OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, String clientId) {
        return SoapEnvelope.envelope(ClassServicesRequest.OPERATION, SoapEnvelope.sourceCredentials(appComponent.getAuthScope())
                + "<ClientID>" + SoapEnvelope.escape(clientId) + "</ClientID><SellOnline>true</SellOnline>");
    }

    @Override
    protected BaseResponseParser<GetServicesResponse> createParser() {
        return GetServicesParser.getInstance();
    }
}
