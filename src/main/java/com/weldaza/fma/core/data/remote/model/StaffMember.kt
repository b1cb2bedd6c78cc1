package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A member of the studio's staff, as the Connect API sends it.
 */
data class StaffMember(
    @SerializedName("Id") val id: Long? = null,
    @SerializedName("FirstName") val firstName: String? = null,
    @SerializedName("LastName") val lastName: String? = null,
    @SerializedName("ImageUrl") val imageUrl: String? = null,
    @SerializedName("Bio") val bio: String? = null,
    @SerializedName("IsAssistant") val isAssistant: Boolean? = null,
)
