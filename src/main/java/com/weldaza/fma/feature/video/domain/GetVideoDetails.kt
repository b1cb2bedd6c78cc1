package com.weldaza.fma.feature.video.domain

import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.core.data.remote.exception.NetworkUnavailableException
import app.video.domain.Video
import app.video.model.VirtualWellnessRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import java.net.UnknownHostException

class GetVideoDetails(private val repository: VirtualWellnessRepository) :
    FlowQuery<String, Video> {

    /**
     * Creates a [Flow] that can fetch the video details
     * @param params the video ID
     * @return the flow that can be used to fetch the video details
     */
    override operator fun invoke(params: String?): Flow<Video> {
        if (params == null) throw IllegalArgumentException()
        return repository.getVideo(params)
            .catch { error ->
                when (error) {
                    is UnknownHostException -> throw NetworkUnavailableException()
                    else -> throw error
                }
            }
    }
}
