/*
 * Serves SavedIdStore by passing each save, read and delete of favorite location ids straight to
 * FavoriteWapLocationIdDao, keeping no state of its own.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.FavoriteWapLocationIdDao
import com.weldaza.fma.data.remote.visits.SavedIdStore

class FavoriteLocationIdRepositoryImpl(
    private val cachedFavoriteLocationService: FavoriteWapLocationIdDao
) : SavedIdStore {
    override suspend fun saveIds(list: List<Long>) {
        cachedFavoriteLocationService.insertFavoriteWapLocationIds(list)
    }

    /**
     * A null result from the DAO becomes an empty list; otherwise each returned row is reduced to
     * its wapLocationId, in the order the DAO gives.
     */
    override suspend fun getIds(): List<Long> =
        cachedFavoriteLocationService.getFavoriteWapLocationIds()?.map { it.wapLocationId } ?: emptyList()

    override suspend fun deleteId(id: Long) {
        cachedFavoriteLocationService.deleteFavoriteWapLocationId(id)
    }
}
