/*
 * Converts a cached location row into the domain location entity, copying eight fields unchanged,
 * including the favorite flag.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.cache.entity.CachedWapLocation
import com.weldaza.fma.model2.WapLocationEntity

fun CachedWapLocation.toCacheEntityDomain(): WapLocationEntity =
    WapLocationEntity(
        id = this.id,
        locationName = this.locationName,
        country = this.country,
        city = this.city,
        state = this.state,
        siteId = this.siteId,
        locationId = this.locationId,
        isFavorite = this.isFavorite
    )
