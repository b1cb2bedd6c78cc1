package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.f.c.params.FindSubscribersParam
import com.weldaza.fma.model2.PassEntity
import kotlinx.coroutines.flow.Flow

/**
 * Club repository.
 */
interface ClubRepository {
    /**
     * Observes club information as a Flow.
     */
    fun observeClubs(
        param: FindSubscribersParam,
        connectionState: ConnectionState?
    ): Flow<List<PassEntity>>
}
