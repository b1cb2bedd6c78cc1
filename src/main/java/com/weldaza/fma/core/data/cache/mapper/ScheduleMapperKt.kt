/*
 * Turns a cached subscriber tab into one of four domain tab variants, chosen from the row's flags.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CachedSubscriberTab
import com.weldaza.fma.model2.Tab

/**
 * Flags are tested in the order reservation, enrollment, appointment, so a row with several set
 * becomes the first match, and a row with none set becomes a link tab.
 */
fun CachedSubscriberTab.toDomain(): Tab = when {
    isReservation -> Tab.TabClasses(
        tabId = tabId,
        name = consumerModeName,
        sortOrder = sortOrder,
        groupIds = typeGroupIds ?: emptyList()
    )

    isEnrollment -> Tab.TabEnrollments(
        tabId = tabId,
        name = consumerModeName,
        sortOrder = sortOrder,
        groupIds = typeGroupIds ?: emptyList()
    )

    isAppointment -> Tab.TabAppointments(
        tabId = tabId,
        name = consumerModeName,
        sortOrder = sortOrder,
        groupIds = typeGroupIds ?: emptyList()
    )

    else -> Tab.TabLink(
        tabId = tabId,
        name = consumerModeName,
        sortOrder = sortOrder,
        data = tabData ?: ""
    )
}
