package com.weldaza.fma.core.data.remote.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PromoGroup(
    @SerializedName("promos_group")
    val promoGroup: PromosGroup
)
