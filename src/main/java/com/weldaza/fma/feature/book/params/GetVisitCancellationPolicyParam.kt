/*
 * Carries the visit id whose cancellation policy is requested.
 */
package com.weldaza.fma.feature.book.params

data class GetVisitCancellationPolicyParam(
    val visitId: Long
)
