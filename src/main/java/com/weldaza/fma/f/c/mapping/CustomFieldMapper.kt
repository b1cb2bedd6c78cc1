package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.SiteSettingResponse

fun SiteSettingResponse<*>.toCustomField(siteId: String): com.weldaza.fma.domain.model.SiteSetting? {
    val currentValue = value
    val currentName = name
    val currentValueType = valueType
    
    if (currentValue == null || currentName == null || currentValueType == null) {
        return null
    }
    
    if (!ALLOWED_TYPES.contains(currentValueType)) {
        return null
    }
    
    return when (currentValue) {
        is String -> com.weldaza.fma.domain.model.SiteSetting.StringSiteSetting(siteId, currentName, currentValue)
        is Boolean -> com.weldaza.fma.domain.model.SiteSetting.BooleanSiteSetting(siteId, currentName, currentValue)
        is Int -> com.weldaza.fma.domain.model.SiteSetting.IntSiteSetting(siteId, currentName, currentValue)
        else -> null
    }
}

fun List<SiteSettingResponse<*>>.toCustomFields(siteId: String): List<com.weldaza.fma.domain.model.SiteSetting> {
    return mapNotNull { it.toCustomField(siteId) }
}

private val ALLOWED_TYPES = listOf("String", "Boolean", "Int32")
