/*
 * Copies a location entity field by field into its cached form, keeping both id and locationId as
 * well as the favorite flag.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.entity.CachedWapLocation
import com.weldaza.fma.model2.WapLocationEntity

fun WapLocationEntity.toCache(): CachedWapLocation = CachedWapLocation(
    id = id,
    locationName = locationName,
    country = country,
    city = city,
    state = state,
    locationId = locationId,
    siteId = siteId,
    isFavorite = isFavorite
)
