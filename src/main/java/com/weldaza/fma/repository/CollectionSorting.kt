/*
 * Sorts with the comparator when one is given; otherwise copies the elements in their existing
 * order.
 */
package com.weldaza.fma.repository

fun <T> Iterable<T>.sortedWithOptional(
    comparator: Comparator<in T>?
): List<T> = comparator?.let { this@sortedWithOptional.sortedWith(it) } ?: this@sortedWithOptional.toList()
