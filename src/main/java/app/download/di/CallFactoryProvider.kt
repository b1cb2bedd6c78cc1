/*
 * Turns the OkHttpClient.Builder registered under baseClientQualifier into a Call.Factory via
 * createCallFactory.
 */
package app.download.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import okhttp3.Call
import okhttp3.OkHttpClient

internal object CallFactoryProvider :
    Function2<Scope, DefinitionParameters, Call.Factory> {

    override fun invoke(scope: Scope, params: DefinitionParameters): Call.Factory {
        // CacheDataSourceFactoryProvider requests Call.Factory under okHttpClientQualifier, so
        // this definition serves that request only if it is registered with that qualifier.
        return createCallFactory(scope.get(OkHttpClient.Builder::class, baseClientQualifier, null))
    }
}
