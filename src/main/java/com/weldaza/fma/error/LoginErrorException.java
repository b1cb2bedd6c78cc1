/*
 * Builds the user-facing message for a failed login from a Volley error. The response body is
 * parsed as an ErrorResponse, and its error type chooses a localized string. A lock-out message
 * includes the lock's end time, formatted for the device. Whenever the body is missing or can't be
 * classified, the generic network error string is used.
 */
package com.weldaza.fma.error;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.weldaza.fma.Application;
import com.weldaza.willowlondon.R;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

@Instrumented
public class LoginErrorException extends ServiceException {
    private static final long serialVersionUID = 8634271375681368602L;

    public LoginErrorException(VolleyError error) {
        super(buildErrorMessage(error));
    }

    private static ErrorResponse parseErrorBody(NetworkResponse response) {
        // A missing or empty body yields null, so the caller falls back to the generic message.
        if (response == null || response.data == null || response.data.length == 0) {
            return null;
        }

        Gson gson = new Gson();
        // The bytes are decoded with the platform's default charset.
        String errorContent = new String(response.data);
        try {
            return GsonInstrumentation.fromJson(gson, errorContent, ErrorResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Precondition: the response must be USER_LOCKED_OUT, or getLockoutDate throws; an unparsed
     * date gives an empty string.
     */
    public static String formatLockoutDate(ErrorResponse errorResponse) {
        Date date = errorResponse.getLockoutDate();
        if (date == null) {
            return "";
        }

        // Shown in the device's locale and time zone, in short form for both date and time.
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT,
                Locale.getDefault()).format(date);
    }

    private static String buildErrorMessage(VolleyError error) {
        String message = Application.requireInstance().getString(R.string.network_operation_error);
        if (error == null || error.networkResponse == null) {
            return message;
        }

        ErrorResponse errorResponse = parseErrorBody(error.networkResponse);
        if (errorResponse == null) {
            return message;
        }

        // A lock-out inserts the formatted end time; both credential errors share one message;
        // UNKNOWN keeps the generic network message.
        switch (errorResponse.getErrorType()) {
            case USER_LOCKED_OUT:
                String lockoutDate = formatLockoutDate(errorResponse);
                return Application.requireInstance().getString(R.string.dialog_invalid_login_locked_out_message,
                        lockoutDate);
            case INVALID_GRANT:
            case UNAUTHORIZED_CLIENT:
                return Application.requireInstance().getString(R.string.dialog_invalid_login_message);
            default:
                return message;
        }
    }
}
