package app.video.flow

import androidx.arch.core.util.Function
import app.video.domain.Video
import app.video.domain.mapping.toVideos
import com.galrelor.videoplayer.data.cache.entity.CachedVideo

/**
 * Maps a list of [CachedVideo] to a list of [Video].
 */
internal object VideoListMapper : Function<List<CachedVideo>, List<Video>> {
    override fun apply(value: List<CachedVideo>): List<Video> {
        return value.toVideos()
    }
}
