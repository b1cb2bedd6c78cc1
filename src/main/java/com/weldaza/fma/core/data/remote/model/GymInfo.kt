package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.core.data.remote.model.gsonadapter.GymLiveEditAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A studio's engage settings: its contact details, the app settings it chose, its live class editing and its
 * promotions.
 */
data class GymInfo(
    @SerializedName("contacts") val contacts: Contacts? = null,
    @SerializedName("settings") val settings: GymSettings? = null,
    @SerializedName("location_code") val locationCode: Int = 0,
    @SerializedName("live_edit") @JsonAdapter(GymLiveEditAdapter::class) val liveEdit: GymLiveEdit? = null,
    @SerializedName("promo_groups") val promoGroups: List<PromoGroup>? = null,
) : Serializable {

    val contactInfo: Contact?
        get() = contacts?.contact

    /** The studio's site id as the Connect API knows it */
    val siteId: Long
        get() = contactBInt.toLong()

    /** The studio's location id within its site */
    val locationId: Int
        get() = contactAInt

    /** The studio's site id (contact "siteid") as a number, 0 when none */
    val contactBInt: Int
        get() = contactInfo?.getAuthScope()?.trim()?.toIntOrNull() ?: 0

    /** The studio's location id (contact "locationid") as a number, -1 when none */
    val contactAInt: Int
        get() = contactInfo?.getBaseHeader()?.trim()?.toIntOrNull() ?: -1
}
