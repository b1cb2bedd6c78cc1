/*
 * Caches passes in Room: observeActivePasses returns a Flow over a raw, paged query, replacePasses
 * upserts mapped model passes, and deleteAllPasses empties the table.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entity.PassEntity
import com.weldaza.fma.core.data.cache.mapper.toCache
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PassDao : BaseDao<PassEntity>() {
    @RawQuery(observedEntities = [PassEntity::class])
    protected abstract fun runPassesQuery(query: RawSqlQuery): Flow<List<PassEntity>>

    fun observeActivePasses(
        active: Boolean,
        orderBy: List<Pair<String, Boolean>>,
        limit: Int,
        offset: Int,
    ): Flow<List<PassEntity>> = runPassesQuery(
        RawSqlQuery("SELECT * FROM passes WHERE is_active = (?) ${orderBy.toOrderBySql()} LIMIT (?) OFFSET (?)", arrayOf(active, limit, offset))
    )

    suspend fun replacePasses(passes: List<com.weldaza.fma.model2.PassEntity>) {
        upsertAll(passes.map { it.toCache() })
    }

    @Query("DELETE FROM passes")
    abstract suspend fun deleteAllPasses()
}
