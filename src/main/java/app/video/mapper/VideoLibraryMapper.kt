package app.video.mapper

import app.video.domain.Video as DomainVideo
import app.video.domain.ReferenceDataRepository
import video.model.VideoLibraryResponse

/**
 * Maps a [VideoLibraryResponse] to a pair of (domain videos, total count).
 *
 * A single video that fails to map is dropped and logged rather than
 * failing the whole page.
 */
suspend fun VideoLibraryResponse.toDomain(
    siteId: Long,
    resolver: ReferenceDataRepository,
): Pair<List<DomainVideo>, Int> {
    val videos = (videos ?: emptyList())
        .toDomain(siteId, resolver)
        .filterNotNull()
    return videos to (total ?: 0)
}
