/*
 * Builds the CacheRepository implementation from the remote cache service, the local cache
 * database and the cache policy, resolved in that order.
 */
package com.weldaza.fma.di

import com.weldaza.fma.common.data.CacheRepositoryImpl
import com.weldaza.fma.common.data.remote.service.CacheService
import com.weldaza.fma.common.domain.repository.CacheRepository
import com.weldaza.fma.core.data.cache.CacheDatabase
import com.weldaza.fma.core.data.cache.CachePolicy
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CacheRepositoryDefinition : (Scope, DefinitionParameters) -> CacheRepository {
    /**
     * Callers depend on the CacheRepository interface, so swapping the implementation only touches
     * this definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CacheRepository =
        CacheRepositoryImpl(
            scope.get<CacheService>(),
            scope.get<CacheDatabase>(),
            scope.get<CachePolicy>()
        )
}
