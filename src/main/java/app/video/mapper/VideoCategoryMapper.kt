package app.video.mapper

import app.video.domain.VideoCategory
import video.model.VideoCategory as VideoCategoryDto

/**
 * Maps a category of the reference data to a domain [VideoCategory].
 */
object VideoCategoryMapper {
    fun toVideoCategory(category: VideoCategoryDto): VideoCategory =
        VideoCategory(
            id = category.id.orEmpty(),
            name = category.name.orEmpty(),
            description = category.description.orEmpty(),
        )
}
