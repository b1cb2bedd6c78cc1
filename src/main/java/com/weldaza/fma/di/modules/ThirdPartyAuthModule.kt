/*
 * Registers with Koin the third-party sign-in chain. The auth base URL, redirect URI, required
 * scopes and a Base64 decoder are bound under named keys. The AppAuth config and token store are
 * single instances. The request, state, session, use case, repository, presenter and two view
 * models are rebuilt on each request.
 */
package com.weldaza.fma.di.modules

import com.weldaza.fma.asyncsupport.CustomTabsBuilder
import com.weldaza.fma.di.AppAuthConfigDefinition
import com.weldaza.fma.di.AuthRequestFactory
import com.weldaza.fma.di.AuthScopeDefinition
import com.weldaza.fma.di.AuthStateFactory
import com.weldaza.fma.di.AuthUriDefinition
import com.weldaza.fma.di.Base64DecoderDefinition
import com.weldaza.fma.di.LocationLoginFactory
import com.weldaza.fma.di.LoginPresenterFactory
import com.weldaza.fma.di.LoginRepositoryFactory
import com.weldaza.fma.di.LoginSessionFactory
import com.weldaza.fma.di.LoginUseCaseFactory
import com.weldaza.fma.di.LoginViewModelFactory
import com.weldaza.fma.di.RedirectUriDefinition
import com.weldaza.fma.di.TokenStoreFactory
import com.weldaza.fma.di.authBase64DecoderKey
import com.weldaza.fma.di.authBaseUrlKey
import com.weldaza.fma.di.authRedirectUriKey
import com.weldaza.fma.di.authRequiredScopesKey
import com.weldaza.fma.feature.login.interactor.GetAuthClientCredentials
import com.weldaza.fma.remote.client.ConnectConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Signing in or up with a third-party provider through the identity server's OpenID endpoints (AppAuth): its
 * addresses and the app's client, the authorization in the browser, the token for its code; the create-account landing.
 */
val thirdPartyAuthModule = module {
    // A consumer must ask with the same key to get these values, because the keys keep them apart
    // from other bindings of the same type.
    single(authBaseUrlKey, definition = AuthUriDefinition)
    single(authRedirectUriKey, definition = RedirectUriDefinition)
    single(authRequiredScopesKey, definition = AuthScopeDefinition)
    // The decoder is a factory under its own key, so a fresh one is made on each lookup, including
    // the one GetAuthClientCredentials makes below.
    factory(authBase64DecoderKey, definition = Base64DecoderDefinition)
    single(definition = AppAuthConfigDefinition)
    single(definition = TokenStoreFactory)
    // androidContext() requires Koin to have been started with an Android context.
    factory { CustomTabsBuilder(androidContext()) }
    // This strips the HTTP Basic scheme prefix from the Connect config's header and passes the
    // remaining credentials to the keyed decoder. removePrefix leaves a header without that prefix
    // unchanged.
    factory { GetAuthClientCredentials(get<ConnectConfigProvider>().config.baseHeader.removePrefix("Basic "), get(authBase64DecoderKey)) }
    factory(definition = AuthRequestFactory)
    factory(definition = AuthStateFactory)
    factory(definition = LoginSessionFactory)
    factory(definition = LoginUseCaseFactory)
    factory(definition = LoginRepositoryFactory)
    factory(definition = LoginPresenterFactory)
    viewModel(definition = LoginViewModelFactory)
    viewModel(definition = LocationLoginFactory)
}
