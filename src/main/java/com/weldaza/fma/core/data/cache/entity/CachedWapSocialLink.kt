/*
 * Maps one row of the wap_location_info_links table, holding a label and url for a numeric gymId,
 * with equals, hashCode and toString that compare and print by value.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wap_location_info_links")
class CachedWapSocialLink(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "link_id")
    val id: Int,
    @ColumnInfo(name = "id")
    val gymId: Int,
    @ColumnInfo(name = "label")
    val label: String,
    @ColumnInfo(name = "url")
    val url: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedWapSocialLink) return false

        return id == other.id &&
            gymId == other.gymId &&
            label == other.label &&
            url == other.url
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + gymId
        result = 31 * result + label.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedWapSocialLink(id=$id, gymId=$gymId, label=$label, url=$url)"
    }
}
