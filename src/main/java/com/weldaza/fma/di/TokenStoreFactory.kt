package com.weldaza.fma.di

import com.weldaza.fma.appointment.remote.AuthorizationServiceProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TokenStoreFactory : (Scope, DefinitionParameters) -> AuthorizationServiceProvider {

    // Built from the Android context of the scope; the remaining parameter keeps its default
    override fun invoke(scope: Scope, params: DefinitionParameters) = AuthorizationServiceProvider(
        context = scope.androidContext()
    )
}
