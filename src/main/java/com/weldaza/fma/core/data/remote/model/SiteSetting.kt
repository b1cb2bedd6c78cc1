/*
 * Gson model of one site setting whose value has a generic type; the JsonAdapter makes Gson parse
 * it with SiteSettingDeserializer instead of field reflection.
 */
package com.weldaza.fma.core.data.remote.model

import com.weldaza.fma.core.data.remote.model.gsonadapter.SiteSettingDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(SiteSettingDeserializer::class)
data class SiteSetting<T>(
    @SerializedName("Category") private val category: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Value") val value: T?,
    @SerializedName("ValueType") val valueType: String?
)
