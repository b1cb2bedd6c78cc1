/*
 * Reads the gym's services sort setting and turns it into either the catalog package sort order or
 * the services sort order. The JvmName gives Java callers a class named SortOrderMappers.
 */
@file:JvmName("SortOrderMappers")

package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.GymSettings
import com.weldaza.fma.model.enums.CatalogFeedItemPackageSortOrder
import com.weldaza.fma.model.enums.GetServicesSortOrder

/**
 * An unrecognised or null setting falls back to ascending price, the same result as an explicit
 * "price_asc".
 */
fun GymSettings.toCatalogFeedItemPackageSortOrder(): CatalogFeedItemPackageSortOrder {
    return when (this.getServicesSortOrder) {
        "alphabetically"-> CatalogFeedItemPackageSortOrder.ALPHABETICALLY
        "price_desc" -> CatalogFeedItemPackageSortOrder.PRICE_DESC
        "price_asc" -> CatalogFeedItemPackageSortOrder.PRICE_ASC
        else -> CatalogFeedItemPackageSortOrder.PRICE_ASC
    }
}

/**
 * Uses the same strings and default as the catalog mapping above, so the two must change together.
 */
fun GymSettings.toServiceSortOrder(): GetServicesSortOrder {
    return when (this.getServicesSortOrder) {
        "alphabetically"-> GetServicesSortOrder.ALPHABETICALLY
        "price_desc" -> GetServicesSortOrder.PRICE_DESC
        "price_asc" -> GetServicesSortOrder.PRICE_ASC
        else -> GetServicesSortOrder.PRICE_ASC
    }
}
