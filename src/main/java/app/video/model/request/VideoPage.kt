package app.video.model.request

import app.video.domain.VideoCategory
import app.video.model.SortKey
import app.video.model.VideoKind

/**
 * A page of a studio's videos: the [page]th run of [limit] videos of [category]
 * ([VideoCategory.Default] for all categories), sorted by [sortBy].
 */
data class VideoPage(
    val studioId: Long,
    val page: Int,
    val limit: Int,
    val category: VideoCategory,
    val videoKind: VideoKind,
    val sortBy: List<Pair<SortKey, Boolean>>,
) {
    val offset: Int
        get() = page * limit

    /** How many videos the pages before this one hold. */
    fun totalCount(): Int = offset

    fun next(): VideoPage = copy(page = page + 1)
}
