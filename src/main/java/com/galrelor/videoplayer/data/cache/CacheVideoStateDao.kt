/*
 * Room DAO over the `video_state` table: reads one video's progress by id, replaces it on insert
 * and deletes every row, returning how many went.
 */
package com.galrelor.videoplayer.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galrelor.videoplayer.data.cache.entity.WatchProgress

/**
 * How far each video was watched.
 */
@Dao
abstract class CacheVideoStateDao {

    /**
     * `video_id` is the primary key, so at most one row matches.
     */
    @Query("SELECT * FROM video_state WHERE video_id = :videoId")
    abstract suspend fun findVideoState(videoId: String): WatchProgress?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertVideoState(videoState: WatchProgress)

    @Query("DELETE FROM video_state")
    abstract suspend fun deleteAllVideoStates(): Int
}
