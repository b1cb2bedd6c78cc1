/*
 * Creates ThirdPartyAuthViewModel around StartThirdPartyLogIn, the type LoginPresenterFactory
 * builds, resolving it from the Koin scope without a qualifier and ignoring the definition
 * parameters.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.login.ThirdPartyAuthViewModel
import com.weldaza.fma.feature.login.interactor.StartThirdPartyLogIn
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginViewModelFactory : (Scope, DefinitionParameters) -> ThirdPartyAuthViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters) = ThirdPartyAuthViewModel(
        startThirdPartyLogIn = scope.get(StartThirdPartyLogIn::class, null, null)
    )
}
