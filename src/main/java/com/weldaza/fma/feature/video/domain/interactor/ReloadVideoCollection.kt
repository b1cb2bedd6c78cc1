/*
 * Clears the stored studio categories and then the studio videos, returning the sum of the two Int
 * results; the input is ignored.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.model2.SuspendUseCase
import app.video.model.VirtualWellnessRepository

class ReloadVideoCollection(
    private val virtualWellnessRepository: VirtualWellnessRepository
) : SuspendUseCase<Unit?, Int> {

    override suspend fun invoke(p1: Unit?): Int {
        val doUpdateCategories = virtualWellnessRepository.deleteStudioCategories()
        val doUpdateVideos = virtualWellnessRepository.deleteStudioVideos()

        return doUpdateCategories + doUpdateVideos
    }
}
