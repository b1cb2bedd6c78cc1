package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The studio's live class editing (Fitmetrix): the button that opens a class there and its URL template.
 */
data class GymLiveEdit(
    @SerializedName("button_name") val buttonName: String? = null,
    @SerializedName("fitmetrix_url") val fitmetrixUrl: String? = null,
    @SerializedName("waitlist_link") val waitlistLink: String? = null,
) : Serializable
