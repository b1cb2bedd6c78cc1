// Stand-in for the studio's engage API, its push and promotions part: devices registering for a studio's push
// messages, the messages a studio sent, and a studio's promotions ("What's hot"), from StudioData.
package backend

/** A push message a studio sent to its members' devices. */
class PushMessage(val text: String, val sent: String)

/** A device registered for a studio's push messages, with the member signed in on it ("" when none). */
data class PushDevice(val gymId: Int, val clientId: String, val token: String)

/** A group of a studio's promotions, as the More tab lists it. */
class PromoGroup(val id: Long, val name: String, val promos: List<Promotion>)

class Promotion(val id: Long, val title: String, val description: String)

class PushApi(private val backend: StudioBackend) {
    private val data = backend.data

    fun register() {
        backend.route("GET", "/api2/android_messages/(\\d+)") { call ->
            backend.ok(messages(data.studio(call.groups[0].toInt()), call.query("page")?.toIntOrNull() ?: 0))
        }
        backend.route("GET", "/api2/client_device") { call ->
            val studio = data.studio(call.query("gym_id")?.toIntOrNull() ?: -1)
            val token = call.query("device_id").orEmpty()
            if (token.isEmpty()) throw BackendError(400, "missing_device", "No device id")
            data.pushDevices.removeIf { it.token == token }
            data.pushDevices += PushDevice(studio.gymId, call.query("clientidmbo").orEmpty(), token)
            backend.ok(mapOf("success" to true))
        }
        backend.route("GET", "/api2/promos/(\\d+)") { call ->
            val studio = data.studio(call.groups[0].toInt())
            val group = data.promoGroups[studio.gymId].orEmpty().firstOrNull { it.id == call.query("subset")?.toLongOrNull() }
                ?: throw BackendError(404, "unknown_promos_group", "No such promotions at ${studio.name}")
            backend.ok(mapOf("promos" to group.promos.map {
                mapOf("promo" to mapOf("id" to it.id, "title" to it.title, "description" to it.description))
            }))
        }
    }

    /** A page of the studio's messages, newest first. */
    private fun messages(studio: Studio, page: Int): Map<String, Any?> {
        val all = data.pushMessages[studio.gymId].orEmpty()
        return mapOf(
            "total" to all.size,
            "messages" to all.drop(page * PAGE_SIZE).take(PAGE_SIZE).map { mapOf("message" to it.text, "sent" to it.sent) },
        )
    }

    /** Each studio's promotion groups, as its settings carry them (engage gym). */
    fun promoGroups(studio: Studio): List<Map<String, Any?>> = data.promoGroups[studio.gymId].orEmpty().map {
        mapOf("promos_group" to mapOf("id" to it.id, "name" to it.name))
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
