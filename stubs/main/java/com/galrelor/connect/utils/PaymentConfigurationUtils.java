// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): loads the signed-in member's payment
// configuration at a studio (Connect REST) for the listener.
package com.galrelor.connect.utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrelor.android.api.sales.model.payments.PaymentConfiguration;

import app.api.service.ApiClient;
import app.session.UserSession;

public final class PaymentConfigurationUtils {
    private PaymentConfigurationUtils() {
    }

    public static void getPaymentConfiguration(int siteId, Response.Listener<PaymentConfiguration> listener,
                                               Response.ErrorListener errorListener) {
        ApiClient.getInstance().sendRequest(Request.Method.GET,
                ApiUtils.getPaymentConfigurationUrl(UserSession.getUser().getId(), siteId),
                PaymentConfiguration.class, ApiUtils.getDefaultHeaders(), listener, errorListener);
    }
}
