/*
 * Builds the client-service GetClientPurchases call for the stored client over an optional date
 * range. The client id from preferences is the base request's parameter, the two dates are fields,
 * and buildBody writes the id followed by whichever dates are set. The success check is enabled as
 * in the balances request, and the shared ClientPurchasesResponseParser instance reads the reply.
 */
package com.weldaza.fma.server.api.request;

import com.android.volley.Response;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.ClientPurchasesResponseParser;
import com.weldaza.fma.model.GetPurchasesResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Loads what the signed-in client bought at the studio between two dates (ClientService GetClientPurchases).
 */
public class GetPurchasesRequest extends SoapRequest<String, GetPurchasesResponse> {

    static final String OPERATION = "GetClientPurchases";

    /**
     * Either bound may be null; buildBody then omits its element instead of sending an empty one.
     */
    private final Date startDate;
    private final Date endDate;

    public GetPurchasesRequest(Date startDate, Date endDate,
                               Response.ErrorListener errorListener,
                               Response.Listener<GetPurchasesResponse> listener) {
        super(SoapEnvelope.CLIENT_SERVICE, AppPreferences.getInstance(Application.requireInstance()).getClientId(),
                errorListener, listener);
        this.startDate = startDate;
        this.endDate = endDate;
        setCheckSuccess(true);
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, String clientId) {
        // A new formatter on each call means no SimpleDateFormat is shared, which matters because
        // the class is not thread-safe. With no time zone set, it formats in the device's default
        // zone, and the pattern writes no offset.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        StringBuilder request = new StringBuilder(SoapEnvelope.sourceCredentials(appComponent.getAuthScope()));
        // A single ClientID element, not a list as in the balances call.
        request.append("<ClientID>").append(SoapEnvelope.escape(clientId)).append("</ClientID>");
        if (startDate != null) request.append("<StartDate>").append(format.format(startDate)).append("</StartDate>");
        if (endDate != null) request.append("<EndDate>").append(format.format(endDate)).append("</EndDate>");
        return SoapEnvelope.envelope(OPERATION, request.toString());
    }

    @Override
    protected BaseResponseParser<GetPurchasesResponse> createParser() {
        return ClientPurchasesResponseParser.getInstance();
    }
}
