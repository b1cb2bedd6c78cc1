/*
 * Emits review entities as a cold flow; each collection reads the gym settings first and fetches
 * ratings only when classes are enabled.
 */
package com.weldaza.fma.feature.profile.interactor

import com.weldaza.fma.remote.client.RatingDataSource
import com.weldaza.fma.model2.FlowQuery
import com.weldaza.fma.model2.ReviewEntity
import com.weldaza.fma.f.c.mapping.toDomain
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetReviews(
    private val reviewsService: RatingDataSource,
    private val gymSettings: GetGymSettings,
) : FlowQuery<Unit, List<ReviewEntity>> {

    override fun invoke(input: Unit?): Flow<List<ReviewEntity>> = flow {
        val effectiveSettings = gymSettings.asSuspending()
        // With classes disabled the flow emits one empty list and completes without calling the
        // ratings source.
        if (!effectiveSettings.enableClasses) {
            emit(value = emptyList())
            return@flow
        }
        val reviews = reviewsService.getRatings()
        val mapped = reviews.map { it.toDomain() }
        emit(value = mapped)
    }
}
