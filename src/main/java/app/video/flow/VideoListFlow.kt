package app.video.flow

import app.video.domain.Video
import app.video.domain.mapping.toVideos
import com.galrelor.videoplayer.data.cache.CachedVideoUtils
import com.galrelor.videoplayer.data.cache.entity.CachedVideo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension of [Flow]. Maps each list collected from the upstream to a list of [Video], or to an empty list when
 * there is nothing cached.
 */
class VideoListFlow(
    private val flow: Flow<List<CachedVideo>>
) : Flow<List<Video>> {
    override suspend fun collect(collector: FlowCollector<List<Video>>) {
        flow.collect(object : FlowCollector<List<CachedVideo>> {
            override suspend fun emit(value: List<CachedVideo>) {
                collector.emit(if (CachedVideoUtils.isNullOrEmpty(value)) emptyList() else value.toVideos())
            }
        })
    }
}
