/*
 * Holds one visit's program, schedule, location, staff and booking details plus its rating state,
 * and is Parcelable through @Parcelize.
 */
package com.weldaza.fma.model2

import android.os.Parcelable
import com.weldaza.fma.feature.profile.presentation.ProfileEvent
import com.galrelor.domain.ProgramType
import kotlinx.android.parcel.Parcelize
import java.time.LocalDateTime

/**
 * Only ratingState can be reassigned, and doing so changes equals and hashCode.
 */
@Parcelize
data class VisitEntity(
        val programType: ProgramType,
        val name: String,
        val description: String,
        val siteVisitId: Long,
        val startDateTime: LocalDateTime,
        val endDateTime: LocalDateTime,
        val location: LocationEntity,
        val staffState: StaffRole,
        val maskStaff: Boolean,
        val details: BookingDetails,
        var ratingState: ProfileEvent
) : Parcelable
