/*
 * Adapts a site settings collector to untyped values, converting each value with toSiteSettings
 * before forwarding it downstream.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.feature.location.convert.toSiteSettings
import com.weldaza.fma.feature.location.settings.SiteSettings
import com.weldaza.fma.model2.SiteSetting
import kotlinx.coroutines.flow.FlowCollector

class SiteSettingsMapCollector(private val collector: FlowCollector<SiteSettings>, it: SiteSettingsFlow) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a List throws ClassCastException here; the element type is not
        // checked by the cast.
        collector.emit((value as List<SiteSetting>).toSiteSettings())
    }

}
