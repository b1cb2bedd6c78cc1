/*
 * Turns each cached video list into a pair of mapped videos and the fixed number -1.
 */
package app.video.flow

import com.galrelor.videoplayer.data.cache.entity.CachedVideo
import app.video.domain.Video
import app.video.domain.mapping.toVideos
import kotlinx.coroutines.flow.FlowCollector

class VideosCollector(
    private val collector: FlowCollector<Pair<List<Video>, Int>>,
    flow: VideosFlow
) : FlowCollector<List<CachedVideo>> {
    override suspend fun emit(value: List<CachedVideo>) {
        // The second value of the pair never depends on the input list.
        collector.emit(Pair(value.toVideos(), -1))
    }
}
