/*
 * Builds an AppAuth authorization request for the code flow. It fetches the discovered service
 * configuration and takes the client id from the decoded credentials. It then sets the redirect
 * URI and the scopes, and adds an acr_values parameter naming the identity provider when one is
 * given.
 */
package com.weldaza.fma.feature.login.interactor

import android.net.Uri
import com.weldaza.fma.model2.SuspendUseCase
import com.galrelor.connect.utils.OpenIdProvider
import net.openid.appauth.AuthorizationRequest

class GetAuthorizationRequest(
    private val getAuthorizationServiceConfiguration: GetAuthorizationServiceConfiguration,
    private val getAuthClientCredentials: GetAuthClientCredentials,
    private val redirectDeepLinkUri: Uri,
    private val requiredScopes: String,
) : SuspendUseCase<@JvmSuppressWildcards OpenIdProvider?, @JvmSuppressWildcards AuthorizationRequest> {

    private fun buildAcrValues(openIdProvider: OpenIdProvider): Pair<String, String> {
        return "acr_values" to openIdProvider.idpName
    }

    override suspend fun invoke(openIdProvider: OpenIdProvider?): AuthorizationRequest {
        val serviceConfig = getAuthorizationServiceConfiguration.invoke(Unit)
        val clientId = getAuthClientCredentials.invoke(Unit).clientId
        val builder = AuthorizationRequest.Builder(serviceConfig, clientId, "code", redirectDeepLinkUri)
            .setScope(requiredScopes)
        // With a null provider, no extra parameters are set. Otherwise the map holds only
        // acr_values, for example acr_values=<idpName>.
        openIdProvider?.let {
            builder.setAdditionalParameters(buildAcrValues(it).let { acrValue -> mapOf(acrValue) })
        }
        return builder.build()
    }
}
