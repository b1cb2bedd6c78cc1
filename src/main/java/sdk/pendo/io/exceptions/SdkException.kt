/*
 * Declares a checked Exception subclass whose only constructor takes a message string.
 */
package sdk.pendo.io.exceptions

class SdkException : Exception {
    constructor(message: String) : super(message)
}
