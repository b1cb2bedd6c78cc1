/*
 * Declares an IllegalStateException subclass whose only constructor takes a message string.
 */
package sdk.pendo.io.exceptions

class UnexpectedStateException : IllegalStateException {
    constructor(message: String) : super(message)
}
