package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.f.c.params.FindClientParam
import com.weldaza.fma.model2.ClientSelection
import kotlinx.coroutines.flow.Flow

/**
 * Studio repository.
 */
interface StudioRepository {
    /**
     * Observes studio information for the provided query as a Flow.
     */
    fun observeStudio(
        param: FindClientParam,
        connectionState: ConnectionState?
    ): Flow<ClientSelection>

    /**
     * Retrieves studio information using suspend.
     */
    suspend fun loadStudio(
        param: FindClientParam,
        connectionState: ConnectionState?
    ): ClientSelection
}
