// Stand-in for the studio's sign-in server's OpenID side, a plain one: the discovery document and an authorization
// endpoint. A third-party provider (acr_values) authorizes the member whose account it is linked to in the data, and
// the app's redirect gets a code that the token endpoint (IdentityApi) exchanges for the member's tokens; a provider
// with no linked account refuses (access_denied).
package backend

import java.util.UUID

class OpenIdApi(private val backend: StudioBackend, private val identity: IdentityApi) {
    private val data = backend.data

    fun register() {
        backend.route("GET", "/identity/.well-known/openid-configuration") { call ->
            val issuer = call.request.requestUrl!!.resolve("/identity")!!.toString()
            backend.ok(mapOf(
                "issuer" to issuer, "authorization_endpoint" to "$issuer/connect/authorize",
                "token_endpoint" to "$issuer/connect/token", "jwks_uri" to "$issuer/.well-known/jwks",
                "response_types_supported" to listOf("code"), "subject_types_supported" to listOf("public"),
                "id_token_signing_alg_values_supported" to listOf("RS256"),
            ))
        }
        backend.route("GET", "/identity/connect/authorize") { call ->
            val redirect = call.query("redirect_uri") ?: throw BackendError(400, "invalid_request", "No redirect_uri")
            if (call.query("client_id") != data.appClient.first || call.query("response_type") != "code") {
                throw BackendError(400, "unauthorized_client", "Unknown client or response type")
            }
            val email = data.providerAccounts[call.query("acr_values")]
            val client = data.clients.firstOrNull { it.email == email }
            val answer = if (client == null) {
                "error=access_denied&error_description=No+account+linked+to+${call.query("acr_values")}"
            } else {
                val code = UUID.randomUUID().toString()
                identity.authorizationCodes[code] = client to redirect
                "code=$code"
            }
            okhttp3.mockwebserver.MockResponse().setResponseCode(302)
                .setHeader("Location", "$redirect?$answer&state=${call.query("state")}")
        }
    }
}
