/*
 * Hashes text, JSON or raw bytes with one shared SHA-1 digest and returns the result as hex. Each
 * method is synchronized because the digest object keeps state between calls.
 */
package sdk.pendo.io.util

import org.json.JSONObject
import java.nio.charset.Charset
import java.security.MessageDigest

internal object Sha1Hasher {
    private val digest: MessageDigest = MessageDigest.getInstance("SHA-1")

    @Synchronized
    fun hash(text: String): String {
        return hashBytes(text.toByteArray(Charset.forName("UTF-8")))
    }

    @Synchronized
    fun hashJson(jsonObject: JSONObject): String {
        // The hash is taken over the serialized text, so the key order affects the result.
        return hashBytes(jsonObject.toString().toByteArray(Charset.forName("UTF-8")))
    }

    @Synchronized
    fun hashBytes(byteArray: ByteArray): String {
        // Reset clears any input left behind by an earlier update that never reached digest().
        digest.reset()
        digest.update(byteArray)
        return Utils.bytesToHex(digest.digest())
    }
}
