/*
 * Decodes JSON from an okio source into a requested class with Gson, rethrowing any failure as the
 * parser's own error type.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.reflect.KClass
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.BufferedSource

@Instrumented
data class GsonParser(
    private val gson: Gson,
) : JsonParser {

    @Throws(JsonParser.JsonParsingError::class)
    override fun <T : Any> parse(json: BufferedSource, type: KClass<T>): T {
        return try {
            // OkHttp reads a body with no content type as UTF-8 text.
            gson.fromJson(json.asResponseBody().charStream(), type.java)
        } catch (e: Exception) {
            throw JsonParser.JsonParsingError(cause = e)
        }
    }
}
