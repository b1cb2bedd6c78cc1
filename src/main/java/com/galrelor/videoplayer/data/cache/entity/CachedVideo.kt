/*
 * Room entity for the "video" table: one row per video, keyed by its string id, with a composite
 * index on studio_id then category_id that serves queries filtering by studio alone or by studio
 * and category. The two embedded objects are flattened into this same row, their columns named
 * with the "category_" and "difficulty_" prefixes, so a row is read and written as a whole.
 */
package com.galrelor.videoplayer.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A cached video of a studio, with its category and difficulty level.
 */
@Entity(
    tableName = "video",
    indices = [Index(value = ["studio_id", "category_id"])]
)
/**
 * When no timestamp is passed, it takes the clock time at construction; copy() carries the
 * existing value over unless a new one is given.
 */
data class CachedVideo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "studio_id")
    val studioId: Long,
    @ColumnInfo(name = "title")
    val title: String,
    @ColumnInfo(name = "stream_url")
    val streamUrl: String,
    @ColumnInfo(name = "description")
    val description: String,
    @ColumnInfo(name = "instructor")
    val instructor: String,
    @ColumnInfo(name = "duration_seconds")
    val durationSeconds: Long,
    @ColumnInfo(name = "thumbnail_url")
    val thumbnailUrl: String?,
    @ColumnInfo(name = "rotate")
    val rotate: String,
    @ColumnInfo(name = "frame_capture_width")
    val frameCaptureWidth: Int,
    @ColumnInfo(name = "frame_capture_height")
    val frameCaptureHeight: Int,
    @ColumnInfo(name = "aspect_ratio")
    val aspectRatio: Float,
    @ColumnInfo(name = "popularity")
    val viewCount: Int,
    @ColumnInfo(name = "created")
    val created: Date,
    @ColumnInfo(name = "last_modified")
    val modified: Date,
    @Embedded(prefix = "category_")
    val category: CacheBundle,
    @Embedded(prefix = "difficulty_")
    val download: CacheSummary,
    @ColumnInfo(name = "timestamp")
    override val timestamp: Long = System.currentTimeMillis(),
) : CacheEntry
