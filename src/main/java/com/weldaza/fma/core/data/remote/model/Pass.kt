/*
 * Carries one pass record parsed by Gson, with each field bound to the capitalized JSON key in its
 * SerializedName; no logic runs here, so values stay as sent.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Dates stay raw strings and every field is nullable, so callers must parse dates and handle
 * absent counts, flags and ids themselves.
 */
data class Pass(
    @SerializedName("Id") val id: Long?,
    @SerializedName("ProductId") val productId: Long?,
    @SerializedName("Name") val name: String?,
    @SerializedName("TotalSessions") val totalSessions: Int?,
    @SerializedName("SessionsRemaining") val sessionsRemaining: Int?,
    @SerializedName("ExpirationDate") val expirationDate: String?,
    @SerializedName("ActivatedDate") val activatedDate: String?,
    @SerializedName("PaymentDate") val paymentDate: String?,
    @SerializedName("IsUnlimited") val isUnlimited: Boolean?,
    @SerializedName("ProgramId") val programId: Int?,
    @SerializedName("ProgramType") val programType: String?,
    @SerializedName("SiteName") val siteName: String?,
    @SerializedName("SiteId") val siteId: Long?,
    @SerializedName("ClientId") val clientId: Long?,
    @SerializedName("MasterLocationIdLastBookedAt") private val masterLocationIdLastBookedAt: Long?
)
