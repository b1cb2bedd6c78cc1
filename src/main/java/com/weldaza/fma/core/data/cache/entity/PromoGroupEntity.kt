/*
 * Room row for a promo group in wap_promo_groups, linked to a location through promo_group_gym_id,
 * which LocationInfoWithSettings joins on. Unlike the other entity classes here, it does not
 * extend ExpirableEntry, so it has no staleness of its own.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "wap_promo_groups")
class PromoGroupEntity(
    @ColumnInfo(name = "promo_group_id")
    @PrimaryKey
    val id: Long,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "promo_group_gym_id")
    val gymId: Int,
) {
    /**
     * Compares id, name and gymId; gymId decides which location's relation list the group appears
     * in.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other is PromoGroupEntity) &&
                (id == other.id) &&
                (name == other.name) &&
                (gymId == other.gymId)
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + gymId
        return result
    }

    override fun toString(): String =
        "CachedPromoGroup(" +
                "id=$id, " +
                "name=$name, " +
                "gymId=$gymId" +
                ")"
}
