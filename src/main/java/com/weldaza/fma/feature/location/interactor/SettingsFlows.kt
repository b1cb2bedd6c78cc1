/*
 * Two cold flows that each adapt an upstream flow. Every collection of one of them collects its
 * upstream once, through a dedicated collector that wraps the downstream collector. That collector
 * does the mapping, turning site ids into settings requests or settings values into SiteSettings.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.feature.location.interactor.request.SiteSettingsRequest
import com.weldaza.fma.feature.location.settings.SiteSettings
import kotlinx.coroutines.flow.AbstractFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The settings requests of the subscriber (site) ids. */
class SettingsMappedFlow(private val siteIds: Flow<Long>) : AbstractFlow<SiteSettingsRequest>() {
    override suspend fun collectSafely(collector: FlowCollector<SiteSettingsRequest>) =
        siteIds.collect(SettingsMappedCollector(collector, this))
}

/** The site settings of the lists of settings. */
class SiteSettingsFlow(private val settings: Flow<Any?>) : AbstractFlow<SiteSettings>() {
    override suspend fun collectSafely(collector: FlowCollector<SiteSettings>) =
        settings.collect(SiteSettingsMapCollector(collector, this))
}
