package com.galrelor.videoplayer.data.cache.entity

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A studio's category with the cached videos of that category.
 */
data class VideoCollection(
    @Embedded
    val studioCategory: CachedVideoItem,
    @Relation(parentColumn = "category_id", entityColumn = "category_id", entity = CachedVideo::class)
    val videos: List<CachedVideo>,
)
