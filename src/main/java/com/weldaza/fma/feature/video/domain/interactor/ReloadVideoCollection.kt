package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.model2.SuspendUseCase
import core.data.virtualwellness.repository.VirtualWellnessRepository

class ReloadVideoCollection(
    private val virtualWellnessRepository: VirtualWellnessRepository
) : SuspendUseCase<Unit?, Int> {

    override suspend fun invoke(p1: Unit?): Int {
        val doUpdateCategories = virtualWellnessRepository.m()
        val doUpdateVideos = virtualWellnessRepository.l()

        return doUpdateCategories + doUpdateVideos
    }
}
