/*
 * Builds the ClientService GetClients call for the user that UserSession holds at construction,
 * with the success check on. buildBody adds the user's id and escaped username when there is a
 * user, adds the credit-card field when asked, and always adds SendAddUser. ClientsResponseParser
 * reads the answer.
 */
package com.weldaza.fma.network.requests.site;

import com.android.volley.Response;
import com.galrelor.domain.User;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.l.b.b.parsers.ClientsResponseParser;
import com.weldaza.fma.model.GetClientsResponse;
import com.weldaza.fma.request.SoapRequest;

import app.session.UserSession;

/**
 * Loads the studio's client record of the signed-in user; with {@code sendAddUser} the studio links
 * (creates) the client when the user has none there yet. A result that is not successful is an error
 * whose status is the result's error code.
 */
public class GetClientRequest extends SoapRequest<User, GetClientsResponse> {

    static final String OPERATION = "GetClients";

    private final boolean fetchCreditCard;
    private final boolean sendAddUser;

    public GetClientRequest(Response.ErrorListener errorListener,
                            Response.Listener<GetClientsResponse> listener,
                            boolean fetchCreditCard,
                            boolean sendAddUser) {
        // The user is read once here and may be null, which buildBody allows; a later sign-in does
        // not change this request.
        super(SoapEnvelope.CLIENT_SERVICE, UserSession.getUser(), errorListener, listener);
        this.fetchCreditCard = fetchCreditCard;
        this.sendAddUser = sendAddUser;
        setCheckSuccess(true);
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, User user) {
        StringBuilder request = new StringBuilder(SoapEnvelope.sourceCredentials(appComponent.getAuthScope()));
        // With no user, the body carries only the credentials, the optional Fields and
        // SendAddUser.
        if (user != null) {
            request.append("<UserID>").append(user.getId()).append("</UserID>");
            // The username is escaped, so a&b becomes a&amp;b; the id before it is not escaped.
            request.append("<SearchText>").append(SoapEnvelope.escape(user.getUsername())).append("</SearchText>");
        }
        if (fetchCreditCard) {
            // Adds ClientCreditCard to the requested fields.
            request.append("<Fields><string>Clients.ClientCreditCard</string></Fields>");
        }
        // Always present, as true or false.
        request.append("<SendAddUser>").append(sendAddUser).append("</SendAddUser>");
        return SoapEnvelope.envelope(OPERATION, request.toString());
    }

    @Override
    protected BaseResponseParser<GetClientsResponse> createParser() {
        return ClientsResponseParser.getInstance();
    }
}
