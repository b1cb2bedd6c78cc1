/*
 * Calls ClientService GetClientReferralTypes for a site id given by the caller rather than the
 * app's auth scope, with the base class's success check turned on.
 * ClientReferralTypesResponseParser reads the answer.
 */
package com.weldaza.fma.network.requests.site;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.ClientReferralTypesResponseParser;
import com.weldaza.fma.model.GetClientReferralTypesResponse;
import com.weldaza.fma.request.SoapRequest;

/**
 * Loads the ways a client can say they were referred to the studio (site).
 */
public class ClientReferralTypesRequest extends SoapRequest<Integer, GetClientReferralTypesResponse> {

    static final String OPERATION = "GetClientReferralTypes";

    public ClientReferralTypesRequest(int siteId,
                                      Response.ErrorListener errorListener,
                                      Response.Listener<GetClientReferralTypesResponse> listener) {
        super(SoapEnvelope.CLIENT_SERVICE, siteId, errorListener, listener);
        setCheckSuccess(true);
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Integer siteId) {
        // The int site id is the only credential: 1234 gives <SiteIDs><int>1234</int></SiteIDs>. A
        // site id of 0 is still sent, since sourceCredentials drops only a null or empty string.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(String.valueOf(siteId)));
    }

    @Override
    protected BaseResponseParser<GetClientReferralTypesResponse> createParser() {
        return ClientReferralTypesResponseParser.getInstance();
    }
}
