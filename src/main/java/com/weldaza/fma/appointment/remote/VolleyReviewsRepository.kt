/*
 * Returns the current user's ratings by turning the callback-based ReviewService into a suspend
 * call.
 */
package com.weldaza.fma.appointment.remote

import app.api.service.ReviewService
import com.weldaza.fma.remote.client.RatingDataSource
import com.galrelor.domain.Rating
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class VolleyReviewsRepository(private val reviewsService: ReviewService) : RatingDataSource {

    /**
     * The result is wrapped with asList before resuming. An error callback is thrown from this
     * function instead of being returned.
     */
    override suspend fun getRatings(): List<Rating> = suspendCancellableCoroutine { continuation ->
        reviewsService.getCurrentUserRatings(
            { result -> continuation.resume(result.asList()) },
            { error -> continuation.resumeWithException(error) }
        )
    }
}
