package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.model2.SiteSetting
import kotlinx.coroutines.flow.Flow

/**
 * Site settings repository.
 */
interface SiteSettingsRepository {
    /**
     * Observes site settings for a site as a Flow.
     */
    fun getSiteSettingsFlow(
        siteId: String,
        connectionState: ConnectionState? = null
    ): Flow<List<SiteSetting>>

    /**
     * Retrieves site settings using suspend.
     */
    suspend fun getSiteSettings(
        siteId: String,
        connectionState: ConnectionState?
    ): List<SiteSetting>
}
