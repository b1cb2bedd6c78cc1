// Stand-in for the studio's user gateway (accounts): whether an e-mail address has an account, and a new account, made
// in the data with the gateway's checks (required fields, the password rules, a known country, a free e-mail address).
// A legacy account's e-mail address becomes a new account with the password the member chose (migration).
package backend

class SignUpApi(private val backend: StudioBackend, private val identity: IdentityApi) {
    private val data = backend.data

    fun register() {
        backend.route("GET", "/users") { call ->
            identity.clientOf(call)
            val email = call.query("email")
            val client = data.clients.firstOrNull { it.email.equals(email, ignoreCase = true) }
                ?: throw BackendError(404, "unknown_user", "No account for $email")
            backend.ok(mapOf("Email" to client.email, "FirstName" to client.firstName, "LastName" to client.lastName))
        }
        backend.route("POST", "/gateway/V2/Users") { call ->
            identity.clientOf(call)
            val user = com.google.gson.JsonParser.parseString(call.body).asJsonObject
            fun field(name: String) = user.get(name)?.takeUnless { it.isJsonNull }?.asString?.trim().orEmpty()
            val invalid = listOf("Email", "FirstName", "LastName", "CountryCode", "Password")
                .filter { field(it).isEmpty() }.map { it to "$it is required" }.toMutableList()
            val password = field("Password")
            if (password.isNotEmpty()) invalid += passwordReasons(password).map { "Password" to it }
            if (field("CountryCode").isNotEmpty() && data.countries.none { it.first.third == field("CountryCode") }) {
                invalid += "CountryCode" to "CountryCode is invalid"
            }
            val studio = data.studios.firstOrNull { it.siteId.toString() == field("SubscriberId") }
                ?: throw BackendError(400, "unknown_subscriber", "No site ${field("SubscriberId")}")
            if (invalid.isNotEmpty()) {
                return@route backend.json(400, mapOf("Type" to "invalid-parameter", "Title" to "Invalid parameters",
                    "InvalidParameters" to invalid.map { (name, reason) -> mapOf("Name" to name, "Reason" to reason) }))
            }
            val email = field("Email")
            val taken = data.clients.firstOrNull { it.email.equals(email, ignoreCase = true) }
            val client = when {
                taken == null -> Client(data.clients.maxOf { it.userId } + 1, (data.clients.maxOf { it.clientId.toInt() } + 1).toString(),
                    studio.siteId, email, password, field("FirstName"), field("LastName")).also { data.clients += it }
                data.legacyEmails.remove(taken.email) -> taken.also {
                    it.password = password; it.firstName = field("FirstName"); it.lastName = field("LastName")
                }
                else -> return@route backend.json(409, mapOf("Type" to "conflict", "Title" to "Conflict", "Detail" to "$email has an account"))
            }
            backend.json(201, mapOf("Email" to client.email, "FirstName" to client.firstName, "LastName" to client.lastName,
                "CountryCode" to field("CountryCode"), "SubscriberId" to studio.siteId.toString()))
        }
    }

    /** The gateway's password rules, each refusal in its words. */
    private fun passwordReasons(password: String) = listOfNotNull(
        "Password must be at least 8 characters".takeIf { password.length < 8 },
        "Password must contain at least one lowercase letter".takeIf { password.none { it.isLowerCase() } },
        "Password must contain at least one uppercase letter".takeIf { password.none { it.isUpperCase() } },
        "Password must contain a numeric or special character".takeIf { password.all { it.isLetter() } },
    )
}
