/*
 * Assembles StartThirdPartyLogIn from the third-party auth-code and token-exchange interactors, a
 * token store, StoreLegacyInfo and a ConnectivityChecker, all resolved from the Koin scope.
 */
package com.weldaza.fma.di

import com.weldaza.fma.data.remote.visits.ConnectivityChecker
import com.weldaza.fma.feature.login.interactor.GetAuthTokenForAuthCode
import com.weldaza.fma.feature.login.interactor.GetThirdPartyAuthCode
import com.weldaza.fma.feature.login.interactor.StartThirdPartyLogIn
import com.weldaza.fma.feature.login.interactor.StoreLegacyInfo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import shared.common.auth.client.data.token.storage.contract.ReadWriteStore

internal object LoginPresenterFactory : (Scope, DefinitionParameters) -> StartThirdPartyLogIn {
    /**
     * Only the ReadWriteStore lookup carries a qualifier: credentialStoreQualifier() is called on
     * each invocation and selects which ReadWriteStore binding becomes tokenStorage. The
     * ConnectivityChecker is handed over as networkMonitor.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = StartThirdPartyLogIn(
        getThirdPartyAuthCode = scope.get(GetThirdPartyAuthCode::class, null, null),
        getAuthTokenForAuthCode = scope.get(GetAuthTokenForAuthCode::class, null, null),
        tokenStorage = scope.get(ReadWriteStore::class, credentialStoreQualifier(), null),
        storeLegacyInfo = scope.get(StoreLegacyInfo::class, null, null),
        networkMonitor = scope.get(ConnectivityChecker::class, null, null)
    )
}
