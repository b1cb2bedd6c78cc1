/*
 * Adapts a collector of site settings requests to accept untyped values, wrapping each value's
 * string form in a request.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.feature.location.interactor.request.SiteSettingsRequest
import kotlinx.coroutines.flow.FlowCollector

class SettingsMappedCollector(private val collector: FlowCollector<SiteSettingsRequest>, it: SettingsMappedFlow) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a Long makes this cast throw ClassCastException.
        return collector.emit(SiteSettingsRequest((value as Long).toString()))
    }

}
