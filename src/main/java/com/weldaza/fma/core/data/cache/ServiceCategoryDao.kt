/*
 * Caches service categories per site: callers replace a site's categories as a whole and watch one
 * site's rows as a Flow sorted by caller-chosen columns.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import com.weldaza.fma.core.data.cache.entity.CachedServiceCategory
import com.weldaza.fma.core.data.cache.mapper.toCache
import com.weldaza.fma.model2.SiteCategoryState
import kotlinx.coroutines.flow.Flow

@Dao
abstract class ServiceCategoryDao : BaseDao<CachedServiceCategory>() {

    @RawQuery(observedEntities = [CachedServiceCategory::class])
    protected abstract fun runQuery(query: RawSqlQuery): Flow<List<CachedServiceCategory>>

    @Query("DELETE FROM service_categories WHERE site_id = :siteId")
    abstract suspend fun deleteBySiteId(siteId: Long)

    /**
     * Replaces the cached categories of each site the given categories belong to.
     */
    @Transaction
    open suspend fun replaceAll(all: List<@JvmWildcard CachedServiceCategory>) {
        // Each listed site loses all its rows once before the upsert, so dropped categories
        // vanish; sites not in the list, or an empty list, stay untouched.
        all.map { it.siteId }.distinct().forEach { deleteBySiteId(it) }
        upsertAll(all)
    }

    /**
     * Column names cannot be bind parameters, so the order clause is spliced into the SQL text
     * while siteId is bound.
     */
    fun observeServiceCategories(siteId: Long, orderBy: List<Pair<String, Boolean>>): Flow<List<CachedServiceCategory>> =
        runQuery(RawSqlQuery("SELECT * FROM service_categories WHERE site_id = (?) ${orderBy.toOrderBySql()}", arrayOf(siteId)))

    suspend fun insertServiceCategories(categories: List<SiteCategoryState.SiteCategory>) {
        replaceAll(categories.map { it.toCache() })
    }
}
