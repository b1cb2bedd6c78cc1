/*
 * Gson maps one visit record's PascalCase JSON keys onto nullable fields, and every field defaults
 * to null, so a missing key leaves its field null.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Date, StartTime, EndTime and ProgramType stay raw strings, so any parsing falls to callers.
 * AppointmentDetails and ClassVisitDetails are separate nullable objects, and Location uses the
 * Location2 type.
 */
data class Visit(
    @SerializedName("AppointmentDetails")
    val appointmentDetails: AppointmentDetails? = null,
    @SerializedName("Assistants")
    val assistants: List<StaffMember>? = null,
    @SerializedName("ClassVisitDetails")
    val classVisitDetails: ClassVisitDetails? = null,
    @SerializedName("Date")
    val dateValue: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("EndTime")
    val endTimeValue: String? = null,
    @SerializedName("Location")
    val location: Location2? = null,
    @SerializedName("MaskStaff")
    val maskStaff: Boolean? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("ProgramType")
    val programTypeValue: String? = null,
    @SerializedName("SeriesUsed")
    val seriesUsed: String? = null,
    @SerializedName("SiteVisitId")
    val siteVisitId: Long? = null,
    @SerializedName("Staff")
    val staff: StaffMember? = null,
    @SerializedName("StartTime")
    val startTimeValue: String? = null,
    @SerializedName("UserId")
    val userId: Long? = null
)
