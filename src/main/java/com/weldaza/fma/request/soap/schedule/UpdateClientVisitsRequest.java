/*
 * Builds the client-service UpdateClientVisits call for a single visit id. The id is the base
 * request's parameter and the only thing sent besides the source credentials. The shared
 * UpdateClientVisitsParser instance reads the reply.
 */
package com.weldaza.fma.request.soap.schedule;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.UpdateClientVisitsParser;
import com.weldaza.fma.model.UpdateClientVisitsResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

/**
 * Reads back the member's visit, by its id at the site, as the client service holds it.
 */
public class UpdateClientVisitsRequest extends SoapRequest<Long, UpdateClientVisitsResponse> {
    static final String OPERATION = "UpdateClientVisits";

    /**
     * The primitive long is boxed to the Long type parameter, so it cannot be null here.
     */
    public UpdateClientVisitsRequest(long visitId, Response.ErrorListener errorListener,
                                     Response.Listener<UpdateClientVisitsResponse> listener) {
        super(SoapEnvelope.CLIENT_SERVICE, visitId, errorListener, listener);
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Long visitId) {
        // The id is numeric, so it is written directly rather than through SoapEnvelope.escape as
        // the string client ids are. Only the ID goes inside Visit.
        return SoapEnvelope.envelope(OPERATION, SoapEnvelope.sourceCredentials(appComponent.getAuthScope())
                + "<Visits><Visit><ID>" + visitId + "</ID></Visit></Visits>");
    }

    @Override
    protected BaseResponseParser<UpdateClientVisitsResponse> createParser() {
        return UpdateClientVisitsParser.getInstance();
    }
}
