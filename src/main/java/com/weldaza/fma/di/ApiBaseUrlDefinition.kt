/*
 * Supplies an HttpUrl parsed from the api string of the ConnectConfigProvider's config, which is
 * resolved from the scope.
 */
package com.weldaza.fma.di

import com.weldaza.fma.remote.client.ConnectConfigProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

internal object ApiBaseUrlDefinition : (Scope, DefinitionParameters) -> HttpUrl {
    /**
     * toHttpUrl throws if that string is not a valid http or https URL.
     */
    override fun invoke(scope: Scope, ph: DefinitionParameters): HttpUrl =
        scope.get<ConnectConfigProvider>(ConnectConfigProvider::class, null, null).config.api.toHttpUrl()
}
