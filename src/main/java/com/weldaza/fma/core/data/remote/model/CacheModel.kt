package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A subscriber tab as the Subscribers/Tabs endpoint sends it.
 */
data class CacheModel(
    @SerializedName("TabID") val tabId: Int,
    @SerializedName("Name") val name: String?,
    @SerializedName("SortOrder") val sortOrder: Int,
    @SerializedName("IsReservation") val isClass: Boolean,
    @SerializedName("IsEnrollment") val isEnrollment: Boolean,
    @SerializedName("IsAppointment") val isAppointment: Boolean,
    @SerializedName("TypeGroupIDs") val groupIds: List<Int>?,
    @SerializedName("TabData") val data: String?
)
