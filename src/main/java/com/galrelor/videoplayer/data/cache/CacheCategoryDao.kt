package com.galrelor.videoplayer.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galrelor.videoplayer.data.cache.entity.CacheBundle

/**
 * The cached video categories of the reference data.
 */
@Dao
abstract class CacheCategoryDao {

    /** The category whose id or name is [name]. */
    @Query("SELECT * FROM video_category WHERE id = :name OR name = :name LIMIT 1")
    abstract suspend fun findByName(name: String?): CacheBundle?

    @Query("SELECT * FROM video_category")
    abstract suspend fun getAll(): List<CacheBundle>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(categories: List<CacheBundle>)
}
