/*
 * Gson factory that handles only Result types and hands every other type back to the rest of
 * Gson's chain. The adapter it creates reads through the body type's own adapter and cannot write.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.weldaza.fma.core.data.remote.model.Result
import java.lang.reflect.ParameterizedType

/** Reads a REST answer typed [Result] as its successful body (errors come as HTTP error answers). */
class ResultTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != Result::class.java) return null
        // For Result<List<Country>>, the first type argument, List<Country>, is used. A raw Result
        // falls back to Any, which Gson reads as maps, lists and primitives.
        val bodyType = (type.type as? ParameterizedType)?.actualTypeArguments?.first() ?: Any::class.java
        val body = gson.getAdapter(TypeToken.get(bodyType)) as TypeAdapter<Any?>
        return object : TypeAdapter<Result<Any?>>() {
            override fun read(reader: JsonReader): Result<Any?> = Result.success(body.read(reader))
            override fun write(writer: JsonWriter, value: Result<Any?>?) = throw UnsupportedOperationException()
        } as TypeAdapter<T>
    }
}
