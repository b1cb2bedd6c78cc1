/*
 * Wraps a cached user result as a suspend block that converts the stored entry to a UserEntity and
 * emits it once to the given flow collector.
 */
package com.weldaza.fma.repository

import com.weldaza.fma.core.data.cache.CacheResult
import com.weldaza.fma.core.data.cache.entity.CachedUser
import com.weldaza.fma.model2.UserEntity
import com.weldaza.fma.f.c.mapping.toDomain
import kotlinx.coroutines.flow.FlowCollector

// Emits the user held by a successful cache result
internal class CachedUserEmitter(
    private val cachedResult: CacheResult<CachedUser>,
) : suspend (FlowCollector<UserEntity>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UserEntity>) {
        // The result must be CacheResult.Success; any other variant makes this cast throw
        // ClassCastException before anything is emitted.
        val value = (cachedResult as CacheResult.Success).data
        collector.emit(value.toDomain())
    }
}
