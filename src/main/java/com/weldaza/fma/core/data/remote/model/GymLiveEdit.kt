package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A studio's FitMetrix ("live edit") link: the button to show on a class and the URLs it opens.
 */
data class GymLiveEdit(
    @SerializedName("button_name") val buttonName: String? = null,
    @SerializedName("fitmetrix_url") val fitmetrixUrl: String? = null,
    @SerializedName("waitlist_link") val waitlistLink: String? = null,
) : Serializable
