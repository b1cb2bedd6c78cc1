/*
 * Calls the DataService data function GetLocationMBOSettings with the location id as its one int
 * parameter, through FunctionDataXml and the app's auth scope. LocationMboSettingsResponseParser
 * reads the answer.
 */
package com.weldaza.fma.network.requests.site;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.LocationMboSettingsResponseParser;
import com.weldaza.fma.model.GetLocationMBOSettingsResponse;
import com.weldaza.fma.request.SoapRequest;

/**
 * Loads the studio's settings for its location (locale, time zone, booking options)
 */
public class LocationSettingsRequest extends SoapRequest<Void, GetLocationMBOSettingsResponse> {

    static final String FUNCTION_NAME = "GetLocationMBOSettings";

    public LocationSettingsRequest(Response.ErrorListener errorListener,
                                   Response.Listener<GetLocationMBOSettingsResponse> listener) {
        // Takes no parameter; buildBody ignores the null passed here.
        super(SoapEnvelope.DATA_SERVICE, null, errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        // The header names FunctionDataXml, not the data function.
        return SoapEnvelope.soapAction(SoapEnvelope.FUNCTION_DATA_XML);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Void params) {
        // A null location id from getBaseHeader makes functionData drop the parameter, so the
        // function is called with no FunctionParams entries.
        return SoapEnvelope.functionData(appComponent.getAuthScope(), FUNCTION_NAME,
                "@locationID", appComponent.getBaseHeader(), "int");
    }

    @Override
    protected BaseResponseParser<GetLocationMBOSettingsResponse> createParser() {
        return LocationMboSettingsResponseParser.getInstance();
    }
}
