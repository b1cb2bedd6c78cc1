// Stand-in for the studio's class booking services (Connect REST and the engage visits API): a class's state for the
// member (spaces, their booking or waitlist entry), its payment status, booking, joining the waitlist, cancelling
// (late inside the studio's late-cancel window), leaving the waitlist, the cancellation policy and checking in; and
// the site settings class booking reads.
package backend

import java.time.LocalDateTime

class ClassApi(private val backend: StudioBackend, private val identity: IdentityApi) {
    private val data = backend.data
    private val nextVisitId = java.util.concurrent.atomic.AtomicLong(1000)

    fun register() {
        backend.route("GET", "/Settings") { call ->
            val studio = data.studios.firstOrNull { it.siteId.toString() == call.header("SiteId") }
                ?: throw BackendError(404, "unknown_site", "No site ${call.header("SiteId")}")
            val settings = data.siteSettings + mapOf("StudioLocale" to studio.locale, "StudioCountryCode" to studio.countryCode,
                "LocationCountryCode" to studio.countryCode)
            backend.ok(settings.map { (name, value) ->
                mapOf("Category" to "General", "Name" to name, "Value" to value,
                    "ValueType" to when (value) { is Boolean -> "Boolean"; is Int -> "Int32"; else -> "String" })
            })
        }
        backend.route("GET", "/connect/rest/user/(\\d+)/classes/(\\d+)/paymentstatus") { call ->
            val member = member(call)
            backend.ok(mapOf("status" to if (member.hasBillingInfo) "HAS_PAYMENT_METHOD" else "REQUIRES_PAYMENT"))
        }
        backend.route("POST", "/connect/rest/user/(\\d+)/classes(/direct)?") { call ->
            val member = member(call)
            val classId = Regex("\"classId\"\\s*:\\s*(\\d+)").find(call.body)?.groupValues?.get(1)?.toLong()
                ?: throw BackendError(400, "bad_request", "No class")
            val instance = instance(call.header("SiteId")?.toIntOrNull() ?: member.siteId, classId)
            val waitlist = call.groups[1].isNotEmpty()
            if (data.visitOf(member, classId) != null) throw BackendError(409, "already_booked", "You are already booked into this class")
            val full = data.registered(instance) >= instance.capacity
            if (!waitlist && full) throw BackendError(409, "class_full", "This class is full")
            if (waitlist && !full) throw BackendError(409, "waitlist_unavailable", "This class has spaces left")
            data.visits += Visit(nextVisitId.incrementAndGet(), member.clientId, member.siteId, classId, instance.name,
                instance.staff.id, instance.start, instance.end, if (waitlist) "Waitlisted" else "Booked")
            backend.ok(null)
        }
        backend.route("DELETE", "/connect/rest/user/(\\d+)/classes/(byid/)?(\\d+)") { call ->
            val member = member(call)
            val visit = data.visits.firstOrNull { it.id == call.groups[2].toLong() && it.clientId == member.clientId }
                ?: throw BackendError(404, "unknown_visit", "No such booking")
            when {
                visit.status == "Waitlisted" -> data.visits -= visit
                visit.status != "Booked" || !visit.start.isAfter(LocalDateTime.now()) ->
                    throw BackendError(409, "cannot_cancel", "This booking can no longer be cancelled")
                else -> visit.status = if (late(visit)) "LateCancelled" else "Cancelled"
            }
            backend.ok(null)
        }
        backend.route("GET", "/connect/rest/user/(\\d+)/visits/(\\d+)/cancellation") { call ->
            val member = member(call)
            val visit = data.visits.firstOrNull { it.id == call.groups[1].toLong() && it.clientId == member.clientId }
                ?: throw BackendError(404, "unknown_visit", "No such booking")
            val state = when {
                visit.status != "Booked" -> 3
                !visit.start.isAfter(LocalDateTime.now()) -> 0
                late(visit) -> 2
                else -> 1
            }
            backend.ok(mapOf("IsCancellable" to state))
        }
        backend.route("PUT", "/Users/Visits/(\\d+)/Classes") { call ->
            val member = member(call)
            val visit = data.visits.firstOrNull { it.id == call.groups[0].toLong() && it.clientId == member.clientId && it.status == "Booked" }
                ?: throw BackendError(404, "unknown_visit", "No such booking")
            val now = LocalDateTime.now()
            if (now.isBefore(visit.start.minusMinutes(SIGN_IN_MINUTES)) || now.isAfter(visit.end)) {
                return@route backend.json(400, mapOf("ErrorCode" to 622, "Message" to "You can check in from $SIGN_IN_MINUTES minutes before the class"))
            }
            visit.checkedIn = true
            backend.ok(null)
        }
    }

    private fun member(call: StudioBackend.Call): Client =
        identity.clientOf(call) ?: throw BackendError(401, "unauthorized", "Not signed in")

    private fun instance(siteId: Int, classId: Long): ClassInstance =
        data.schedule.classes(siteId, data.schedule.today(), data.schedule.today().plusDays(6)).firstOrNull { it.id == classId }
            ?: throw BackendError(404, "unknown_class", "No class $classId")

    private fun late(visit: Visit) = visit.start.isBefore(LocalDateTime.now().plusHours(data.lateCancelHours))

    companion object {
        const val SIGN_IN_MINUTES = 30L
    }
}

fun StudioData.visitOf(client: Client?, classId: Long): Visit? =
    visits.firstOrNull { it.clientId == client?.clientId && it.classId == classId && it.status in setOf("Booked", "Waitlisted") }

fun StudioData.registered(instance: ClassInstance): Int =
    instance.booked + visits.count { it.classId == instance.id && it.status == "Booked" }

/** What the class search adds to a class for the member: spaces taken, their booking or waitlist entry, the studio. */
fun StudioData.classState(instance: ClassInstance, client: Client?): Map<String, Any?> {
    val visit = visitOf(client, instance.id)
    val registered = registered(instance)
    val studio = studios.first { it.siteId == instance.siteId }
    val status = when {
        visit != null -> visit.status
        !instance.start.isAfter(LocalDateTime.now()) -> "Past"
        registered >= instance.capacity -> "WaitlistAvailable"
        else -> "Bookable"
    }
    return mapOf(
        "numberRegistered" to registered, "bookingStatus" to status, "visitId" to visit?.id, "checkedIn" to visit?.checkedIn,
        "waitlistPosition" to visit?.takeIf { it.status == "Waitlisted" }?.let { w -> visits.count { it.classId == w.classId && it.status == "Waitlisted" && it.id <= w.id } },
        "location" to mapOf("id" to studio.locationId, "siteId" to studio.siteId, "siteLocationId" to studio.locationId,
            "name" to studio.name, "studioName" to studio.name, "address" to studio.address, "city" to studio.city,
            "phone" to studio.phone, "timezoneId" to "Europe/London"),
    )
}
