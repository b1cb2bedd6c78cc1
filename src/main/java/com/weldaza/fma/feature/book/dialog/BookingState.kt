/*
 * Lists every state a class booking can be in as a closed set of cases. Cases that concern a
 * specific class carry it, and the others are plain singletons.
 */
package com.weldaza.fma.feature.book.dialog

import com.weldaza.fma.model2.ClassEntity

/**
 * Because the class is sealed, all of its subclasses are in this file. A new case makes every
 * exhaustive when over this type need another branch.
 */
sealed class BookingState {
    object Empty : BookingState()
    data class BookMultiple(val classEntity: ClassEntity) : BookingState()
    data class BookClass(val classEntity: ClassEntity) : BookingState()
    data class BookingSuccess(val classEntity: ClassEntity, val showCalendar: Boolean) : BookingState()
    data class BuyPass(val classEntity: ClassEntity) : BookingState()
    object Error : BookingState()
    object Loading : BookingState()
    object Dismissed : BookingState()
    object Reset : BookingState()
    object Retry : BookingState()
    object Cancelled : BookingState()
    data class OpenFitmetrix(val fitmetrixView: FitmetrixClassView) : BookingState()
    data class RequestWaitlist(val classEntity: ClassEntity) : BookingState()
    data class RequestWaitlistSuccess(val classEntity: ClassEntity): BookingState()
}
