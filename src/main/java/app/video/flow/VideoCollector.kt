/*
 * Passes each video to the wrapped collector and refuses a null one.
 */
package app.video.flow

import app.video.domain.Video
import kotlinx.coroutines.flow.FlowCollector

class VideoCollector(
    private val collector: FlowCollector<Video>,
    private val flow: VideoFlow
) : FlowCollector<Video?> {
    override suspend fun emit(value: Video?) {
        // error throws an IllegalStateException naming the flow's videoId, so nothing is emitted
        // for a null value.
        collector.emit(value ?: error("Video ${flow.videoId} not cached"))
    }
}
