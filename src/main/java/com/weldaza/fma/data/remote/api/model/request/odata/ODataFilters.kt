/*
 * Turns a GetContractsRequest into OData query parts: a filter that ANDs item type with contract
 * status and may add a location match, plus an order-by that is always null.
 */
package com.weldaza.fma.data.remote.api.model.request.odata

import com.weldaza.fma.data.remote.request.GetContractsRequest
import com.galrelor.android.api.sales.model.pos.ODataFilters
import com.galrelor.android.api.sales.model.pos.ODataOrderBy
import com.galrelor.android.api.sales.model.pos.odata.FilterGrouping
import com.galrelor.android.api.sales.model.pos.odata.FilterPair

/**
 * Item type and contract flag always go into one AND group; the location pair is added separately
 * afterwards, only for a usable id.
 */
fun GetContractsRequest.toODataFilter(): ODataFilters {
    return ODataFilters().apply {
        addOrSet(
            FilterGrouping(ODataFilters.Operator.AND)
                .add(
                    FilterPair(
                        "ItemType",
                        ODataFilters.FilterType.EQ,
                        itemType
                    )
                )
                .add(
                    FilterPair(
                        "HasContract",
                        ODataFilters.FilterType.EQ,
                        hasContract
                    )
                )
        )
        // A location id of 0 means no location filter
        locationId?.let {
            // The safe call skips this block when locationId is null, so both null and 0 leave
            // only the AND group.
            if (it != 0) {
                addOrSet(
                    FilterPair(
                        "UsedAtLocationId",
                        ODataFilters.FilterType.EQ,
                        it
                    )
                )
            }
        }
    }
}

/**
 * Returns null for every request, so no ordering comes from this conversion.
 */
fun GetContractsRequest.toODataOrderBy(): ODataOrderBy? {
    return null
}
