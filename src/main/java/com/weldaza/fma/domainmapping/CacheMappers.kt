package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.cache.entity.CachedSubscriberTab
import com.weldaza.fma.core.data.remote.model.CacheModel
import com.weldaza.fma.model2.Tab

fun CacheModel.toCache(siteId: Long) = CachedSubscriberTab(
    tabId = this.tabId,
    name = this.name,
    sortId = this.sortOrder,
    isClass = this.isClass,
    isEnrollment = this.isEnrollment,
    isAppointment = this.isAppointment,
    lookupIds = this.groupIds,
    path = this.data,
    siteId = siteId
)

fun CacheModel.toDomain() : Tab {
    return when {
        this.isClass -> Tab.TabClasses(
            id = this.tabId,
            name = this.name,
            sortOrder = this.sortOrder,
            lookupIdList = this.groupIds ?: listOf(),
        )
        this.isEnrollment -> Tab.TabEnrollments(
            id = this.tabId,
            name = this.name,
            sortOrder = this.sortOrder,
            lookupIdList = this.groupIds ?: listOf(),
        )
        this.isAppointment -> Tab.TabAppointments(
            id = this.tabId,
            name = this.name,
            sortOrder = this.sortOrder,
            lookupIdList = this.groupIds ?: listOf(),
        )
        else -> Tab.TabLink(
            id = this.tabId,
            name = this.name,
            sortOrder = this.sortOrder,
            path = this.data.orEmpty()
        )
    }
}
