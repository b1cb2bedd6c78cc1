/*
 * Builds a ClientService AddOrUpdateClients call with UpdateAction Update for one client, with the
 * success check on. The body lists the client's id and then each entry of the caller's map as an
 * element named by its key, and AddOrUpdateClientParser reads the answer.
 */
package com.weldaza.fma.request.client.update;

import com.android.volley.Response;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.AddOrUpdateClientParser;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.model.AddOrUpdateClientResponse;
import com.weldaza.fma.model.Client;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

import java.util.Map;

/**
 * Updates the studio's client record of a member (ClientService AddOrUpdateClients, UpdateAction "Update"):
 * the given fields (SOAP names, such as "Country" or "MiddleName") set to their values. A result that is not
 * successful is an error.
 */
public class UpdateClientRequest extends SoapRequest<Client, AddOrUpdateClientResponse> {

    static final String OPERATION = "AddOrUpdateClients";

    private final Map<String, String> fields;

    public UpdateClientRequest(Client client,
                               Map<String, String> fields,
                               Response.ErrorListener errorListener,
                               Response.Listener<AddOrUpdateClientResponse> listener) {
        super(SoapEnvelope.CLIENT_SERVICE, client, errorListener, listener);
        // The map is kept, not copied, and is read only when buildBody runs.
        this.fields = fields;
        setCheckSuccess(true);
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Client client) {
        StringBuilder request = new StringBuilder(SoapEnvelope.sourceCredentials(appComponent.getAuthScope()));
        request.append("<UpdateAction>Update</UpdateAction><Clients><Client>");
        // The client's id is escaped, so a null id gives an empty ID element.
        request.append("<ID>").append(SoapEnvelope.escape(client.getId())).append("</ID>");
        // Keys become element names without escaping, so each must be a valid XML name; values are
        // escaped, and a null value gives an empty element. {"Country": "CA"} yields
        // <Country>CA</Country>. Elements follow the map's iteration order, and an empty map sends
        // only the ID.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            request.append('<').append(field.getKey()).append('>')
                    .append(SoapEnvelope.escape(field.getValue()))
                    .append("</").append(field.getKey()).append('>');
        }
        request.append("</Client></Clients>");
        return SoapEnvelope.envelope(OPERATION, request.toString());
    }

    @Override
    protected BaseResponseParser<AddOrUpdateClientResponse> createParser() {
        return AddOrUpdateClientParser.getInstance();
    }
}
