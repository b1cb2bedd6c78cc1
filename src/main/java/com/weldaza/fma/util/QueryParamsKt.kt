/*
 * Joins map entries with & into key=value pairs. IntArray and Array values repeat the key for each
 * of their first 80 elements, so a=[1,2] gives a=1&a=2.
 */
package com.weldaza.fma.util

fun Map<String, Any?>.toQueryString(): String {
    return entries.joinToString("&") {
        val (k, v) = it.toPair()

        when (v) {
            is IntArray -> v.joinToString("&", limit = 80, truncated = "") { "$k=$it" }
            is Array<*> -> v.joinToString("&", limit = 80, truncated = "") { "$k=$it" }
            else -> "$k=$v"
        }
    }
}
