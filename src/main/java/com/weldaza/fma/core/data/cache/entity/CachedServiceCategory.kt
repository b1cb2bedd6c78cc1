/*
 * Maps one row of the service_categories table for Room, keyed by category and site together, with
 * equality and hashing over all four columns.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets the same category_id appear once for each site_id; two rows with the same
 * pair cannot coexist.
 */
@Entity(
    tableName = "service_categories",
    primaryKeys = ["category_id", "site_id"]
)
class CachedServiceCategory(
    @ColumnInfo(name = "category_id")
    val categoryId: Long,
    @ColumnInfo(name = "site_id")
    val siteId: Long,
    @ColumnInfo(name = "type")
    val type: String,
    @ColumnInfo(name = "name")
    val name: String,
) : ExpirableEntry() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is CachedServiceCategory) &&
                (categoryId == other.categoryId) &&
                (siteId == other.siteId) &&
                (type == other.type) &&
                (name == other.name)
    }

    override fun hashCode(): Int {
        // Combines the fields in declaration order with the usual 31 multiplier, over the same
        // fields that equals compares.
        var result = categoryId.hashCode()
        result = 31 * result + siteId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String =
        "CachedServiceCategory(" +
                "categoryId=$categoryId, " +
                "siteId=$siteId, " +
                "type=$type, " +
                "name=$name" +
                ")"
}
