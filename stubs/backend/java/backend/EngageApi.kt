// Stand-in for the studio's engage JSON API: the owner's app settings, its studios and each studio's settings.
package backend

class EngageApi(private val backend: StudioBackend) {
    private val data = backend.data

    fun register() {
        backend.route("GET", "/api2/check_user/(\\d+)") { call -> backend.ok(checkUser(call.groups[0].toInt())) }
        backend.route("GET", "/api2/all_gym/(\\d+)") { call -> backend.ok(gyms(call.groups[0].toInt())) }
        backend.route("GET", "/api2/gym/(\\d+)") { call -> backend.ok(gymInfo(data.studio(call.groups[0].toInt()))) }
    }

    private fun owner(ownerId: Int) {
        if (ownerId != data.ownerId) throw BackendError(404, "unknown_owner", "No owner $ownerId")
    }

    fun checkUser(ownerId: Int): Map<String, Any?> {
        owner(ownerId)
        return mapOf(
            "enabled" to data.ownerEnabled, "studio_name" to "Willow London",
            "version_state" to data.versionState, "settings" to data.globalSettings,
        )
    }

    fun gyms(ownerId: Int): List<Map<String, Any?>> {
        owner(ownerId)
        return data.studios.map { mapOf("gym" to gym(it)) }
    }

    fun gym(studio: Studio): Map<String, Any?> = mapOf(
        "id" to studio.gymId.toString(), "studio" to studio.name, "country" to studio.country,
        "state" to studio.state, "city" to studio.city, "studio_id" to studio.siteId.toString(),
        "location_id" to studio.locationId.toString(),
    )

    fun gymInfo(studio: Studio): Map<String, Any?> = mapOf(
        "contacts" to mapOf(
            "contact" to mapOf(
                "title" to studio.name, "address" to studio.address, "phone" to studio.phone, "email" to studio.email,
                "website" to studio.website, "latitude" to studio.latitude, "longitude" to studio.longitude,
                "siteid" to studio.siteId.toString(), "locationid" to studio.locationId.toString(),
            ) + studio.hours
        ),
        "settings" to studio.settings,
        "location_code" to studio.locationId,
        "promo_groups" to PushApi(backend).promoGroups(studio),
    )
}
