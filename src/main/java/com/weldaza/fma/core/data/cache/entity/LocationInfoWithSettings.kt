/*
 * Room query result that loads a location info row together with its promo groups and social links
 * through relations, and treats the info row's timestamp as its own.
 */
package com.weldaza.fma.core.data.cache.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * promoGroups collects every PromoGroupEntity whose promo_group_gym_id equals the info row's id
 * column.
 */
data class LocationInfoWithSettings(
    @Embedded
    val info: CachedWapLocationInfo,
    @Relation(parentColumn = "id", entityColumn = "promo_group_gym_id")
    val promoGroups: List<PromoGroupEntity>,
    @Relation(parentColumn = "id", entityColumn = "id")
    val socialLinks: List<CachedWapSocialLink>
) : Expirable {
    /**
     * Staleness of the whole bundle follows only the info row; the related lists have no effect on
     * it.
     */
    override val timestamp: Long
        get() = info.timestamp

    override fun toString(): String =
        "CachedLocationInfoWithSettings(" +
                "info=$info, " +
                "promoGroups=$promoGroups, " +
                "socialLinks=$socialLinks" +
                ")"
}
