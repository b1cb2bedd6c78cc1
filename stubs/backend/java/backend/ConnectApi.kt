// Stand-in for the studio's Connect REST API: the member's account and the studio's locations.
package backend

class ConnectApi(private val backend: StudioBackend, private val identity: IdentityApi) {
    private val data = backend.data

    fun register() {
        backend.route("GET", "/connect/rest/site/locations") { call ->
            identity.clientOf(call)
            val siteId = call.header("SiteId")?.toIntOrNull()
            backend.ok(data.studios.filter { it.siteId == siteId }.map {
                mapOf(
                    "id" to it.gymId, "siteId" to it.siteId, "siteLocationId" to it.locationId, "studioName" to it.name,
                    "name" to it.name, "address" to it.address, "city" to it.city, "stateProvCode" to it.state,
                    "country" to it.country, "phone" to it.phone, "timezoneId" to "Europe/London",
                )
            })
        }
        backend.route("GET", "/connect/rest/user") { call -> backend.ok(user(member(call))) }
        backend.route("GET", "/connect/rest/user/sites") { call ->
            val member = member(call)
            backend.ok(data.clients.filter { it.userId == member.userId }.map { mapOf("siteId" to it.siteId) })
        }
    }

    private fun member(call: StudioBackend.Call): Client =
        identity.clientOf(call) ?: throw BackendError(401, "unauthorized", "Not signed in")

    private fun user(client: Client) = mapOf(
        "id" to client.userId, "username" to client.email, "firstname" to client.firstName,
        "lastname" to client.lastName,
    )
}
