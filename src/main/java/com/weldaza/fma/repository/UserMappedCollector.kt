/*
 * Bridges cache results to domain users: each successful cached user is converted and passed
 * downstream, and any other result stops collection with an exception.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedUser
import com.weldaza.fma.core.data.cache.error.CacheException
import com.weldaza.fma.model2.UserEntity
import com.weldaza.fma.f.c.mapping.toDomain
import kotlinx.coroutines.flow.FlowCollector

internal class UserMappedCollector(
    private val collector: FlowCollector<UserEntity>,
    userMappedFlow: UserMappedFlow
) : FlowCollector<CacheResult<CachedUser>> {

    override suspend fun emit(value: CacheResult<CachedUser>) {
        if (value is CacheResult.Success) {
            collector.emit(value.data.toDomain())
        } else {
            // Throwing from emit aborts the upstream collect and reaches whoever collects the
            // outer flow.
            throw CacheException("User not found")
        }
    }

}
