package com.weldaza.fma.feature.profile.presentation

import android.os.Parcelable
import com.weldaza.fma.model2.ReviewEntity
import kotlinx.android.parcel.Parcelize

/**
 * Represents events that can occur on the profile screen.
 */
sealed class ProfileEvent: Parcelable {
    @Parcelize
    data class VisitReviewed(val rating: ReviewEntity): ProfileEvent()
    @Parcelize
    object Dismissed: ProfileEvent()
    @Parcelize
    object Acknowledged: ProfileEvent()
}
