/*
 * Converts cached site settings, one at a time or as a list, into domain settings by calling the
 * int, boolean or string factory that matches each cached subtype.
 */
package com.weldaza.fma.f.c.mapping

import com.weldaza.fma.domain.model.SiteSetting

fun com.weldaza.fma.core.data.cache.SiteSetting.toDomain(): SiteSetting {
    return when (this) {
        is com.weldaza.fma.core.data.cache.SiteSetting.IntSiteSetting ->
            SiteSetting.ofInt(siteId, name, value)
        is com.weldaza.fma.core.data.cache.SiteSetting.BooleanSiteSetting ->
            SiteSetting.ofBoolean(siteId, name, value)
        is com.weldaza.fma.core.data.cache.SiteSetting.StringSiteSetting ->
            SiteSetting.ofString(siteId, name, value)
    }
}

/**
 * Keeps list order and size, giving one domain setting per cached entry.
 */
fun List<com.weldaza.fma.core.data.cache.SiteSetting>.toDomain(): List<SiteSetting> {
    return map { setting ->
        setting.toDomain()
    }
}
