package app.video.flow

import com.galrelor.videoplayer.data.cache.entity.VideoCollection
import video.model.Video
import video.model.mapper.toVideos
import kotlinx.coroutines.flow.FlowCollector

class VideosCollector(
    private val collector: FlowCollector<Pair<List<Video>, Int>>,
    flow: VideosFlow
) : FlowCollector<List<VideoCollection>> {
    override suspend fun emit(value: List<VideoCollection>) {
        collector.emit(Pair(value.toVideos(), -1))
    }
}
