/*
 * Declares an IOException subclass whose only constructor takes a message string.
 */
package sdk.pendo.io.exceptions

import java.io.IOException

class IoFailureException : IOException {
    constructor(message: String) : super(message)
}
