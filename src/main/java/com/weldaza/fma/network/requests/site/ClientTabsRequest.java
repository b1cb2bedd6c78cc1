/*
 * Calls the DataService data function GetClientModeTabs with only the location id, through
 * FunctionDataXml and the app's auth scope. The request takes no parameter of its own, and
 * ClientModeTabResponseParser reads the answer.
 */
package com.weldaza.fma.network.requests.site;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.ClientModeTabResponseParser;
import com.weldaza.fma.model.GetClientModeTabResponse;
import com.weldaza.fma.request.SoapRequest;

/**
 * Loads the schedule tabs the studio shows to its clients
 */
public class ClientTabsRequest extends SoapRequest<Void, GetClientModeTabResponse> {

    static final String FUNCTION_NAME = "GetClientModeTabs";

    public ClientTabsRequest(Response.ErrorListener errorListener,
                             Response.Listener<GetClientModeTabResponse> listener) {
        // There is no parameter: null is passed here, and buildBody ignores it.
        super(SoapEnvelope.DATA_SERVICE, null, errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(SoapEnvelope.FUNCTION_DATA_XML);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Void params) {
        // If getBaseHeader returns null, functionData drops @locationID and FunctionParams stays
        // empty.
        return SoapEnvelope.functionData(appComponent.getAuthScope(), FUNCTION_NAME,
                "@locationID", appComponent.getBaseHeader(), "int");
    }

    @Override
    protected BaseResponseParser<GetClientModeTabResponse> createParser() {
        return ClientModeTabResponseParser.getInstance();
    }
}
