/*
 * Decodes a JSON byte source into a given class, reporting failures as an IOException subtype.
 */
package com.weldaza.fma.core.data.remote.model.gsonadapter

import java.io.IOException
import kotlin.reflect.KClass
import okio.BufferedSource

interface JsonParser {

    @Throws(JsonParsingError::class)
    fun <T : Any> parse(json: BufferedSource, type: KClass<T>): T

    data class JsonParsingError(
        override val message: String? = null,
        override val cause: Throwable? = null,
    ) : IOException(message, cause)
}
