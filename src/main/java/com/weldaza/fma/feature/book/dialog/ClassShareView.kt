/*
 * Holds preformatted date and time strings and a booked flag for sharing a class.
 */
package com.weldaza.fma.feature.book.dialog

data class ClassShareView(
    val className: String,
    val locationName: String,
    val startFormattedDate: String,
    val startFormattedTime: String,
    val isBooked: Boolean
)
