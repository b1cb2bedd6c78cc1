/*
 * Requests auth tokens from the token endpoint in three ways: anonymously, with username and
 * password, or with username, password and site id. Each method builds a request, tags it with the
 * current activity and adds it directly to the client's request queue, so results reach the
 * caller's listeners asynchronously. Anonymous and password requests send form parameters, the
 * passcode login sends a JSON body, and only the two login methods reset the static
 * auth-suppressed flag on ApiClient.
 */
package app.api.service;

import com.android.volley.Request;
import com.android.volley.Response;
import com.weldaza.fma.domainmapping.TokenParamsMapperKt;
import com.google.gson.Gson;
import com.galrelor.android.util.api.request.FormRequest;
import com.galrelor.android.util.api.request.GsonRequest;
import com.galrelor.connect.utils.ApiUtils;
import com.galrelor.domain.Token;
import com.galrelor.domain.TokenModel;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class TokenService {

    private ApiClient apiClient;

    public TokenService(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    public void requestAnonymousToken(Response.Listener<Token> listener, Response.ErrorListener errorListener) {
        FormRequest<Token> request = new FormRequest<>(Request.Method.POST, ApiUtils.getTokenUrl(),
                Token.class, ApiUtils.getTokenHeaders(),
                TokenParamsMapperKt.toParams(ApiUtils.getAnonymousTokenModel()),
                listener, errorListener);

        // Tagging with the current activity lets the queue cancel this request together with
        // others carrying the same tag.
        request.setTag(ApiClient.getCurrentActivity());
        apiClient.getRequestQueue().add(request);
    }

    public void loginWithPasscode(String username, String password, String siteId, Response.Listener<Token> listener, Response.ErrorListener errorListener) {
        Gson gson = apiClient.getGson();
        TokenModel params = ApiUtils.getPasscodeTokenModel(username, password, siteId);

        // Serializes through the GsonInstrumentation wrapper when the client's instance is a Gson,
        // which holds for any non-null instance.
        String jsonParams = gson instanceof Gson ?
                GsonInstrumentation.toJson(gson, params) :
                gson.toJson(params);

        GsonRequest<Token> request = new GsonRequest<>(Request.Method.POST, ApiUtils.getTokenUrl(),
                Token.class, ApiUtils.getTokenHeaders(),
                jsonParams,
                listener, errorListener);

        request.setTag(ApiClient.getCurrentActivity());
        apiClient.getRequestQueue().add(request);
        // Adding to the queue only enqueues the request, so the flag is cleared before the token
        // response arrives, whether or not the login succeeds.
        ApiClient.setAuthSuppressed(false);
    }

    public void loginWithPassword(String username, String password, Response.Listener<Token> listener, Response.ErrorListener errorListener) {
        FormRequest<Token> request = new FormRequest<>(Request.Method.POST, ApiUtils.getTokenUrl(),
                Token.class, ApiUtils.getTokenHeaders(),
                TokenParamsMapperKt.toParams(ApiUtils.getPasswordTokenModel(username, password)),
                listener, errorListener);

        request.setTag(ApiClient.getCurrentActivity());
        apiClient.getRequestQueue().add(request);
        ApiClient.setAuthSuppressed(false);
    }

}
