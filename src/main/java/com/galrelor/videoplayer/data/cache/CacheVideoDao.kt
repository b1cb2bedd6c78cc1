/*
 * Caches the videos of the studios. Page queries come from toQuery, which turns a VideoPage into
 * SQL filtered by studio and, unless the category is Default, by category, ordered by its sortBy
 * keys. The Flow form adds LIMIT and OFFSET from the page, while the paged form leaves paging to
 * its data source.
 */
package com.galrelor.videoplayer.data.cache

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.video.domain.VideoCategory
import app.video.model.request.VideoPage
import com.galrelor.videoplayer.data.cache.entity.CachedVideo
import com.galrelor.videoplayer.data.cache.mapping.toOrderBy
import kotlinx.coroutines.flow.Flow

/**
 * The cached videos of the studios.
 */
@Dao
abstract class CacheVideoDao {

    /**
     * The Flow re-emits after any write to the video table.
     */
    @RawQuery(observedEntities = [CachedVideo::class])
    protected abstract fun runVideosQuery(query: SupportSQLiteQuery): Flow<List<CachedVideo>>

    /**
     * The data source wraps the SQL with its own paging.
     */
    @RawQuery(observedEntities = [CachedVideo::class])
    protected abstract fun runVideosPagedQuery(query: SupportSQLiteQuery): DataSource.Factory<Int, CachedVideo>

    /** The cached videos of the page [videoPage]. */
    fun observeVideos(videoPage: VideoPage): Flow<List<CachedVideo>> =
        runVideosQuery(videoPage.toQuery(paged = true))

    /** All cached videos [videoPage] selects, for a paged list. */
    fun findVideosPaged(videoPage: VideoPage): DataSource.Factory<Int, CachedVideo> =
        runVideosPagedQuery(videoPage.toQuery(paged = false))

    /**
     * Emits null while no row has this id.
     */
    @Query("SELECT * FROM video WHERE id = :videoId")
    abstract fun observeVideo(videoId: String): Flow<CachedVideo?>

    /**
     * Both inserts replace a stored row whose key clashes.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(videos: List<CachedVideo>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(video: CachedVideo)

    @Query("DELETE FROM video")
    abstract suspend fun deleteAllVideos(): Int

    /**
     * Each delete returns the count of rows it removed.
     */
    @Query("DELETE FROM video WHERE studio_id = :studioId")
    abstract suspend fun deleteVideosByStudio(studioId: Long): Int

    /**
     * Clears the videos of one category within one studio.
     */
    @Query("DELETE FROM video WHERE studio_id = :studioId AND category_id = :categoryId")
    abstract suspend fun deleteVideosByCategory(studioId: Long, categoryId: String): Int

    /**
     * Arguments are bound in placeholder order, so args must grow in step with sql. For studio 7,
     * category c, limit 20 and offset 40, the args are [7, c, 20, 40].
     */
    private fun VideoPage.toQuery(paged: Boolean): SupportSQLiteQuery {
        val args = mutableListOf<Any>(studioId)
        val sql = StringBuilder("SELECT * FROM video WHERE studio_id = ?")
        // The Default category adds no filter and selects all of the studio's videos.
        if (category != VideoCategory.Default) {
            sql.append(" AND category_id = ?")
            args.add(category.id)
        }
        sql.append(" ").append(sortBy.map { (key, ascending) -> key.toOrderBy(ascending) }.toOrderBySql())
        if (paged) {
            sql.append(" LIMIT ? OFFSET ?")
            args.add(limit)
            args.add(offset)
        }
        return SimpleSQLiteQuery(sql.toString(), args.toTypedArray())
    }
}
