/*
 * Gson model of a login error body whose "Message" field holds a second JSON document. The "error"
 * value of that inner document decides the LoginErrorType. For a lock-out, its text also carries
 * the time the lock ends, which getLockoutDate parses.
 */
package com.weldaza.fma.error;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.TimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Instrumented
public class ErrorResponse {
    /**
     * Holds JSON text that parseInnerMessage parses again into ErrorBody.
     */
    @SerializedName("Message")
    private String message;

    /**
     * Returns null when the message is missing, isn't valid JSON, or has no "error" value.
     */
    private String parseInnerMessage() {
        if (message == null) {
            return null;
        }

        Gson gson = new Gson();
        ErrorBody errorBody;
        try {
            errorBody = GsonInstrumentation.fromJson(gson, message, ErrorBody.class);
        } catch (JsonParseException e) {
            return null;
        }
        return errorBody == null ? null : errorBody.error;
    }

    public Date getLockoutDate() {
        if (getErrorType() != LoginErrorType.USER_LOCKED_OUT) {
            // Precondition: callers must first check that the type is USER_LOCKED_OUT.
            throw new IllegalStateException();
        }

        if (parseInnerMessage() == null) {
            return null;
        }

        // Expected: "Current User is Locked out until M/dd/yyyy h:mm:ss a"
        // Output: Date object with UTC timezone
        String[] parts = parseInnerMessage().split(" ");
        // The six fixed words make parts 0 to 5, and the date, time and AM/PM marker make parts 6,
        // 7 and 8, so any other count means an unexpected format.
        if (parts.length != 9) {
            return null;
        }

        String dateString = parts[6] + " " + parts[7] + " " + parts[8];
        SimpleDateFormat dateFormat = new SimpleDateFormat("M/dd/yyyy h:mm:ss a", Locale.US);
        // US locale makes the AM/PM marker parse in English whatever the device locale; UTC
        // matches the expected output.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            // An unparseable date falls through to null.
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
        }

        return null;
    }

    public LoginErrorType getErrorType() {
        String inner = parseInnerMessage();
        if (inner == null) {
            return LoginErrorType.UNKNOWN;
        }

        // The first two codes must match exactly; a lock-out is recognised by its fixed prefix,
        // since the end time follows.
        if (inner.equals("unauthorized_client")) {
            return LoginErrorType.UNAUTHORIZED_CLIENT;
        } else if (inner.equals("invalid_grant")) {
            return LoginErrorType.INVALID_GRANT;
        } else if (inner.startsWith("Current User is Locked out until ")) {
            return LoginErrorType.USER_LOCKED_OUT;
        }

        return LoginErrorType.UNKNOWN;
    }

    public enum LoginErrorType {
        INVALID_GRANT,
        UNAUTHORIZED_CLIENT,
        USER_LOCKED_OUT,
        UNKNOWN
    }

    private static class ErrorBody {
        @SerializedName("error")
        public String error;
    }
}
