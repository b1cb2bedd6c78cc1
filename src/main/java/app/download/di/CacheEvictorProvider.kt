/*
 * Creates the CacheEvictor from a byte limit resolved as a Long under cacheMaxBytesQualifier.
 */
package app.download.di

import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CacheEvictorProvider:
    Function2<Scope, DefinitionParameters, CacheEvictor> {

    override fun invoke(scope: Scope, params: DefinitionParameters): CacheEvictor {
      // The qualifier is what separates this Long from the fragment size Long that
      // CacheSinkFactoryProvider reads under cacheFragmentSizeQualifier.
      return createCacheEvictor(
            maxBytes = scope.get(Long::class, cacheMaxBytesQualifier, null)
        )
    }
}
