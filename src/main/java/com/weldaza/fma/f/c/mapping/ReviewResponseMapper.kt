/*
 * Maps a review response to the domain entity, turning a null response text into an empty string
 * and copying the other fields.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.model2.ReviewResponseEntity
import com.galrelor.domain.ReviewResponse

fun ReviewResponse.toReviewResponseDomain(): ReviewResponseEntity = ReviewResponseEntity(
    reviewResponseId = id,
    reviewId = reviewId,
    responseText = responseText ?: "",
    respondedDate = dateRespondedDate,
    deleted = isDeleted
)
