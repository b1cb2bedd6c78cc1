/*
 * Contract for types that expose an integer status code as value.
 */
package com.weldaza.fma.feature.book.cancel

interface StatusCoded {
    val value: Int
}
