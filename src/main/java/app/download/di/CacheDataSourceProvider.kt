/*
 * Produces the CacheDataSource.Factory. It pulls a Cache, an upstream DataSource.Factory, a
 * FileDataSource.Factory and a CacheDataSink.Factory out of the Koin scope and passes all four to
 * createCacheDataSource.
 */
package app.download.di

import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.FileDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

internal object CacheDataSourceProvider :
    Function2<Scope, DefinitionParameters, CacheDataSource.Factory> {

    override fun invoke(scope: Scope, params: DefinitionParameters): CacheDataSource.Factory {
        // The upstream factory is matched under a TypeQualifier of DefaultDataSourceFactory, and
        // the file factory under a TypeQualifier of its own class. Definitions registered under
        // any other qualifier will not satisfy these lookups.
        return createCacheDataSource(
            cache = scope.get(com.google.android.exoplayer2.upstream.cache.Cache::class, null, null),
            upstreamFactory = scope.get(DataSource.Factory::class, TypeQualifier(DefaultDataSourceFactory::class), null),
            loadErrorPolicy = scope.get(FileDataSource.Factory::class, TypeQualifier(FileDataSource.Factory::class), null),
            cacheSinkFactory = scope.get(com.google.android.exoplayer2.upstream.cache.CacheDataSink.Factory::class, null, null)
        )
    }
}
