/*
 * Exception whose message must be a non-null string.
 */
package sdk.pendo.io.util

class SdkException(override val message: String) : Exception(message)
