/*
 * Koin names for the identity server's base URL, its required scopes, its redirect URI and a
 * Base64 decoder.
 */
package com.weldaza.fma.di

import org.koin.core.qualifier.named

val authBaseUrlKey = named("brandedapp.auth_base_url")
val authRequiredScopesKey = named("brandedapp.auth_required_scopes")
val authRedirectUriKey = named("brandedapp.auth_redirect_uri")
val authBase64DecoderKey = named("brandedapp.auth_base64_decoder")
