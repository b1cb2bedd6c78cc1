/*
 * Pairs a device calendar's row id with its display name.
 */
package com.weldaza.fma.core.data.calendar.model

data class UserCalendar(
    val id: Long,
    val name: String
)
