package com.galrelor.videoplayer.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galrelor.videoplayer.data.cache.entity.CacheSummary

/**
 * The cached difficulty levels of the reference data.
 */
@Dao
abstract class CacheDifficultyDao {

    /** The difficulty level whose id or name is [name]. */
    @Query("SELECT * FROM video_difficulty WHERE id = :name OR name = :name LIMIT 1")
    abstract suspend fun findByName(name: String?): CacheSummary?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(difficulties: List<CacheSummary>)
}
