/*
 * Wraps a collector of nullable videos so that each cached entity it receives reaches it as a
 * video or as null.
 */
package app.video.flow

import com.galrelor.videoplayer.data.cache.CacheExpiry
import com.galrelor.videoplayer.data.cache.entity.CachedVideo
import app.video.domain.Video
import app.video.domain.mapping.toVideo
import kotlinx.coroutines.flow.FlowCollector

class CacheVideoCollector(
    private val collector: FlowCollector<Video?>,
    flow: CacheVideoFlow
) : FlowCollector<CachedVideo?> {
    override suspend fun emit(value: CachedVideo?) {
        // Both null and expired entries become null. isExpired runs only on a non-null value,
        // because the null check comes first.
        collector.emit(if (value == null || CacheExpiry.isExpired(value)) null else value.toVideo())
    }
}
