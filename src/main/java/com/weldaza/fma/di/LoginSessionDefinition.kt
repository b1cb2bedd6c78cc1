/*
 * Produces the TokenRefreshService through provideTokenRefresher, which receives the
 * ConnectConfigProvider and the RefreshAccessToken use case, both resolved without a qualifier.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import com.weldaza.fma.remote.client.ConnectConfigProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import app.video.tokenrefresh.TokenRefreshService

/**Creates the TokenRefreshService from the [EnvironmentManager] and the
 * [RefreshAccessToken] use case. */
internal object LoginSessionDefinition : (Scope, DefinitionParameters) -> TokenRefreshService {
    /**
     * The arguments are positional, so their order must follow provideTokenRefresher's parameters:
     * the config provider first and the refresh use case second.
     */
    override fun invoke(scope: Scope, ph: DefinitionParameters): TokenRefreshService =
        provideTokenRefresher(
            scope.get<ConnectConfigProvider>(ConnectConfigProvider::class, null, null),
            scope.get<RefreshAccessToken>(RefreshAccessToken::class, null, null),
        )
}
