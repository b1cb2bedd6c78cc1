/*
 * Pairs a list of results of any type T with a separate total result count.
 */
package com.weldaza.fma.model2

data class PageEntity<T>(
    val totalResultCount: Int, val results: List<T>
)
