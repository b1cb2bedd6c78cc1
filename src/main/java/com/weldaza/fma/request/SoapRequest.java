package com.weldaza.fma.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.weldaza.fma.Application;
import com.weldaza.fma.config.AppPreferences;
import com.weldaza.fma.config.EndpointSettings;
import com.weldaza.fma.error.ServiceException;
import com.weldaza.fma.l.b.b.parsers.XmlResponseReader;
import com.weldaza.fma.l.b.b.parsers.BaseResponseParser;
import com.weldaza.fma.model.BaseMindBodyResponse;
import com.galrelor.android.util.api.request.CancellableTask;
import com.galrelor.connect.utils.RequestUtils;

import app.api.service.ApiClient;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import timber.log.Timber;

/**
 * This class is responsible for converting a SOAP with complex type result.
 * It includes parsing the response xml into the correspondent (hierarchical) object (R)
 *
 * <P>
 * All {@link SoapRequest} should have proper parser derived from {@link BaseResponseParser}
 * </P>
 *
 * @param <P> - Parent class for request parameters
 * @param <R> - Parent class for soap response
 */
public abstract class SoapRequest<P, R extends BaseMindBodyResponse> extends CancellableTask<R> {

    private Response.Listener<R> successListener;
    // when set, a response that is not successful is treated as an error
    private boolean checkSuccess;
    protected EndpointSettings appComponent;
    private P params;

    public SoapRequest(String action, P params, Response.ErrorListener errorListener, Response.Listener<R> successListener) {
        // The full URL is the environment's SOAP base followed by the action name.
        super(Request.Method.POST, RequestUtils.getEnvironment().soap + action, errorListener);
        this.successListener = successListener;
        checkSuccess = false;

        AppPreferences store = AppPreferences.getInstance(Application.requireInstance());
        // Location info is read once here; every later getBody call builds the XML from this same
        // snapshot.
        appComponent = store.getLocationInfoOrEmpty();

        this.params = params;
        // A 30-second timeout with zero retries, so a POST that times out is never sent a second
        // time.
        setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        setShouldCache(false);
    }

    /**
     * A null result means the parser found no result element, and it fails with a fixed code. With
     * checkSuccess off, only code 9999 counts as a failure.
     */
    private void validateResponse(BaseMindBodyResponse response) throws ServiceException {
        String errorCode = null;
        String message = null;
        boolean hasError = false;

        if(response == null) {
            errorCode = "MindBody.UnexpectedServerResponse";
            message = "Unexpected server response";
            hasError = true;
        } else if ((checkSuccess && !response.isSuccess())
                || "9999".equals(response.getErrorCode())) {
            // error code 9999 is always treated as a failure
            errorCode = response.getErrorCode();
            message = response.getMessage();
            hasError = true;
        }

        if (hasError) {
            throw new ServiceException(
                    String.format("Error in response for action = %1$s", getSoapAction()),
                    errorCode,
                    message);
        }

    }

    @Override
    public void deliverError(VolleyError error) {
        // A canceled request reports neither errors nor results to its listeners.
        if (!isCanceled()) {
            super.deliverError(error);
        }
    }

    @Override
    protected void deliverResponse(R response) {
        if (successListener != null && !isCanceled()) {
            successListener.onResponse(response);
        }
    }

    @Override
    public String getBodyContentType() {
        return "text/xml; charset=utf-8";
    }

    @Override
    public final byte[] getBody() throws AuthFailureError {
        String result = buildBody(appComponent, params);
        // If the subclass returns null, the body falls back to Volley's default.
        return result != null ? result.getBytes(StandardCharsets.UTF_8) : super.getBody();
    }

    /**
     * a Subclass has to implement this method and return soap action
     */
    protected abstract String getSoapAction();

    @Override
    public String getCacheKey() {
        String body;
        try {
            // getBody rebuilds the XML each time. The key mixes in the body's hash so the same
            // action with different params gets a different key.
            body = new String(getBody(), StandardCharsets.UTF_8);
        } catch (AuthFailureError e) {
            Timber.e(e, "Error while parsing the request body");
            body = "";
        }
        return getSoapAction() + "/" + body.hashCode();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = RequestUtils.newHeaders();
        headers.put("SOAPAction", getSoapAction());
        RequestUtils.addCommonHeaders(headers);
        return headers;
    }

    public void enqueue() {
        ApiClient.getInstance().addAuthorizedRequest(this, Application.requireInstance());
    }

    /**
     * build XML which is used as the SOAP request body
     */
    protected abstract String buildBody(EndpointSettings appComponent, P params);

    protected void setCheckSuccess(boolean checkSuccess) {
        this.checkSuccess = checkSuccess;
    }

    /**
     * Parses the response xml with the parser of the subclass and validates the result
     */
    @Override
    protected Response<R> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response Content-Type header, or Volley's default when
            // that is missing.
            String responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            StringReader reader = new StringReader(responseString);

            BaseResponseParser<R> parser = createParser();
            R result = XmlResponseReader.parseElement(reader, parser.getResultName(),
                    parser);

            validateResponse(result);

            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (ServiceException ex) {
            // A numeric error code is passed on as the status of a copied response, so error
            // listeners can read it. For example, code 9999 arrives as status 9999.
            int reportedStatus;
            try {
                reportedStatus = Integer.parseInt(ex.getErrorCode());
            } catch (NumberFormatException nfe) {
                // A code that is not numeric, including null, gives a ParseError with no response
                // attached.
                return Response.error(new ParseError(ex));
            }
            NetworkResponse modifiedResponse = new NetworkResponse(reportedStatus, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
            return Response.error(new ParseError(modifiedResponse));
        } catch (Exception ex) {
            // Reader or parser failures are also reported as a ParseError.
            return Response.error(new ParseError(ex));
        }

    }

    /**
     * a Subclass has to implement this method and return a proper parser
     */
    protected abstract BaseResponseParser<R> createParser();
}
