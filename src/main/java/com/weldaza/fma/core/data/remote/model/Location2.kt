package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The studio location of a visit, as the Connect API sends it.
 */
data class Location2(
    @SerializedName("SiteId") val siteId: Int? = null,
    @SerializedName("SiteLocationId") val siteLocationId: Int? = null,
    @SerializedName("MasterLocationId") val masterLocationId: Int? = null,
    @SerializedName("SiteName") val siteName: String? = null,
    @SerializedName("LocationName") val locationName: String? = null,
    @SerializedName("PhoneNumber") val phoneNumber: String? = null,
    @SerializedName("TimeZoneId") val timeZoneId: String? = null,
)
