/*
 * Room row for the country table that compares by value over its four columns and reports itself
 * stale after a max age of 30.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "country")
class CountryEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "code")
    val code: String,
    @ColumnInfo(name = "phone_code")
    val phoneCode: String?,
) : ExpirableEntry() {
    /**
     * Compares only the four declared columns and ignores any state inherited from ExpirableEntry,
     * so a refetched identical country equals the cached one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is CountryEntity) &&
                (id == other.id) &&
                (name == other.name) &&
                (code == other.code) &&
                (phoneCode == other.phoneCode)
    }

    /**
     * Uses a standard multiply-by-31 fold over the same columns that equals checks, and a null
     * phoneCode contributes 0.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + (phoneCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CachedCountry(" +
                "id=$id, " +
                "name=$name, " +
                "code=$code, " +
                "phoneCode=$phoneCode" +
                ")"

    /**
     * isStaleWithDefaults reads this value in the entry's timeUnit, and ProvinceEntity uses the
     * same 30.
     */
    override val maxAge: Long
        get() = 30L
}
