/*
 * Marks a survey as unanswered or answered with its response; both cases are Parcelable.
 */
package com.weldaza.fma.model2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class SurveyResponse : Parcelable {
    @Parcelize
    object Unanswered: SurveyResponse()
    @Parcelize
    data class RespondedTo(val response: ReviewResponseEntity) : SurveyResponse()
}
