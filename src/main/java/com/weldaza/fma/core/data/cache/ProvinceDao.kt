/*
 * Caches the provinces of a country in Room. The same SQL, filtered by the country's id and
 * ordered by orderBy, runs either as a Flow that Room re-runs when the province table changes or
 * as a one-shot suspend read. saveProvinces maps StateEntity values with toCache and upserts them.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entity.CountryEntity
import com.weldaza.fma.core.data.cache.entity.ProvinceEntity
import com.weldaza.fma.model2.StateEntity
import com.weldaza.fma.f.c.mapping.toCache
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ProvinceDao : BaseDao<ProvinceEntity>() {
    @RawQuery(observedEntities = [ProvinceEntity::class])
    protected abstract fun runProvincesFlowQuery(query: RawSqlQuery): Flow<List<ProvinceEntity>>

    @RawQuery(observedEntities = [ProvinceEntity::class])
    protected abstract suspend fun runProvincesQuery(query: RawSqlQuery): List<ProvinceEntity>

    fun observeProvincesByCountry(country: CountryEntity, orderBy: List<Pair<String, Boolean>>): Flow<List<ProvinceEntity>> =
        runProvincesFlowQuery(RawSqlQuery("SELECT * FROM province WHERE countryId = ? ${orderBy.toOrderBySql()}", arrayOf(country.id)))

    suspend fun getProvincesByCountry(country: CountryEntity, orderBy: List<Pair<String, Boolean>>): List<ProvinceEntity> =
        runProvincesQuery(RawSqlQuery("SELECT * FROM province WHERE countryId = ? ${orderBy.toOrderBySql()}", arrayOf(country.id)))

    suspend fun saveProvinces(states: List<StateEntity>) {
        upsertAll(states.map { it.toCache() })
    }

    /**
     * The Int result is the number of rows removed.
     */
    @Query("DELETE FROM province")
    abstract suspend fun deleteAllProvinces(): Int
}
