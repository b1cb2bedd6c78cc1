/*
 * Maps the raw isCancellable value from a visit-cancel response to the matching CancellationStatus
 * entry by comparing it with each entry's value.
 */
package com.weldaza.fma.feature.book.mapping2

import com.weldaza.fma.feature.book.cancel.CancellationStatus
import com.galrelor.domain.apiModels.VisitCancelModel

fun VisitCancelModel.toVisitCancellationState(): CancellationStatus {
    // Branches are tested in order, and any value that matches no listed entry falls back to
    // UNKNOWN.
    return when (this.isCancellable) {
        CancellationStatus.CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE.value ->
            CancellationStatus.CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE
        CancellationStatus.EARLY_CANCELLABLE.value -> CancellationStatus.EARLY_CANCELLABLE
        CancellationStatus.LATE_CANCELLABLE.value -> CancellationStatus.LATE_CANCELLABLE
        CancellationStatus.VISIT_ALREADY_CANCELLED.value -> CancellationStatus.VISIT_ALREADY_CANCELLED
        else -> CancellationStatus.UNKNOWN
    }
}
