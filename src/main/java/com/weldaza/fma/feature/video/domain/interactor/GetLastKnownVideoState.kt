/*
 * Reads the last stored playback state for one video id from the repository, throwing
 * IllegalArgumentException when params are absent.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.feature.video.data.params.LastKnownVideoStateParam
import com.weldaza.fma.model2.SuspendUseCase
import app.video.model.VideoState
import app.video.model.VirtualWellnessRepository

class GetLastKnownVideoState(
    private val virtualWellnessRepository: VirtualWellnessRepository) :
    SuspendUseCase<LastKnownVideoStateParam, VideoState?> {

    override suspend fun invoke(params: LastKnownVideoStateParam?): VideoState? {
        // Without params there is no video id to look up.
        return params?.let {
            virtualWellnessRepository.getVideoState(it.videoId)
        } ?: throw IllegalArgumentException("Missing parameter")
    }
}
