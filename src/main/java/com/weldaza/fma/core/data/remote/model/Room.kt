/*
 * A room id and name decoded by Gson and passed around as a Serializable. An absent Id reads as 0.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Room(
    @SerializedName("Id") var id: Int = 0,
    @SerializedName("Name") var name: String? = null
) : Serializable
