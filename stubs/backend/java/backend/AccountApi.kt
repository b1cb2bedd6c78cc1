// Stand-in for the studio's user gateway and sign-in pages: the forgot-password page and the verification e-mail a
// member asks for again.
package backend

class AccountApi(private val backend: StudioBackend, private val identity: IdentityApi) {
    private val data = backend.data

    fun register() {
        backend.route("GET", "/identity/forgotpassword") {
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", "text/html").setBody(
                "<html><body><h1>Forgot password</h1><form method=\"post\">" +
                    "<input name=\"email\" type=\"email\"><button>Send reset link</button></form></body></html>"
            )
        }
        // The app's own token asks; the client is found by e-mail at the studio the request names.
        backend.route("POST", "/gateway/V2/Users/VerificationRequests") { call ->
            identity.clientOf(call)
            val request = com.google.gson.JsonParser.parseString(call.body).asJsonObject
            val email = request.get("email")?.asString
            val siteId = request.get("subscriberId")?.asInt
            val client = data.clients.firstOrNull { it.email.equals(email, ignoreCase = true) && it.siteId == siteId }
                ?: throw BackendError(404, "unknown_user", "No member $email at site $siteId")
            data.verificationEmailsSent += client.email
            backend.ok("Verification e-mail sent to ${client.email}")
        }
    }
}
