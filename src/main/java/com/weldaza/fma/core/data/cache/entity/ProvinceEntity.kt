/*
 * Room row for a province, tied to its country both by countryCode and by an indexed countryId. It
 * uses the same max age of 30 as CountryEntity and compares by value over all five columns.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * countryId is indexed for lookups by country, but no foreign key is declared, so deleting a
 * country leaves its provinces in place.
 */
@Entity(tableName = "province")
class ProvinceEntity(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "code")
    val code: String,
    @ColumnInfo(name = "countryCode")
    val countryCode: String,
    @ColumnInfo(name = "countryId", index = true)
    val countryId: Int,
) : ExpirableEntry() {
    /**
     * Converted with the entry's timeUnit, this makes the row stale once its timestamp is more
     * than that far from now.
     */
    override val maxAge: Long
        get() = 30L

    /**
     * Checks countryCode and countryId separately, so two rows that disagree on either one are
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is ProvinceEntity) &&
                (id == other.id) &&
                (name == other.name) &&
                (code == other.code) &&
                (countryCode == other.countryCode) &&
                (countryId == other.countryId)
    }

    /**
     * Adds Int columns directly and strings through hashCode. For example, id 7 starts the result
     * at 7, and the next step gives 217 plus the hash of name.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + countryId
        return result
    }

    override fun toString(): String =
        "CachedProvince(" +
                "id=$id, " +
                "name=$name, " +
                "code=$code, " +
                "countryCode=$countryCode, " +
                "countryId=$countryId" +
                ")"
}
