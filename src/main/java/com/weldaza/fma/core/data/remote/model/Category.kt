/*
 * Gson fills the id and name from JSON. Both stay null when the key is absent.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class Category(
    @SerializedName("Id") val id: Int? = null,
    @SerializedName("Name") val name: String? = null
)
