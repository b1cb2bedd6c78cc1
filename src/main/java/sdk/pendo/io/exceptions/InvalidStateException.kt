/*
 * Declares an IllegalStateException subclass whose only constructor takes a message string.
 */
package sdk.pendo.io.exceptions

class InvalidStateException : IllegalStateException {
    constructor(message: String) : super(message)
}
