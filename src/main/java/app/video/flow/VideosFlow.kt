package app.video.flow

import com.galrelor.videoplayer.data.cache.entity.VideoCollection
import video.model.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps cached video collections to videos, paired with -1.
 */
class VideosFlow(private val flow: Flow<List<VideoCollection>>) : Flow<Pair<List<Video>, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<Video>, Int>>) {
        flow.collect(VideosCollector(collector, this))
    }
}
