/*
 * Declares the Room database of the video cache at schema version 1 over five entity tables, with
 * one DAO accessor per area. `exportSchema` is false, so no schema file is written. Room builds
 * the tables from these entities and hands out each DAO through the accessors below.
 */
package com.galrelor.videoplayer.data.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.galrelor.videoplayer.data.cache.entity.CacheBundle
import com.galrelor.videoplayer.data.cache.entity.CacheSummary
import com.galrelor.videoplayer.data.cache.entity.CachedVideo
import com.galrelor.videoplayer.data.cache.entity.CachedVideoItem
import com.galrelor.videoplayer.data.cache.entity.WatchProgress

/**
 * The video cache (file `videodatabase.db`): videos, the categories each studio has, the reference data and
 * how far each video was watched.
 */
@Database(
    entities = [
        CachedVideo::class,
        CachedVideoItem::class,
        CacheBundle::class,
        CacheSummary::class,
        WatchProgress::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * Every entity of this database converts its `Date` fields through `VideoCacheConverters`, so they
 * are stored as UTC text.
 */
@TypeConverters(VideoCacheConverters::class)
abstract class VirtualWellnessDatabase : RoomDatabase() {

    abstract fun cacheVideoDao(): CacheVideoDao

    abstract fun cacheVideoStateDao(): CacheVideoStateDao

    abstract fun cacheStudioCategoryDao(): CacheStudioCategoryDao

    abstract fun cacheCategoryDao(): CacheCategoryDao

    abstract fun cacheDifficultyDao(): CacheDifficultyDao
}
