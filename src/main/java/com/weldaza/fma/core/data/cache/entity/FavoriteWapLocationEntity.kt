/*
 * Room row that stores one favorite location id, keyed and compared by that id alone, with
 * staleness tracking inherited from ExpirableEntry.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_wap_location_id")
class FavoriteWapLocationEntity(
    @ColumnInfo(name = "wap_location_id")
    @PrimaryKey
    val wapLocationId: Long,
) : ExpirableEntry() {
    /**
     * Compares only wapLocationId, which is the primary key, so equality matches the table's
     * uniqueness.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is FavoriteWapLocationEntity) && (wapLocationId == other.wapLocationId)
    }

    override fun hashCode(): Int = wapLocationId.hashCode()

    override fun toString(): String =
        "CachedFavoriteWapLocationId(" +
                "id=$wapLocationId" +
                ")"
}
