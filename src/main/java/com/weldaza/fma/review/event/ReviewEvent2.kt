/*
 * Closed set of parcelable review events: a deletion identified by a visit id, or an update
 * carrying a ReviewEntity.
 */
package com.weldaza.fma.review.event

import android.os.Parcelable
import com.weldaza.fma.model2.ReviewEntity
import kotlinx.android.parcel.Parcelize

sealed class ReviewEvent2 {
    @Parcelize
    data class ReviewDeleted(val visitId: Long) : ReviewEvent2(), Parcelable

    @Parcelize
    data class ReviewUpdate(val rating: ReviewEntity) : ReviewEvent2(), Parcelable
}
