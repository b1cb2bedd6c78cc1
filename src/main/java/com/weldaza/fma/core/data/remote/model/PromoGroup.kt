/*
 * @Keep keeps this class through code shrinking, and Serializable lets it be passed as a whole
 * serialized object.
 */
package com.weldaza.fma.core.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class PromoGroup(
    @SerializedName("promos_group")
    val promoGroup: PromosGroup
) : Serializable
