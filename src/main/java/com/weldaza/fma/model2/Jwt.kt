package com.weldaza.fma.model2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import okio.ByteString.Companion.decodeBase64

/**
 * A simple JWT decoder. It uses a [Jwt] to contain the header and payload. It assumes the header is a flat JSON object
 * with String fields.
 */
class Jwt<Payload : Claims>(
    private val headers: Map<String, String>,
    val payload: Payload
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other is Jwt<*>) {
            this.headers == other.headers && this.payload == other.payload
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = headers.hashCode()
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "Jwt(headers=$headers, payload=$payload)"
    }

    companion object {
        /**
         * Decodes the given String containing an encoded header and payload as JSON. Note that the signature is ignored.
         * @param jwt    the encoded [String]
         * @return       a [Jwt] with the header deserialized to a map and the payload to [payloadClass].
         */
        @Throws(IOException::class)
        fun <Payload : Claims> decode(jwt: String, gson: Gson, payloadClass: Class<Payload>): Jwt<Payload> {
            val headerType = object : TypeToken<Map<String, String>>() {}.type
            val headerString = decodeHeader(jwt)
            val headers: Map<String, String>? = gson.fromJson(headerString, headerType)

            val payloadString = decodePayload(jwt)
            val payloadMap: Payload? = gson.fromJson(payloadString, payloadClass)

            if (headers == null || payloadMap == null) {
                throw IOException("Malformed JWT")
            }

            return Jwt(headers, payloadMap)
        }

        private fun decodeHeader(jwt: String): String {
            val headerPayload = splitToken(jwt).takeIf { it.isNotEmpty() } ?: return ""
            return headerPayload[0].decodeBase64()?.utf8() ?: ""
        }

        private fun decodePayload(jwt: String): String {
            val headerPayload = splitToken(jwt).takeIf { it.size > 1 } ?: return ""
            return headerPayload[1].decodeBase64()?.utf8() ?: ""
        }

        private fun splitToken(jwt: String): List<String> {
            return jwt.split(".")
        }
    }
}
