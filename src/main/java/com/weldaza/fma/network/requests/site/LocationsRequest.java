/*
 * Calls SiteService GetLocations with nothing but the source credentials of the app's auth scope.
 * LocationsResponseParser reads the answer.
 */
package com.weldaza.fma.network.requests.site;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.LocationsResponseParser;
import com.weldaza.fma.model.GetLocationsResponse;
import com.weldaza.fma.request.SoapRequest;

/**
 * Loads the locations of the studio's site
 */
public class LocationsRequest extends SoapRequest<Void, GetLocationsResponse> {

    static final String OPERATION = "GetLocations";

    public LocationsRequest(Response.ErrorListener errorListener,
                            Response.Listener<GetLocationsResponse> listener) {
        // There is no parameter: null is passed here, and buildBody does not read it.
        super(SoapEnvelope.SITE_SERVICE, null, errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        // The SOAPAction and the envelope share OPERATION, so both name the same call.
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Void params) {
        // A null or empty auth scope sends an empty SiteIDs element.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(appComponent.getAuthScope()));
    }

    @Override
    protected BaseResponseParser<GetLocationsResponse> createParser() {
        return LocationsResponseParser.getInstance();
    }
}
