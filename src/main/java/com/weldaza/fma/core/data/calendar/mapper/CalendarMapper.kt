/*
 * Converts UserCalendar records to UserCalendarEntity, copying id and name unchanged. The list
 * form maps each element in order.
 */
package com.weldaza.fma.core.data.calendar.mapper

import com.weldaza.fma.core.data.calendar.model.UserCalendar
import com.weldaza.fma.model2.UserCalendarEntity

internal fun UserCalendar.toDomain() = UserCalendarEntity(id, name)

internal fun List<UserCalendar>.toDomain() = map { it.toDomain() }
