/*
 * Wraps an upstream flow of cached video lists. Collecting it hands each list to VideosCollector,
 * which does the mapping.
 */
package app.video.flow

import com.galrelor.videoplayer.data.cache.entity.CachedVideo
import app.video.domain.Video
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps cached video collections to videos, paired with -1.
 */
class VideosFlow(private val flow: Flow<List<CachedVideo>>) : Flow<Pair<List<Video>, Int>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<Video>, Int>>) {
        // Each collect call builds a new VideosCollector and suspends until the upstream flow
        // completes.
        flow.collect(VideosCollector(collector, this))
    }
}
