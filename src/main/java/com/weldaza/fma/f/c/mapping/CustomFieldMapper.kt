/*
 * Converts remote site-setting responses into typed domain settings for one site. A setting is
 * dropped if its value, name or value type is missing, or if its type is not in the allowed list.
 * The list form keeps only the settings that convert.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.core.data.remote.model.SiteSetting as SiteSettingResponse
import com.weldaza.fma.model2.SiteSetting

fun SiteSettingResponse<*>.toSiteSetting(siteId: String): SiteSetting? {
    val currentValue = value
    val currentName = name
    val currentValueType = valueType
    
    if (currentValue == null || currentName == null || currentValueType == null) {
        return null
    }
    
    if (!ALLOWED_TYPES.contains(currentValueType)) {
        return null
    }
    
    // The entity type follows the runtime value, not valueType: for example, valueType "Int32"
    // with a String value yields a StringSiteSettingsEntity.
    return when (currentValue) {
        is String -> SiteSetting.StringSiteSettingsEntity(siteId, currentName, currentValue)
        is Boolean -> SiteSetting.BooleanSiteSettingsEntity(siteId, currentName, currentValue)
        is Int -> SiteSetting.IntSiteSettingsEntity(siteId, currentName, currentValue)
        else -> null
    }
}

fun List<SiteSettingResponse<*>>.toSiteSettings(siteId: String): List<SiteSetting> {
    return mapNotNull { it.toSiteSetting(siteId) }
}

private val ALLOWED_TYPES = listOf("String", "Boolean", "Int32")
