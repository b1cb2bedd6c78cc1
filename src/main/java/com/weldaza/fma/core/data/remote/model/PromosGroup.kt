package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A group of the studio's promotions ("What's hot").
 */
data class PromosGroup(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("count") val count: Int = 0,
) : Serializable
