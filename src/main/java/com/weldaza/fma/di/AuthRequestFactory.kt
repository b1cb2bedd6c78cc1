package com.weldaza.fma.di

import android.net.Uri
import com.weldaza.fma.feature.login.interactor.GetAuthorizationServiceConfiguration
import net.openid.appauth.connectivity.ConnectionBuilder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AuthRequestFactory : (Scope, DefinitionParameters) -> GetAuthorizationServiceConfiguration {
    override fun invoke(scope: Scope, params: DefinitionParameters) = GetAuthorizationServiceConfiguration(
        getAuthConfigUri = scope.get(Uri::class, AuthModule.getAuthBaseUrlKey(), null),
        customConnectionBuilder = scope.get(ConnectionBuilder::class, null, null)
    )
}
