/*
 * Declares a NullPointerException subclass whose only constructor takes a message string.
 */
package sdk.pendo.io.exceptions

class NullValueException : NullPointerException {
    constructor(message: String) : super(message)
}
