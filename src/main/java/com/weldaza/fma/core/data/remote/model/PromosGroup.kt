package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A group of the studio's promotions ("What's hot").
 */
data class PromosGroup(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("position") val position: Int = 0,
) : Serializable
