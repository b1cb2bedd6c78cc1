package app.video.flow

import com.galrelor.videoplayer.data.cache.entity.CachedVideo
import app.video.domain.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps cached videos to [Video], emitting null when missing or expired.
 */
class CacheVideoFlow(private val flow: Flow<CachedVideo?>) : Flow<Video?> {
    override suspend fun collect(collector: FlowCollector<Video?>) {
        flow.collect(CacheVideoCollector(collector, this))
    }
}
