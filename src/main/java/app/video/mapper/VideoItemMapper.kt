package app.video.mapper

import app.video.domain.DownloadedVideo
import video.model.VideoDifficulty

/**
 * Maps a difficulty level of the reference data to a domain [DownloadedVideo].
 */
object VideoItemMapper {
    fun toDownloadedVideo(difficulty: VideoDifficulty): DownloadedVideo =
        DownloadedVideo(
            id = difficulty.id.orEmpty(),
            name = difficulty.name.orEmpty(),
        )
}
