/*
 * Room row for one gender option within one site, keyed by site and option id together, with value
 * equality over all five columns and staleness inherited from ExpirableEntry.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Because the key is composite, the same option id can appear once for each site, and two rows
 * share a key only when both siteId and id match.
 */
@Entity(
    tableName = "genderOptions",
    primaryKeys = ["site_id", "id"]
)
class GenderOptionEntity(
    @ColumnInfo(name = "id")
    val id: Int,
    @ColumnInfo(name = "site_id")
    val siteId: Int,
    @ColumnInfo(name = "gender_option_name")
    val name: String,
    @ColumnInfo(name = "is_active")
    val active: Boolean,
    @ColumnInfo(name = "is_system")
    val system: Boolean
) : ExpirableEntry() {
    /**
     * Equality includes siteId, in line with the key, so options with equal ids from different
     * sites stay distinct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is GenderOptionEntity) &&
                (id == other.id) &&
                (siteId == other.siteId) &&
                (name == other.name) &&
                (active == other.active) &&
                (system == other.system)
    }

    /**
     * Adds the booleans directly as 1 or 0 rather than calling their hashCode; every other field
     * is folded with a multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + siteId
        result = 31 * result + name.hashCode()
        result = 31 * result + (if (active) 1 else 0)
        result = 31 * result + (if (system) 1 else 0)
        return result
    }

    override fun toString(): String =
        "CachedGenderOption(" +
                "id=$id, " +
                "siteId=$siteId, " +
                "name=$name, " +
                "isActive=$active, " +
                "isSystem=$system" +
                ")"
}
