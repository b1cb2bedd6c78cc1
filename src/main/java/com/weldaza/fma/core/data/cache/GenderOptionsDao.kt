/*
 * Reads and writes cached gender options for one site through Room: queries are built as raw SQL
 * and run by the protected method, while saves map model entities with toCache and upsert them.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entity.GenderOptionEntity
import com.weldaza.fma.core.data.cache.mapper.toCache

@Dao
abstract class GenderOptionsDao : BaseDao<GenderOptionEntity>() {

    @RawQuery(observedEntities = [GenderOptionEntity::class])
    protected abstract suspend fun runGenderOptionsQuery(rawQuery: RawSqlQuery): List<GenderOptionEntity>

    suspend fun queryGenderOptions(siteId: Int, orderBy: List<Pair<String, Boolean>>): List<GenderOptionEntity> {
        // siteId is an Int placed directly into the SQL text, and the ordering text from orderBy
        // follows the WHERE clause.
        val query = RawSqlQuery("SELECT * FROM genderOptions WHERE site_id=$siteId ${orderBy.toOrderBySql()}")
        return runGenderOptionsQuery(query)
    }

    suspend fun saveGenderOptions(options: List<com.weldaza.fma.model2.GenderOptionEntity>) {
        upsertAll(options.map { it.toCache() })
    }
}
