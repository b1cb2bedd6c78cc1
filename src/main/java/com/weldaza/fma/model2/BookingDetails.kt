/*
 * Wraps appointment or class-visit details in one Parcelable sealed type that callers branch on
 * exhaustively.
 */
package com.weldaza.fma.model2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class BookingDetails : Parcelable {
    @Parcelize
    data class Appointment(val appointmentDetails: AppointmentDetailsEntity): BookingDetails()
    @Parcelize
    data class Class(val classDetails: ClassVisitDetailsEntity): BookingDetails()
}
