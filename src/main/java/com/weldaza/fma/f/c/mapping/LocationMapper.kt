/*
 * Builds a domain location from a location record, replacing null text fields with empty strings,
 * trimming address and phone text, and resolving the time zone.
 */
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
        masterLocationId = id.toLong(),
        siteName = studioName ?: "",
        locationName = name ?: "",
        address = AddressEntity(
            address = (address ?: "").trim(),
            city = (city ?: "").trim(),
            postalCode = (postalCode ?: "").trim(),
            stateProvince = (stateProvCode ?: "").trim(),
            country = (country ?: "").trim()
        ),
        phoneNumber = (phone ?: "").trim(),
        timeZoneId = timezoneId?.let {
            // Any id that ZoneId.of rejects with a DateTimeException falls back to the system
            // default zone, as does a null id, so a bad zone does not fail the mapping.
            return@let try {
                // Verify timeZoneId is valid
                ZoneId.of(it)
            } catch (e: DateTimeException) {
                ZoneId.systemDefault()
            }
        } ?: ZoneId.systemDefault()
    )
