package com.galrelor.videoplayer.data.cache.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

/**
 * A category a studio has videos in, with how many.
 */
@Entity(tableName = "studio_category", primaryKeys = ["studio_id", "category_id"])
data class CachedVideoItem(
    @ColumnInfo(name = "studio_id")
    val studioId: Long,
    @Embedded(prefix = "category_")
    val category: CacheBundle,
    @ColumnInfo(name = "video_count")
    val videoCount: Int,
    @ColumnInfo(name = "timestamp")
    override val timestamp: Long = System.currentTimeMillis(),
) : CacheEntry {
    /** The category's id. */
    val id: String
        get() = category.id
}
