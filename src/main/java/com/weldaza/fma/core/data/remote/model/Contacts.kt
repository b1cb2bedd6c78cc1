package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class Contacts(
    @SerializedName("contact")
    var contact: Contact? = null
)
