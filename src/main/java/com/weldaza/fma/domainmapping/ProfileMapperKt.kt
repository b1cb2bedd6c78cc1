/*
 * Converts a remote Gym into a WapLocationEntity.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.Gym
import com.weldaza.fma.model2.WapLocationEntity

/**
 * Each numeric id is widened to Long, and a null id becomes 0. Null text fields become empty
 * strings. isFavorite always starts as false here.
 */
internal fun Gym.toDomain() = WapLocationEntity(
        id = id?.toLong() ?: 0L,
        locationName = studio.orEmpty(),
        country = country.orEmpty(),
        city = city.orEmpty(),
        state = state.orEmpty(),
        siteId = studioId?.toLong() ?: 0L,
        locationId = locationId?.toLong() ?: 0L,
        isFavorite = false
)
