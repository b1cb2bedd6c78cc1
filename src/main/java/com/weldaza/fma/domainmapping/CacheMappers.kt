/*
 * Converts a remote tab description either into a cache row tagged with a site or into one of the
 * domain Tab variants.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.cache.entity.CachedSubscriberTab
import com.weldaza.fma.core.data.remote.model.CacheModel
import com.weldaza.fma.model2.Tab

/**
 * Copies each field straight across, including group ids and data that may be null, and takes the
 * site id from the caller.
 */
fun CacheModel.toCache(siteId: Long) = CachedSubscriberTab(
    tabId = this.tabId,
    consumerModeName = this.name,
    sortOrder = this.sortOrder,
    isReservation = this.isClass,
    isEnrollment = this.isEnrollment,
    isAppointment = this.isAppointment,
    typeGroupIds = this.groupIds,
    tabData = this.data,
    siteId = siteId
)

fun CacheModel.toDomain() : Tab {
    // The flags are checked in the order class, enrollment, appointment, so a model with several
    // set takes the first match. A model with none set becomes a link tab carrying its data, empty
    // if null. Null group ids become an empty list.
    return when {
        this.isClass -> Tab.TabClasses(
            tabId = this.tabId,
            name = this.name,
            sortOrder = this.sortOrder,
            groupIds = this.groupIds ?: listOf(),
        )
        this.isEnrollment -> Tab.TabEnrollments(
            tabId = this.tabId,
            name = this.name,
            sortOrder = this.sortOrder,
            groupIds = this.groupIds ?: listOf(),
        )
        this.isAppointment -> Tab.TabAppointments(
            tabId = this.tabId,
            name = this.name,
            sortOrder = this.sortOrder,
            groupIds = this.groupIds ?: listOf(),
        )
        else -> Tab.TabLink(
            tabId = this.tabId,
            name = this.name,
            sortOrder = this.sortOrder,
            data = this.data.orEmpty()
        )
    }
}
