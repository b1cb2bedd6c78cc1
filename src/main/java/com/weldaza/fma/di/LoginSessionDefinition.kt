package com.weldaza.fma.di

import com.weldaza.fma.feature.login.interactor.RefreshAccessToken
import com.weldaza.fma.shared.remote.client.EnvironmentManager
import h.c.c.j.a
import h.c.c.m.c
import app.video.tokenrefresh.TokenRefreshService

/**Creates the TokenRefreshService from the [EnvironmentManager] and the
 * [RefreshAccessToken] use case. */
internal object LoginSessionDefinition : (c, a) -> TokenRefreshService {
    override fun invoke(scope: c, ph: a): TokenRefreshService =
        provideTokenRefresher(
            scope.i<EnvironmentManager>(EnvironmentManager::class, null, null),
            scope.i<RefreshAccessToken>(RefreshAccessToken::class, null, null),
        )
}
