/*
 * Provides site settings either as a stream or as a one-shot fetch. An explicit request supplies
 * the site id and loading flag directly. Without one, the selected location's subscriber id
 * supplies the site id. Both paths turn the request's showLoading flag into an optional loading
 * connection state before querying the repository.
 */
package com.weldaza.fma.feature.location.interactor

import com.weldaza.fma.asyncsupport.isTrue
import com.weldaza.fma.data.remote.visits.ConnectionState
import com.weldaza.fma.data.remote.visits.SiteSettingsRepository
import com.weldaza.fma.feature.location.convert.toSiteSettings
import com.weldaza.fma.feature.location.interactor.request.SiteSettingsRequest
import com.weldaza.fma.feature.location.settings.SiteSettings
import com.weldaza.fma.model2.FlowQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class GetSiteSettings(
    private val siteSettingsRepo: SiteSettingsRepository,
    private val selectedLocationSubscriberId: GetSelectedLocationSubscriberId,
) : FlowQuery<SiteSettingsRequest, SiteSettings> {

    override fun invoke(args: SiteSettingsRequest?): Flow<SiteSettings> {
        val settingsFlow = flow {
            if (args != null)
                emit(args)
            else {
                // No explicit request: follow the selected location's subscriber id
                val sId = SettingsMappedFlow(selectedLocationSubscriberId())
                emitAll(sId)
            }
        }
            .flatMapLatest { req ->
                val state = toSettingsState(req)
                siteSettingsRepo.getSiteSettingsFlow(req.siteId, state)
            }
        return SiteSettingsFlow(settingsFlow)
    }

    suspend fun fetchSiteSettings(requestArgs: SiteSettingsRequest?): SiteSettings {
        // Without a request, the selected subscriber id is looked up and turned into a string, and
        // the state passed is null.
        val siteId = requestArgs?.siteId ?: selectedLocationSubscriberId.findSubscriberId().toString()
        val state = toSettingsState(requestArgs)

        return siteSettingsRepo.getSiteSettings(siteId, state).toSiteSettings()
    }

    /**
     * LoadingState is chosen only when isTrue holds for showLoading; a null request yields null.
     */
    private fun toSettingsState(requestArgs: SiteSettingsRequest?): ConnectionState? = when {
        requestArgs?.showLoading.isTrue() -> ConnectionState.LoadingState
        else -> null
    }
}
