/*
 * Supplies the CacheDataSink.Factory through createCacheSinkFactory. It combines the Cache with a
 * fragment size Long stored under cacheFragmentSizeQualifier.
 */
package app.download.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CacheSinkFactoryProvider :
    Function2<Scope, DefinitionParameters, com.google.android.exoplayer2.upstream.cache.CacheDataSink.Factory> {

    override fun invoke(scope: Scope, params: DefinitionParameters): com.google.android.exoplayer2.upstream.cache.CacheDataSink.Factory {
        // The Cache looked up here has the same type that CacheDataSourceProvider resolves
        // alongside this sink factory.
        return createCacheSinkFactory(
            cache = scope.get(com.google.android.exoplayer2.upstream.cache.Cache::class, null, null),
            fragmentSizeLimit = scope.get(Long::class, cacheFragmentSizeQualifier, null)
        )
    }
}
