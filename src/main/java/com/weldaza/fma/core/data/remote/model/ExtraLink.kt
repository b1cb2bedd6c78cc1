package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A further link the studio shows with its contact details.
 */
data class ExtraLink(
    @SerializedName("label") val label: String? = null,
    @SerializedName("url") val url: String? = null,
) : Serializable
