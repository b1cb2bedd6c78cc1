/*
 * Deletes the stored studio videos that belong to one category.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.feature.video.data.params.ReloadVideosInCategoryParam
import com.weldaza.fma.model2.SuspendUseCase
import app.video.model.VirtualWellnessRepository

class ReloadVideosInCategory(
    private val virtualWellnessRepository: VirtualWellnessRepository
) : SuspendUseCase<ReloadVideosInCategoryParam?, Unit> {

    override suspend fun invoke(p1: ReloadVideosInCategoryParam?) {
        // A missing parameter throws here instead of being skipped, unlike the null case in the
        // video-state update.
        if (p1 == null) throw IllegalArgumentException()
        virtualWellnessRepository.deleteStudioVideosInCategory(categoryId = p1.categoryId)
    }
}
