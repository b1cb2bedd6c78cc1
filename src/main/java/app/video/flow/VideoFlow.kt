package app.video.flow

import app.video.domain.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the video, failing when it is not cached.
 */
class VideoFlow(private val flow: Flow<Video?>,internal val videoId: String) : Flow<Video> {
    override suspend fun collect(collector: FlowCollector<Video>) = flow.collect(VideoCollector(collector, this))
}
