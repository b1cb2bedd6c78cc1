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
        backend.route("GET", "/connect/rest/site/liabilityrelease") { call ->
            identity.clientOf(call)
            val studio = site(call)
            backend.ok(mapOf("RequireInConsumerMode" to true, "Text" to studio.liabilityRelease))
        }
        backend.route("GET", "/connect/rest/site/genderoptions") { call ->
            identity.clientOf(call)
            site(call)
            backend.ok(mapOf("GenderOptions" to data.genderOptions.mapIndexed { index, name ->
                mapOf("Id" to index + 1, "Name" to name, "IsActive" to true, "IsSystem" to false)
            }))
        }
        backend.route("GET", "/connect/rest/worldregions/country") { call ->
            identity.clientOf(call)
            backend.ok(data.countries.map { (country, phoneCode) ->
                mapOf("ID" to country.first, "Name" to country.second, "Code" to country.third, "PhoneCode" to phoneCode)
            })
        }
        backend.route("GET", "/connect/rest/worldregions/country/(\\d+)/Province") { call ->
            identity.clientOf(call)
            val country = data.countries.firstOrNull { it.first.first == call.groups[0].toInt() }?.first
                ?: throw BackendError(404, "unknown_country", "No country ${call.groups[0]}")
            backend.ok(data.provinces[country.first].orEmpty().map { (name, code) ->
                mapOf("ID" to name.hashCode(), "Name" to name, "Code" to code, "CountryCode" to country.third)
            })
        }
        backend.route("GET", "/connect/rest/user") { call -> backend.ok(user(member(call))) }
        backend.route("GET", "/connect/rest/user/sites") { call ->
            val member = member(call)
            backend.ok(data.clients.filter { it.userId == member.userId }.map { mapOf("siteId" to it.siteId) })
        }
    }

    private fun site(call: StudioBackend.Call): Studio = call.header("SiteId")?.toIntOrNull()
        ?.let { siteId -> data.studios.firstOrNull { it.siteId == siteId } }
        ?: throw BackendError(404, "unknown_site", "No site ${call.header("SiteId")}")

    private fun member(call: StudioBackend.Call): Client =
        identity.clientOf(call) ?: throw BackendError(401, "unauthorized", "Not signed in")

    private fun user(client: Client) = mapOf(
        "id" to client.userId, "username" to client.email, "firstname" to client.firstName,
        "lastname" to client.lastName,
    )
}
