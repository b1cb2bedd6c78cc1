/*
 * Builds the Cache with createCache from three scope definitions. These are a DatabaseProvider,
 * the CacheEvictor and a File registered under downloadDirFileQualifier.
 */
package app.download.di

import com.google.android.exoplayer2.upstream.cache.CacheEvictor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import java.io.File

internal object CacheProvider:
    Function2<Scope, DefinitionParameters, com.google.android.exoplayer2.upstream.cache.Cache> {

    override fun invoke(scope: Scope, params: DefinitionParameters): com.google.android.exoplayer2.upstream.cache.Cache {
        // Arguments are evaluated left to right. The database provider and evictor, with their own
        // dependencies, are therefore resolved before the download directory, and all three exist
        // before createCache runs.
        return createCache(
            databaseProvider = scope.get(com.google.android.exoplayer2.database.DatabaseProvider::class, null, null),
            cacheEvictor = scope.get(CacheEvictor::class, null, null),
            downloadDirectory = scope.get(File::class, downloadDirFileQualifier, null)
        )
    }
}
