/*
 * Cold wrapper turning a flow of cached-user results into a flow of users: each collect restarts
 * the upstream and routes its items through UserMappedCollector.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedUser
import com.weldaza.fma.model2.UserEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserMappedFlow(
    private val upstream: Flow<CacheResult<CachedUser>>
) : Flow<UserEntity> {

    override suspend fun collect(collector: FlowCollector<UserEntity>) {
        upstream.collect(UserMappedCollector(collector, this))
    }

}
