/*
 * Wraps a value that may be null, and works out isEmpty once when the object is built.
 */
package sdk.pendo.io.util

data class Optional<M>(val value: M) {
    val isEmpty: Boolean = value == null
}
