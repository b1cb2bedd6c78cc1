// Stand-in for the studio's sign-in server (OAuth token endpoint): a plain one. It issues an anonymous token to the
// app's own client credentials, and a member token only for a known client with the right password.
package backend

import java.util.UUID

class IdentityApi(private val backend: StudioBackend) {

    /** Issued tokens: access token to the client it was issued for (null: anonymous). */
    private val issued = mutableMapOf<String, Client?>()
    private val refreshTokens = mutableMapOf<String, Client?>()

    /** Authorization codes OpenIdApi gave out: the member each is for and the redirect it was given to. */
    val authorizationCodes = mutableMapOf<String, Pair<Client, String>>()

    fun register() {
        backend.route("POST", "/identity/connect/token") { call -> token(call) }
    }

    private fun token(call: StudioBackend.Call): okhttp3.mockwebserver.MockResponse = when (call.form["grant_type"]) {
        "client_credentials" -> issue(null)
        "password" -> if (call.form["username"] to call.form["password"] == backend.data.appAccount) issue(null) else run member@{
            // a member signs in at the studio (site) SubscriberId names; refusals carry the identity error the app reads
            val siteId = call.form["SubscriberId"]?.toIntOrNull()
            if (backend.data.studios.none { it.siteId == siteId }) return@member identityError("unknown-subscriber", "No site $siteId")
            val client = backend.data.clients.firstOrNull {
                it.email.equals(call.form["username"], ignoreCase = true) && it.password == call.form["password"]
            } ?: return@member identityError("unauthorized", "Wrong e-mail or password")
            if (client.email in backend.data.legacyEmails) return@member identityError("migration-required", "Legacy account",
                mapOf("Username" to client.email, "FirstName" to client.firstName, "LastName" to client.lastName, "CountryCode" to "GB"))
            if (client.email in backend.data.unverifiedEmails) return@member identityError("account-unverified", "E-mail not verified")
            issue(client)
        }
        "refresh_token" -> {
            val token = call.form["refresh_token"]
            if (token == null || !refreshTokens.containsKey(token)) {
                throw BackendError(400, "invalid_grant", "Unknown refresh token")
            }
            issue(refreshTokens.remove(token))
        }
        "authorization_code" -> authorizationCodes.remove(call.form["code"])
            ?.takeIf { it.second == call.form["redirect_uri"] }?.let { issue(it.first) }
            ?: throw BackendError(400, "invalid_grant", "Unknown authorization code")
        else -> throw BackendError(400, "unsupported_grant_type", "Unsupported grant type")
    }

    private fun identityError(type: String, detail: String, account: Map<String, String> = emptyMap()) =
        backend.json(400, mapOf("Type" to type, "Title" to "Sign-in refused", "Detail" to detail) + account)

    private fun issue(client: Client?): okhttp3.mockwebserver.MockResponse {
        // a member's access token is a JWT carrying their identity (sub, e-mail, names), as the sign-in server's are
        val access = if (client == null) UUID.randomUUID().toString() else jwt(client)
        val refresh = UUID.randomUUID().toString()
        issued[access] = client
        refreshTokens[refresh] = client
        return backend.ok(
            mapOf(
                "access_token" to access, "token_type" to "Bearer", "expires_in" to 3600,
                "refresh_token" to refresh, "scope" to "openid profile email offline_access Platform.Api",
            )
        )
    }

    private fun jwt(client: Client): String {
        val encoder = java.util.Base64.getUrlEncoder().withoutPadding()
        fun part(json: String) = encoder.encodeToString(json.toByteArray())
        val claims = com.google.gson.Gson().toJson(mapOf("sub" to client.userId.toString(), "email" to client.email,
            "given_name" to client.firstName, "family_name" to client.lastName, "jti" to UUID.randomUUID().toString()))
        return part("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + part(claims) + "."
    }

    /** The client a request's bearer token was issued for; null for an anonymous token. */
    fun clientOf(call: StudioBackend.Call): Client? {
        val token = call.header("Authorization")?.removePrefix("Bearer ")
            ?: throw BackendError(401, "unauthorized", "No token")
        if (!issued.containsKey(token)) throw BackendError(401, "unauthorized", "Unknown token")
        return issued[token]
    }
}
