/*
 * Builds one ClassService AddClientsToEnrollments call for a single class schedule id and the
 * client id saved in AppPreferences. The constructor fixes the client id, the drop date and the
 * e-mail flag. buildBody writes the credentials, client, schedule, optional drop date and
 * SendEmail in that order, and AddClientsToEnrollmentsParser reads the answer.
 */
package com.weldaza.fma.network.requests.site;

import com.android.volley.Response;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.l.b.b.parsers.AddClientsToEnrollmentsParser;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.model.AddClientsToEnrollmentsResponse;
import com.weldaza.fma.request.SoapRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Enrolls the signed-in member's client in an enrollment (workshop); with a drop date the member joins the sessions
 * from that day on (the enrollment has begun). The result tells, per enrollment and client, why it was refused.
 */
public class AddClientsToEnrollmentsRequest extends SoapRequest<Integer, AddClientsToEnrollmentsResponse> {

    /**
     * Names both the SOAPAction and the envelope's operation element.
     */
    static final String OPERATION = "AddClientsToEnrollments";

    private final Date enrollDateForward;
    private final boolean sendEmail;
    private final String clientId;

    public AddClientsToEnrollmentsRequest(Integer classScheduleId, Date enrollDateForward, boolean sendEmail,
                                          Response.ErrorListener errorListener,
                                          Response.Listener<AddClientsToEnrollmentsResponse> listener) {
        super("ClassService.asmx", classScheduleId, errorListener, listener);
        this.enrollDateForward = enrollDateForward;
        this.sendEmail = sendEmail;
        // Read once here, so a client change after construction does not reach the body.
        this.clientId = AppPreferences.getInstance(Application.requireInstance()).getClientId();
    }

    @Override
    protected String getSoapAction() {
        return SoapEnvelope.soapAction(OPERATION);
    }

    @Override
    protected String buildBody(EndpointSettings appComponent, Integer classScheduleId) {
        StringBuilder body = new StringBuilder(SoapEnvelope.sourceCredentials(appComponent.getAuthScope()));
        body.append("<ClientIDs><string>").append(SoapEnvelope.escape(clientId)).append("</string></ClientIDs>");
        // The schedule id is appended as is, so a null id writes the text null.
        body.append("<ClassScheduleIDs><int>").append(classScheduleId).append("</int></ClassScheduleIDs>");
        // Without a drop date the element is left out entirely.
        if (enrollDateForward != null) {
            // The day is formatted in the device's default time zone, and the time part is the
            // literal 00:00:00 whatever the hour; Locale.US keeps the digits ASCII.
            body.append("<EnrollDateForward>")
                    .append(new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.US).format(enrollDateForward))
                    .append("</EnrollDateForward>");
        }
        // Always sent, as true or false.
        body.append("<SendEmail>").append(sendEmail).append("</SendEmail>");
        return SoapEnvelope.envelope(OPERATION, body.toString());
    }

    @Override
    protected BaseResponseParser<AddClientsToEnrollmentsResponse> createParser() {
        return AddClientsToEnrollmentsParser.getInstance();
    }
}
