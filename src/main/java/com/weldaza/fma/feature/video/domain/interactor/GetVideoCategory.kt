/*
 * Finds the studio category whose id equals the slug, taking only the first emission of the
 * repository's category flow.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.model2.SuspendUseCase
import app.video.model.CategoryResult
import app.video.model.VirtualWellnessRepository
import kotlinx.coroutines.flow.first

/**
 * Get content related with the video category.
 */
class GetVideoCategory(private val repository: VirtualWellnessRepository) :
        SuspendUseCase<String, @JvmSuppressWildcards CategoryResult> {

    override suspend fun invoke(slug: String?): CategoryResult {
        if (slug == null) throw IllegalArgumentException()
        // A null emission or no matching id both throw IllegalStateException.
        return repository.getStudioCategories().first()?.firstOrNull {
                it.category.id == slug
            } ?: throw IllegalStateException()
    }
}
