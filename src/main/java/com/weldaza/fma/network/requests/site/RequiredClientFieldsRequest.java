/*
 * Calls ClientService GetRequiredClientFields for a site id given by the caller rather than the
 * app's auth scope, with the base class's success check on. GetRequiredClientFieldsParser reads
 * the answer.
 */
package com.weldaza.fma.network.requests.site;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.GetRequiredClientFieldsParser;
import com.weldaza.fma.model.GetRequiredClientFieldsResponse;
import com.weldaza.fma.request.SoapRequest;

/**
 * Loads the client profile fields the studio (site) requires.
 */
public class RequiredClientFieldsRequest extends SoapRequest<Integer, GetRequiredClientFieldsResponse> {

    static final String OPERATION = "GetRequiredClientFields";

    public RequiredClientFieldsRequest(int siteId,
                                       Response.ErrorListener errorListener,
                                       Response.Listener<GetRequiredClientFieldsResponse> listener) {
        super(SoapEnvelope.CLIENT_SERVICE, siteId, errorListener, listener);
        // Turns on the base class's success check, as ClientReferralTypesRequest does.
        setCheckSuccess(true);
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Integer siteId) {
        // The site id is the whole content of the request: 42 gives
        // <SourceCredentials><SiteIDs><int>42</int></SiteIDs></SourceCredentials>.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(String.valueOf(siteId)));
    }

    @Override
    protected BaseResponseParser<GetRequiredClientFieldsResponse> createParser() {
        return GetRequiredClientFieldsParser.getInstance();
    }
}
