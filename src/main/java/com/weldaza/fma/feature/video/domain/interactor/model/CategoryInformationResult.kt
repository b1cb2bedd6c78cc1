package com.weldaza.fma.feature.video.domain.interactor.model

import androidx.paging.PagedList
import app.video.domain.Video
import app.video.domain.VideoCategory

/**
 * A category with the paged list of its videos.
 */
data class CategoryInformationResult(
    val category: VideoCategory,
    val videos: PagedList<Video>,
)
