package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.AddressEntity
import com.weldaza.fma.model2.LocationEntity
import com.galrelor.domain.Location
import java.time.DateTimeException
import java.time.ZoneId

fun Location.toDomain(): LocationEntity =
    LocationEntity(
        siteId = siteId,
        siteLocationId = siteLocationId,
        masterLocationId = id,
        studioName = studioName ?: "",
        name = name ?: "",
        address = AddressEntity(
            address = (address ?: "").trim(),
            city = (city ?: "").trim(),
            postalCode = (postalCode ?: "").trim(),
            state = (stateProvCode ?: "").trim(),
            country = (country ?: "").trim()
        ),
        phone = (phone ?: "").trim(),
        zoneId = timezoneId?.let {
            return@let try {
                // Verify timeZoneId is valid
                ZoneId.of(it)
            } catch (e: DateTimeException) {
                ZoneId.systemDefault()
            }
        } ?: ZoneId.systemDefault()
    )
