/*
 * Turns cached site settings into SiteSetting models one for one and in order, choosing the typed
 * factory by each entry's kind.
 */
package com.weldaza.fma.core.domain.mapping

import com.weldaza.fma.core.data.cache.SiteSetting as CachedSiteSetting
import com.weldaza.fma.model2.SiteSetting

/** The cached settings of a site. */
fun List<CachedSiteSetting>.toSiteSettings(): List<SiteSetting> = map {
    // With no else branch, this compiles only while these branches cover every CachedSiteSetting
    // subtype, so a new subtype needs a branch here.
    when (it) {
        is CachedSiteSetting.BooleanSiteSetting -> SiteSetting.createBooleanSetting(it.siteId, it.name, it.value)
        is CachedSiteSetting.IntSiteSetting -> SiteSetting.createIntSetting(it.siteId, it.name, it.value)
        is CachedSiteSetting.StringSiteSetting -> SiteSetting.createStringSetting(it.siteId, it.name, it.value)
    }
}
