/*
 * Gson adapter that reads a GymLiveEdit only from a JSON object, using its own default Gson
 * instance, and returns null for any other token. Writing serializes the value with that same
 * instance and inserts the text unchanged.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.weldaza.fma.core.data.remote.model.GymLiveEdit
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class GymLiveEditAdapter : TypeAdapter<GymLiveEdit>() {

    private val gson = Gson()

    override fun read(input: JsonReader?): GymLiveEdit? {
        return when (input?.peek()) {
            JsonToken.BEGIN_OBJECT -> {
                gson.fromJson(input, GymLiveEdit::class.java)
            }
            else -> {
                // Skipping consumes the unexpected token so the reader stays positioned for the
                // next value in the stream.
                input?.skipValue()
                null
            }
        }
    }

    override fun write(output: JsonWriter?, value: GymLiveEdit?) {
        output?.jsonValue(gson.toJson(value))
    }
}
