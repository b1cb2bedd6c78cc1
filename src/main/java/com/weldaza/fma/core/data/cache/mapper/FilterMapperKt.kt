/*
 * Converts domain site settings into cached settings, dispatching on each setting's subtype to the
 * matching typed factory so the value keeps its kind.
 */
package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.SiteSetting as CachedSiteSetting
import com.weldaza.fma.model2.SiteSetting

/**
 * The when has no else branch, so adding a new SiteSetting subtype stops it compiling until a
 * matching branch is added here.
 */
internal fun SiteSetting.toCache(): CachedSiteSetting = when (this) {
    is SiteSetting.IntSiteSettingsEntity -> {
        CachedSiteSetting.createIntSetting(
            siteId = siteId,
            name = name,
            value = value
        )
    }
    is SiteSetting.StringSiteSettingsEntity -> {
        CachedSiteSetting.createStringSetting(
            siteId = siteId,
            name = name,
            value = value
        )
    }
    is SiteSetting.BooleanSiteSettingsEntity -> {
        CachedSiteSetting.createBooleanSetting(
            siteId = siteId,
            name = name,
            value = value
        )
    }
}

/**
 * Keeps list order and size; an empty list yields an empty list.
 */
internal fun List<SiteSetting>.toCacheList(): List<CachedSiteSetting> = map { it.toCache() }
