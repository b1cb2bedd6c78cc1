package com.galrelor.videoplayer.data.cache.mapping

import app.video.model.CategoryResult
import com.galrelor.videoplayer.data.cache.entity.CachedVideoItem

/**
 * Maps a category of the studio [studioId] to cache type [CachedVideoItem]
 */
fun CategoryResult.toCategoryOrder(studioId: Long) =
    CachedVideoItem(
        studioId = studioId,
        category = category.toCache(),
        videoCount = videoCount
    )
