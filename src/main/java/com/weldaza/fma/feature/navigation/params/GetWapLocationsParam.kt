/*
 * Bundles an owner id, a nullable page size and an ordered list of address-component and boolean
 * sort pairs.
 */
package com.weldaza.fma.feature.navigation.params

import com.weldaza.fma.model2.AddressComponent

data class GetWapLocationsParam(
    val ownerId: Int,
    val pageSize: Int?,
    val sortOrder: List<Pair<AddressComponent, Boolean>>
)
