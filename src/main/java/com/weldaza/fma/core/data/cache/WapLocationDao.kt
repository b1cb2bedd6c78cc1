/*
 * Caches WAP locations in Room without any filter, returning at most limit rows in the order given
 * by orderBy, either as a Flow that Room refreshes when wap_location changes or as a one-shot
 * read. saveWapLocations upserts mapped model locations, and deleteAllWapLocations clears the
 * table.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entity.CachedWapLocation
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.model2.WapLocationEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class WapLocationDao : BaseDao<CachedWapLocation>() {

    @RawQuery(observedEntities = [CachedWapLocation::class])
    abstract suspend fun runLocationsQuery(query: RawSqlQuery): List<CachedWapLocation>

    @RawQuery(observedEntities = [CachedWapLocation::class])
    abstract fun runLocationsFlowQuery(query: RawSqlQuery): Flow<List<CachedWapLocation>>

    @Query("DELETE FROM wap_location")
    abstract suspend fun deleteAllWapLocations()

    fun observeWapLocations(orderBy: List<Pair<String, Boolean>>, limit: Int): Flow<List<CachedWapLocation>> =
        runLocationsFlowQuery(RawSqlQuery("SELECT * FROM wap_location ${orderBy.toOrderBySql()} LIMIT (?)", arrayOf(limit)))

    suspend fun getWapLocations(orderBy: List<Pair<String, Boolean>>, limit: Int): List<CachedWapLocation> =
        runLocationsQuery(RawSqlQuery("SELECT * FROM wap_location ${orderBy.toOrderBySql()} LIMIT (?)", arrayOf(limit)))

    suspend fun saveWapLocations(locations: List<WapLocationEntity>) {
        upsertAll(locations.map { it.toCache() })
    }
}
