/*
 * Builds the class-service call that signs the stored client into one or more classes. The class
 * ids are the base request's parameter, while the waitlist flag, the email flag and the client id
 * are fixed in fields when the request is constructed. buildBody writes them all after the source
 * credentials, and the shared AddClientsToClassesParser instance reads the per-class outcome.
 */
package com.weldaza.fma.request.soap.schedule;

import com.android.volley.Response;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.AddClientsToClassesParser;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.model.AddClientsToClassesResponse;
import com.weldaza.fma.network.requests.site.SoapEnvelope;
import com.weldaza.fma.request.SoapRequest;

/**
 * Books the signed-in member's client into the classes (or onto their waitlists); the result tells, per class, why
 * one was refused.
 */
public class AddClientsToClassesRequest extends SoapRequest<Integer[], AddClientsToClassesResponse> {
    static final String OPERATION = "AddClientsToClasses";

    private final boolean waitlist;
    private final boolean sendEmail;
    private final String clientId;

    public AddClientsToClassesRequest(Integer[] classIds, boolean waitlist, boolean sendEmail,
                                      Response.ErrorListener errorListener,
                                      Response.Listener<AddClientsToClassesResponse> listener) {
        super("ClassService.asmx", classIds, errorListener, listener);
        this.waitlist = waitlist;
        this.sendEmail = sendEmail;
        // The client id is read from preferences once, here, so a request built before the stored
        // id changes still books the earlier client.
        this.clientId = AppPreferences.getInstance(Application.requireInstance()).getClientId();
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Integer[] classIds) {
        StringBuilder body = new StringBuilder(SoapEnvelope.sourceCredentials(appComponent.getAuthScope()));
        body.append("<ClientIDs><string>").append(SoapEnvelope.escape(clientId)).append("</string></ClientIDs>");
        body.append("<ClassIDs>");
        // classIds must not be null, because the for-each would throw; an empty array sends an
        // empty ClassIDs element. Each id is written as its decimal text, so {12, 40} gives
        // <int>12</int><int>40</int>.
        for (Integer id : classIds) {
            body.append("<int>").append(id).append("</int>");
        }
        body.append("</ClassIDs>");
        // StringBuilder appends each boolean as the text true or false.
        body.append("<Waitlist>").append(waitlist).append("</Waitlist>");
        body.append("<SendEmail>").append(sendEmail).append("</SendEmail>");
        return SoapEnvelope.envelope(OPERATION, body.toString());
    }

    @Override
    protected BaseResponseParser<AddClientsToClassesResponse> createParser() {
        return AddClientsToClassesParser.getInstance();
    }
}
