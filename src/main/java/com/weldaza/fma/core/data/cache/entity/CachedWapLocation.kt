/*
 * Stores one Room row of the wap_location table, keyed by id, with the place's name, country, city
 * and state, its siteId and locationId pair and a favorite flag. Equality, hashing and the debug
 * text are hand-written over all eight constructor properties in one order. A new column must go
 * into each of them, or equality and hashing fall out of step.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wap_location")
class CachedWapLocation(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "location_name")
    val locationName: String,
    @ColumnInfo(name = "country")
    val country: String,
    @ColumnInfo(name = "city")
    val city: String,
    @ColumnInfo(name = "state")
    val state: String,
    @ColumnInfo(name = "site_id")
    val siteId: Long,
    @ColumnInfo(name = "location_id")
    val locationId: Long,
    @ColumnInfo(name = "is_favorite")
    val isFavorite: Boolean,
) : ExpirableEntry() {
    /**
     * Does not call super.equals, so any ExpirableEntry state is ignored. The Long ids are
     * compared by value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is CachedWapLocation) &&
                (id == other.id) &&
                (locationName == other.locationName) &&
                (country == other.country) &&
                (city == other.city) &&
                (state == other.state) &&
                (siteId == other.siteId) &&
                (locationId == other.locationId) &&
                (isFavorite == other.isFavorite)
    }

    /**
     * Longs hash through Long.hashCode, which XORs the high and low 32 bits, so ids beyond the Int
     * range still contribute. The flag adds 1 or 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + locationName.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + siteId.hashCode()
        result = 31 * result + locationId.hashCode()
        result = 31 * result + (if (isFavorite) 1 else 0)
        return result
    }

    override fun toString(): String =
        "CachedWapLocation(" +
                "id=$id, " +
                "locationName=$locationName, " +
                "country=$country, " +
                "city=$city, " +
                "state=$state, " +
                "siteId=$siteId, " +
                "locationId=$locationId, " +
                "isFavorite=$isFavorite" +
                ")"
}
