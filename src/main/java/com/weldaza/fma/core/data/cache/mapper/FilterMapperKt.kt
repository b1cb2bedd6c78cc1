package com.weldaza.fma.core.data.cache.mapper

import com.weldaza.fma.core.data.cache.CachedSiteSetting
import com.weldaza.fma.domain.model.SiteSetting

internal fun SiteSetting.toCache(): CachedSiteSetting = when (this) {
    is SiteSetting.IntSiteSetting -> {
        CachedSiteSetting.intSetting(
            siteId = siteId,
            name = name,
            value = value
        )
    }
    is SiteSetting.StringSiteSetting -> {
        CachedSiteSetting.stringSetting(
            siteId = siteId,
            name = name,
            value = value
        )
    }
    is SiteSetting.BooleanSiteSetting -> {
        CachedSiteSetting.booleanSetting(
            siteId = siteId,
            name = name,
            value = value
        )
    }
}

internal fun List<SiteSetting>.toCacheList(): List<CachedSiteSetting> = map { it.toCache() }
