package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.f.c.params.PagedSortParam
import com.weldaza.fma.model2.GlobalSettingsEntity
import com.weldaza.fma.model2.WapLocationEntity
import com.weldaza.fma.model2.WapLocationInfoEntity
import kotlinx.coroutines.flow.Flow

/**
 * Location data repository.
 */
interface LocationRepository {
    /**
     * Retrieves a paged list of locations using suspend.
     */
    suspend fun getLocationListSuspend(
        param: PagedSortParam,
        connectionState: ConnectionState? = null
    ): List<WapLocationEntity>
    
    /**
     * Observes a paged list of locations as a Flow.
     */
    fun getLocationList(
        param: PagedSortParam,
        connectionState: ConnectionState? = null
    ): Flow<List<WapLocationEntity>>

    /**
     * Fetches a single location using suspend.
     */
    suspend fun getLocationSuspend(
        locationId: Int,
        connectionState: ConnectionState? = null
    ): WapLocationInfoEntity

    /**
     * Observes a single location as a Flow.
     */
    fun getLocation(
        locationId: Int,
        connectionState: ConnectionState? = null
    ): Flow<WapLocationInfoEntity>

    /**
     * Observes global settings for a site as a Flow.
     */
    fun getGlobalSettings(
        siteId: Int,
        connectionState: ConnectionState? = null
    ): Flow<GlobalSettingsEntity>
}
