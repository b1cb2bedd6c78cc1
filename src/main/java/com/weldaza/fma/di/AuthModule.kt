/*
 * Declares the Koin module that wires authentication and login dependencies: singles are built
 * once per container, while factories are rebuilt on every get. Qualified entries must be resolved
 * with their matching key, since an unqualified lookup of Uri or String would not reach them.
 */
package com.weldaza.fma.di

import org.koin.core.module.Module
import org.koin.dsl.module

fun authModule(): Module = module {
    // With createdAtStart set to false, the connection builder is built on first request, not when
    // Koin starts.
    single(createdAtStart = false, definition = AppAuthConfigDefinition)

    single(definition = AuthStateDefinition)
    single(definition = ContextDefinition)
    single(definition = LoginDataSourceDefinition)
    factory(definition = TokenSerializerDefinition)

    factory(definition = LoginUseCaseDefinition)
    factory(definition = LoginFlowDefinition)
    factory(definition = AuthenticationRepositoryDefinition)

    factory(definition = LoginInteractorDefinition)
    factory(definition = TokenStoreDefinition)
    factory(definition = LoginStoreDefinition)

    factory(definition = ValidatorUseCaseDefinition)
    factory(definition = PasswordValidatorDefinition)

    factory(definition = CacheRepositoryDefinition)

    factory(definition = AuthHeaderDefinition)

    // The redirect and base URIs are both Uri singles, so only their qualifiers tell them apart.
    single(authRedirectUriKey, definition = RedirectUriDefinition)

    single(authBaseUrlKey, definition = AuthUriDefinition)

    single(authRequiredScopesKey, definition = AuthScopeDefinition)

    factory(authBase64DecoderKey, definition = Base64DecoderDefinition)
}
