/*
 * Pairs the AppAuth service a sign-in runs on with its OpenID provider.
 */
package com.weldaza.fma.feature.login.param

import com.galrelor.connect.utils.OpenIdProvider
import net.openid.appauth.AuthorizationService

data class OpenIdAuthParams(val authService: AuthorizationService, val provider: OpenIdProvider)
