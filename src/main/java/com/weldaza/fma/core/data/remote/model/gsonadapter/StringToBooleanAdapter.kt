package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads a setting the engage API sends as "1"/"0", "true"/"false" or "yes"/"no" (or as a JSON boolean or number).
 */
class StringToBooleanAdapter : TypeAdapter<Boolean>() {

    override fun read(input: JsonReader): Boolean? {
        return when (input.peek()) {
            JsonToken.NULL -> {
                input.nextNull()
                null
            }
            JsonToken.BOOLEAN -> input.nextBoolean()
            else -> when (input.nextString().trim().lowercase()) {
                "1", "true", "yes", "y" -> true
                else -> false
            }
        }
    }

    override fun write(output: JsonWriter, value: Boolean?) {
        if (value == null) output.nullValue() else output.value(if (value) "1" else "0")
    }
}
