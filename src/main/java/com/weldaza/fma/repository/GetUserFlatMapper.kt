/*
 * Acts as a suspending function of a collector and a cache result, picking one upstream flow and
 * forwarding all of its values into that collector.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedUser
import com.weldaza.fma.model2.UserEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

internal class GetUserFlatMapper(
    private val repository: UserRepositoryImpl
) : suspend (FlowCollector<UserEntity>, CacheResult<CachedUser>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<UserEntity>,
        result: CacheResult<CachedUser>
    ) {
        // Serve the cached user when there is one, otherwise load it from the network
        val result = if (result is CacheResult.Success) {
            flow(CachedUserEmitter(result))
        } else {
            repository.getUserFromNetwork()
        }

        // Collecting here suspends until the chosen flow completes, so the caller gets its values
        // in order before invoke returns.
        result.collect(collector)
    }

}
