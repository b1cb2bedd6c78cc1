/*
 * Maps one row of the user_site table for Room, keyed by a single id. Entries compare by value
 * over that id, the site number, the name and the client id.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "user_site")
class CachedUserSite(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "site_id")
    val siteId: Int,
    @ColumnInfo(name = "site_name")
    val siteName: String,
    @ColumnInfo(name = "site_client_id")
    val siteClientId: Int,
) : ExpirableEntry() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is CachedUserSite) &&
                (id == other.id) &&
                (siteId == other.siteId) &&
                (siteName == other.siteName) &&
                (siteClientId == other.siteClientId)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Int fields enter the hash directly. For id 1 and siteId 2 the running result is 31 * 1 +
        // 2 = 33.
        result = 31 * result + siteId
        result = 31 * result + siteName.hashCode()
        result = 31 * result + siteClientId
        return result
    }

    override fun toString(): String =
        "CachedUserSite(" +
                "id=$id, " +
                "siteId=$siteId, " +
                "siteName=$siteName, " +
                "siteClientId=$siteClientId" +
                ")"
}
