/*
 * Holds the details of one class visit, read by Gson from PascalCase JSON keys into nullable
 * fields. Since every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor, which lets Gson apply these defaults to keys missing from the JSON.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * An explicit JSON null still overrides a default, so hasSubstituteStaff and signedIn can end up
 * null despite defaulting to false.
 */
data class ClassVisitDetails(
    @SerializedName("AverageReviewRating")
    val averageReviewRating: Float? = null,
    @SerializedName("Capacity")
    val capacity: Int? = null,
    @SerializedName("Category")
    val category: Category? = null,
    @SerializedName("ClassDescriptionId")
    val classDescriptionId: Int? = null,
    @SerializedName("HasSubstituteStaff")
    val hasSubstituteStaff: Boolean? = false,
    @SerializedName("ClassId")
    val classId: Long? = null,
    @SerializedName("ClassImageUrl")
    val classImageUrl: String? = null,
    @SerializedName("ClassInstanceId")
    val classInstanceId: Long? = null,
    @SerializedName("NumberRegistered")
    val numberRegistered: Int? = null,
    @SerializedName("PrerequisiteNotes")
    val prerequisiteNotes: String? = null,
    @SerializedName("Room")
    val room: Room? = null,
    @SerializedName("SignedIn")
    val signedIn: Boolean? = false,
    @SerializedName("Subcategory")
    val subcategory: Category? = null,
    @SerializedName("TotalReviews")
    val totalReviews: Int? = null,
    @SerializedName("Waitlisting")
    val waitlisting: Waitlisting? = null
)
