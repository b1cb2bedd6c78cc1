/*
 * Produces the Retrofit.Builder used by the API service factories, preconfigured with two
 * converter factories that both use the scope's Gson.
 */
package com.weldaza.fma.di

import com.google.gson.Gson
import retrofit2.Retrofit
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RetrofitBuilderFactory : Function2<Scope, DefinitionParameters, Retrofit.Builder> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Retrofit.Builder {
        // If provideRetrofitBuilder registers the list in order, Retrofit consults the XML adapter
        // before the Gson converter for each type.
        val converters = listOf(
            provideXmlDataAdapter(
                gson = scope.get<Gson>(Gson::class, null, null),
                xmlDataParser = provideTagLogger("ErrorResult")
            ),
            provideGsonConverterFactory(scope.get<Gson>(Gson::class, null, null))
        )
        return provideRetrofitBuilder(converters)
    }
}
