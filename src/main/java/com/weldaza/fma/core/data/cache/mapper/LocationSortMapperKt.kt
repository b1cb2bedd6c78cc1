/*
 * Maps each address sort key to the column it orders by, passing the direction flag through
 * unchanged.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.model2.AddressComponent

internal fun AddressComponent.toOrderBy(ascending: Boolean): Pair<String, Boolean> {
    return when (this) {
        // NAME is the only key renamed, to location_name; the other three use the key's own name
        // in lowercase.
        AddressComponent.NAME -> {
            "location_name" to ascending
        }
        AddressComponent.STATE -> {
            "state" to ascending
        }
        AddressComponent.COUNTRY -> {
            "country" to ascending
        }
        AddressComponent.CITY -> {
            "city" to ascending
        }
    }
}
