package app.video.mapper

import app.video.domain.ReferenceDataRepository
import app.video.domain.VideoCategory
import app.video.domain.VideoCategoryFactory
import app.video.model.CategoryItem
import app.video.model.CategoryResult
import video.model.AggregateVideoCategoryData
import video.model.VideoFacet

/**
 * Maps a category the studio has videos in to a [CategoryResult], naming it from the reference data's
 * [categories]; a category missing there keeps its id only.
 */
fun AggregateVideoCategoryData.toCategoryResult(categories: List<VideoCategory>?): CategoryResult {
    val id = categoryId.orEmpty()
    return CategoryResult(
        category = VideoCategoryFactory.create(categories.orEmpty(), id)
            ?: VideoCategory(id = id, name = "", description = ""),
        videoCount = videoCount ?: 0,
    )
}

/**
 * Maps the first videos of a category to a [CategoryItem]; a video that fails to map is dropped.
 */
suspend fun VideoFacet.toCategoryItem(
    siteId: Long,
    resolver: ReferenceDataRepository,
): CategoryItem {
    val id = categoryId.orEmpty()
    return CategoryItem(
        category = resolver.getCategory(id) ?: VideoCategory(id = id, name = "", description = ""),
        videos = videos.orEmpty().toDomain(siteId, resolver).filterNotNull(),
    )
}
