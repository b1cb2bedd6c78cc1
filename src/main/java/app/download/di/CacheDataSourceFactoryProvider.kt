/*
 * Builds the HttpDataSource.Factory handed out for this type. It gathers four other definitions
 * from the same Koin scope and passes them to createHttpDataSourceFactory.
 */
package app.download.di

import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.HttpDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import okhttp3.CacheControl
import okhttp3.Call

internal object CacheDataSourceFactoryProvider :
    Function2<Scope, DefinitionParameters, HttpDataSource.Factory> {

    override fun invoke(scope: Scope, params: DefinitionParameters): HttpDataSource.Factory {
        // The call factory and user agent are looked up under their named qualifiers. The transfer
        // listener and cache control come from unqualified definitions, so those two must be
        // registered without a qualifier or the lookup fails.
        return createHttpDataSourceFactory(
            callFactory = scope.get(Call.Factory::class, okHttpClientQualifier, null),
            userAgent = scope.get(String::class, userAgentQualifier, null),
            transferListener = scope.get(TransferListener::class, null, null),
            cacheControl = scope.get(CacheControl::class, null, null)
        )
    }
}
