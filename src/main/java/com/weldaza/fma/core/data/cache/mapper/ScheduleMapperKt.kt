package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CachedSubscriberTab
import com.weldaza.fma.model2.Tab

fun CachedSubscriberTab.toDomain(): Tab = when {
    isReservation -> Tab.TabClasses(
        tabId = tabId,
        consumerModeName = consumerModeName,
        sortOrder = sortOrder,
        typeGroupIds = typeGroupIds ?: emptyList()
    )

    isEnrollment -> Tab.TabEnrollments(
        tabId = tabId,
        consumerModeName = consumerModeName,
        sortOrder = sortOrder,
        typeGroupIds = typeGroupIds ?: emptyList()
    )

    isAppointment -> Tab.TabAppointments(
        tabId = tabId,
        consumerModeName = consumerModeName,
        sortOrder = sortOrder,
        typeGroupIds = typeGroupIds ?: emptyList()
    )

    else -> Tab.TabLink(
        tabId = tabId,
        consumerModeName = consumerModeName,
        sortOrder = sortOrder,
        tabData = tabData ?: ""
    )
}
