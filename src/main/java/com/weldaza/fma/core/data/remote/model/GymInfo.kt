package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.weldaza.fma.core.data.remote.model.gsonadapter.GymLiveEditAdapter
import java.io.Serializable

/**
 * A studio's engage settings: its contact details and the app settings it chose.
 */
data class GymInfo(
    @SerializedName("contact") val contactInfo: Contact? = null,
    @SerializedName("settings") val settings: GymSettings? = null,
    @SerializedName("location_code") val locationCode: Int = 0,
    @SerializedName("live_edit") @JsonAdapter(GymLiveEditAdapter::class) val liveEdit: GymLiveEdit? = null,
    @SerializedName("promos") val promoGroups: List<PromoGroup>? = null,
) : Serializable
