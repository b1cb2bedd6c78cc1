/*
 * Caches one gym's location info together with its promo groups and social links. Reads return
 * LocationInfoWithSettings by gym id, as a Flow or as a single value. storeWapInfo writes the info
 * row and swaps the child rows for that gym inside one transaction.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.weldaza.fma.core.data.cache.entity.CachedWapLocationInfo
import com.weldaza.fma.core.data.cache.entity.CachedWapSocialLink
import com.weldaza.fma.core.data.cache.entity.LocationInfoWithSettings
import com.weldaza.fma.core.data.cache.entity.PromoGroupEntity
import com.weldaza.fma.model2.WapLocationInfoEntity
import com.weldaza.fma.model2.mapping.toCache
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WapLocationInfoDao : BaseDao<CachedWapLocationInfo>() {
    @Query("SELECT * FROM wap_location_info WHERE id = :gymId")
    @Transaction
    abstract fun observeWapLocationInfo(gymId: Int): Flow<LocationInfoWithSettings?>

    @Query("SELECT * FROM wap_location_info WHERE id = :gymId")
    @Transaction
    abstract suspend fun getWapLocationInfo(gymId: Int): LocationInfoWithSettings?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLocationInfo(info: CachedWapLocationInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPromoGroups(promoGroups: List<PromoGroupEntity>)

    @Query("DELETE FROM wap_promo_groups where promo_group_gym_id = :gymId")
    abstract suspend fun deletePromoGroups(gymId: Int): Int

    @Query("DELETE FROM wap_location_info_links where id = :gymId")
    abstract suspend fun deleteLocationLinks(gymId: Int): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLocationLinks(links: List<CachedWapSocialLink>)

    @Transaction
    open suspend fun storeWapInfo(info: WapLocationInfoEntity) {
        insertLocationInfo(info.toCache())
        // Old promo groups are deleted before the new ones are inserted, so groups missing from
        // info.promos do not remain; an empty promos list leaves the gym with none. Links below
        // follow the same delete-then-insert order.
        deletePromoGroups(info.id)
        insertPromoGroups(info.promos.map { it.toCache(info.id) })
        deleteLocationLinks(info.id)
        insertLocationLinks(info.contactInfo.socialLinks.map { it.toCache(info.id) })
    }
}
