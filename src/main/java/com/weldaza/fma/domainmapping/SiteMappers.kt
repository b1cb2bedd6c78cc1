/*
 * Converts a remote location into a LocationEntity. A null site id, site location id or master
 * location id throws IllegalStateException, and the address is always five empty strings.
 */
package com.weldaza.fma.domainmapping

import com.weldaza.fma.core.data.remote.model.Location2
import com.weldaza.fma.model2.AddressEntity
import com.weldaza.fma.model2.LocationEntity
import java.time.DateTimeException
import java.time.ZoneId

fun Location2.toDomain() = LocationEntity(
    siteId = this.siteId ?: throw IllegalStateException(),
    siteLocationId = this.siteLocationId ?: throw IllegalStateException(),
    masterLocationId = this.masterLocationId?.toLong() ?: throw IllegalStateException(),
    siteName = this.siteName.orEmpty(),
    address = AddressEntity("", "", "", "", ""),
    locationName = this.locationName.orEmpty(),
    phoneNumber = this.phoneNumber.orEmpty(),
    timeZoneId = this.timeZoneId?.let {
        // A zone id that ZoneId.of rejects falls back to the device's default zone, the same as a
        // missing one.
        try {
            ZoneId.of(it)
        } catch (e: DateTimeException) {
            ZoneId.systemDefault()
        }
    } ?: ZoneId.systemDefault()
)
