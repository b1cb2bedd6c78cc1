/*
 * Caches, for each studio, the categories it has videos in. The two public readers build SQL
 * filtered on studio_id, with an ORDER BY clause made from the caller's (column, ascending) pairs,
 * and pass it to the raw-query hooks. One hook returns a Flow. The other returns a paged list that
 * also attaches each category's videos.
 */
package com.galrelor.videoplayer.data.cache

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.galrelor.videoplayer.data.cache.entity.CachedVideo
import com.galrelor.videoplayer.data.cache.entity.CachedVideoItem
import com.galrelor.videoplayer.data.cache.entity.VideoCollection
import kotlinx.coroutines.flow.Flow

/**
 * The categories each studio has videos in.
 */
@Dao
abstract class CacheStudioCategoryDao {

    /**
     * The Flow re-runs only on writes to the category table.
     */
    @RawQuery(observedEntities = [CachedVideoItem::class])
    protected abstract fun runCategoriesQuery(query: SupportSQLiteQuery): Flow<List<CachedVideoItem>>

    /**
     * The transaction keeps each page and its attached videos consistent, and writes to either
     * table refresh it.
     */
    @Transaction
    @RawQuery(observedEntities = [CachedVideoItem::class, CachedVideo::class])
    protected abstract fun runCollectionsPagedQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, VideoCollection>

    /** The studio's categories, sorted by [orderBy] (column, ascending). */
    fun observeCategories(studioId: Long, orderBy: List<Pair<String, Boolean>>): Flow<List<CachedVideoItem>> =
        runCategoriesQuery(
            SimpleSQLiteQuery("SELECT * FROM studio_category WHERE studio_id = ? ${orderBy.toOrderBySql()}", arrayOf(studioId))
        )

    /** The studio's categories with their cached videos, for a paged list. */
    fun findCategoriesPaged(studioId: Long, orderBy: List<Pair<String, Boolean>>): DataSource.Factory<Int, VideoCollection> =
        runCollectionsPagedQuery(
            SimpleSQLiteQuery("SELECT * FROM studio_category WHERE studio_id = ? ${orderBy.toOrderBySql()}", arrayOf(studioId))
        )

    /**
     * A row whose key clashes with a stored row replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(categories: List<CachedVideoItem>)

    /**
     * Both deletes return the number of rows they removed.
     */
    @Query("DELETE FROM studio_category")
    abstract suspend fun deleteAllCategories(): Int

    @Query("DELETE FROM studio_category WHERE studio_id = :studioId")
    abstract suspend fun deleteCategoriesByStudio(studioId: Long): Int
}
