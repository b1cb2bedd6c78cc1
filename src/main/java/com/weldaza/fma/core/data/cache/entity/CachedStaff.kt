/*
 * Maps one row of the staff table for Room, keyed by staff id and site. Entries compare by value
 * across all seven columns, so equal rows hash alike.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * A staff id may repeat across sites; only the id and site_id pair must be unique. siteId is a
 * String here, so that key column holds text.
 */
@Entity(
    tableName = "staff",
    primaryKeys = ["id", "site_id"]
)
class CachedStaff(
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "site_id")
    val siteId: String,
    @ColumnInfo(name = "first_name")
    val firstName: String,
    @ColumnInfo(name = "last_name")
    val lastName: String,
    @ColumnInfo(name = "image_url")
    val imageUrl: String,
    @ColumnInfo(name = "bio")
    val bio: String,
    @ColumnInfo(name = "is_assistant")
    val isAssistant: Boolean,
) : ExpirableEntry() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Names, image URL and bio use exact String equality, so a difference only in letter case
        // makes two entries unequal.
        return (other is CachedStaff) &&
                (id == other.id) &&
                (siteId == other.siteId) &&
                (firstName == other.firstName) &&
                (lastName == other.lastName) &&
                (imageUrl == other.imageUrl) &&
                (bio == other.bio) &&
                (isAssistant == other.isAssistant)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + siteId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + bio.hashCode()
        // The Boolean adds 1 or 0, so two entries that differ only in isAssistant hash
        // differently.
        result = 31 * result + (if (isAssistant) 1 else 0)
        return result
    }

    override fun toString(): String =
        "CachedStaff(" +
                "id=$id, " +
                "siteId=$siteId, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "imageUrl=$imageUrl, " +
                "bio=$bio, " +
                "isAssistant=$isAssistant" +
                ")"
}
