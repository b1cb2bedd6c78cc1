/*
 * Works out which studio site id the video feature should use. It takes the first value emitted by
 * the global settings flow and branches on that value's video tab scope.
 */
package com.weldaza.fma.appointment.remote

import com.weldaza.fma.model2.SiteScope
import com.weldaza.fma.feature.location.interactor.GetSelectedLocation
import com.weldaza.fma.feature.location.interactor.GetLocations
import virtualwellness.core.data.service.StudioSelectionService
import virtualwellness.core.data.service.error.StudioSelectionException
import kotlinx.coroutines.flow.first

class VirtualWellnessStudioSelectionServiceImpl(
    private val getSelectedLocation: GetSelectedLocation,
    private val getWapGlobalSettings: GetLocations
) : StudioSelectionService {

    @Throws(StudioSelectionException::class)
    override suspend fun getSelectedStudioId(): Long {
        val settings = getWapGlobalSettings().first()
        return when (val videoTabSiteScope = settings.videoTab) {
            is SiteScope.SingleSite -> videoTabSiteScope.siteId
            // AllSites is treated as the video tab being disabled, so callers get
            // StudioSelectionException rather than an id.
            SiteScope.AllSites -> throw StudioSelectionException("Video Tab is disabled")
            // NoSite falls back to the site of the location the user currently has selected.
            SiteScope.NoSite -> getSelectedLocation.findSelected().siteId
        }
    }
}
