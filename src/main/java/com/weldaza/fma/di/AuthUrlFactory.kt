/*
 * Turns the auth address from the ConnectConfigProvider's config into an OkHttp HttpUrl for
 * injection.
 */
package com.weldaza.fma.di

import com.weldaza.fma.remote.client.ConnectConfigProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthUrlFactory : Function2<Scope, DefinitionParameters, HttpUrl> {
    override fun invoke(scope: Scope, params: DefinitionParameters): HttpUrl {
        // toHttpUrl throws IllegalArgumentException when config.auth is not a well-formed http or
        // https URL, so a bad config fails the first time this definition is resolved.
        return scope.get<ConnectConfigProvider>(ConnectConfigProvider::class, null, null).config.auth.toHttpUrl()
    }
}
