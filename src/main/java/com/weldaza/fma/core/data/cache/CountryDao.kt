/*
 * Reads and writes the country cache table: domain countries are mapped to cache rows and
 * upserted, and reads build a raw SELECT ordered by the orderBy pairs, returned as an observed
 * flow or a one-shot list.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entity.CountryEntity
import com.weldaza.fma.model2.CountryEntity as Country
import com.weldaza.fma.core.data.cache.mapper.toCache
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CountryDao: BaseDao<CountryEntity>() {

    fun observeCountries(orderBy: List<Pair<String, Boolean>>) =
        queryRawFlow(RawSqlQuery("SELECT * FROM country ${orderBy.toOrderBySql()}"))

    suspend fun getCountries(orderBy: List<Pair<String, Boolean>>) = queryRawList(RawSqlQuery("SELECT * FROM country ${orderBy.toOrderBySql()}"))

    suspend fun insertCountries(countries: List<Country>) = upsertAll(
        countries.map { it.toCache() }
    )

    /**
     * Listing CountryEntity as observed lets Room re-emit this flow when the country table
     * changes, since a raw query names no table Room can watch.
     */
    @RawQuery(observedEntities = [CountryEntity::class])
    protected abstract fun queryRawFlow(
        query: RawSqlQuery
    ): Flow<List<CountryEntity>>

    @RawQuery(observedEntities = [CountryEntity::class])
    protected abstract suspend fun queryRawList(
        query: RawSqlQuery
    ): List<CountryEntity>

    @Query("DELETE FROM country")
    abstract suspend fun deleteAllCountries(): Int
}
