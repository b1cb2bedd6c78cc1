/*
 * Builds StoreLegacyInfo from the GetUserInformation and GetClientInformation interactors resolved
 * from the Koin scope; LoginScreenFactory and LoginPresenterFactory each look up StoreLegacyInfo
 * as one of their dependencies.
 */
package com.weldaza.fma.di

import com.weldaza.fma.feature.login.interactor.StoreLegacyInfo
import com.weldaza.fma.feature.profile.interactor.GetClientInformation
import com.weldaza.fma.feature.profile.interactor.GetUserInformation
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginProfileFactory : (Scope, DefinitionParameters) -> StoreLegacyInfo {
    override fun invoke(scope: Scope, params: DefinitionParameters) = StoreLegacyInfo(
        getUserInformation = scope.get(GetUserInformation::class, null, null),
        getClientInformation = scope.get(GetClientInformation::class, null, null)
    )
}
