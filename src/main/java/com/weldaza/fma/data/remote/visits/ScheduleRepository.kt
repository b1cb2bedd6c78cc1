package com.weldaza.fma.data.remote.visits

import com.weldaza.fma.f.c.params.FindSubscriberTabsParam
import com.weldaza.fma.model2.Tab
import kotlinx.coroutines.flow.Flow

/**
 * Schedule repository.
 */
interface ScheduleRepository {
    /**
     * Observes subscriber tabs for the provided query as a Flow.
     */
    fun observeSchedule(
        param: FindSubscriberTabsParam,
        connectionState: ConnectionState?
    ): Flow<List<Tab>>
}
