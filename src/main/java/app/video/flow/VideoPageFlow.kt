package app.video.flow

import app.video.domain.Video
import app.video.model.request.VideoPage
import app.video.model.request.toVideoRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Extension of the [Flow] interface. A non-empty list from the [flow] is emitted paired with -1; an empty one makes
 * the [repository] load the [page] instead.
 */
class VideoPageFlow(
    private val flow: Flow<List<Video>>,
    private val repository: VirtualWellnessRepositoryImpl,
    private val page: VideoPage
) : Flow<Pair<List<Video>, Int>> {

    override suspend fun collect(collector: FlowCollector<Pair<List<Video>, Int>>) {
        flow.collect(object : FlowCollector<List<Video>> {
            override suspend fun emit(videoList: List<Video>) {
                collector.emit(
                    if (videoList.isNotEmpty()) {
                        videoList to -1
                    } else {
                        repository.getVideosRemote(page.toVideoRequest())
                    }
                )
            }
        })
    }
}
