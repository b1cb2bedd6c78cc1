/*
 * Stores favorite location ids as one row per id, with a read of all rows, batch upserts and
 * deletes by id.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entity.FavoriteWapLocationEntity

@Dao
abstract class FavoriteWapLocationIdDao : BaseDao<FavoriteWapLocationEntity>() {

    @Query("SELECT * FROM favorite_wap_location_id")
    abstract suspend fun getFavoriteWapLocationIds(): List<FavoriteWapLocationEntity>

    /**
     * Each id is wrapped in its own entity before the batch upsert.
     */
    suspend fun insertFavoriteWapLocationIds(wapLocationIds: List<Long>) = upsertAll(
        wapLocationIds.map { FavoriteWapLocationEntity(it) }
    )

    @Query("DELETE FROM favorite_wap_location_id WHERE wap_location_id=:id")
    abstract suspend fun deleteFavoriteWapLocationId(id: Long)
}
