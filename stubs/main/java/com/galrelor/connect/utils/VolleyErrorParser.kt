// Stand-in for the maker's Connect utilities (com.galrelor.connect.utils): reads the Connect API's error body out of a Volley error.
package com.galrelor.connect.utils

import com.android.volley.VolleyError
import com.google.gson.JsonParser
import java.nio.charset.StandardCharsets

class VolleyErrorParser {

    /** The error the server sent: its `ErrorCode` and `Message`. */
    data class ConnectError(val errorCode: Int?, val message: String?)

    /** Parses the error's JSON body; null when the error has no body or the body is not a JSON object. */
    fun parse(error: VolleyError): ConnectError? {
        val data = error.networkResponse?.data ?: return null
        return try {
            val json = JsonParser.parseString(String(data, StandardCharsets.UTF_8))
            if (!json.isJsonObject) return null
            val body = json.asJsonObject
            val code = body.get("ErrorCode")?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()
            val message = body.get("Message")?.takeIf { it.isJsonPrimitive }?.asString
            ConnectError(code, message)
        } catch (e: RuntimeException) {
            null
        }
    }
}
