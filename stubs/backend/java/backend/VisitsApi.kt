// Stand-in for the member's visits and passes services (Connect REST), which the profile reads: the member's visits,
// upcoming and previous, from the studio data's visits (what class booking books and cancels), and their passes (what
// buying gives them), active or not.
package backend

import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class VisitsApi(private val backend: StudioBackend, private val identity: IdentityApi) {
    private val data = backend.data

    fun register() {
        // Previous visits (before=) are the bookings the member kept, newest first; upcoming ones (after=) their
        // bookings and waitlist entries, soonest first. A page of them, with the count of all.
        backend.route("GET", "/connect/rest/user/(\\d+)/visits") { call ->
            val member = member(call)
            val sites = call.query("subscriberIds")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }.orEmpty()
            val before = call.query("before")?.let { local(it) }
            val after = call.query("after")?.let { local(it) }
            val signedInOnly = call.query("classVisits.status") == "isSignedIn"
            var visits = synchronized(data.visits) { data.visits.toList() }.filter { it.clientId == member.clientId && it.siteId in sites }
            visits = when {
                before != null -> visits.filter { it.start.isBefore(before) && it.status == "Booked" && (!signedInOnly || it.checkedIn) }
                    .sortedByDescending { it.start }
                after != null -> visits.filter { !it.start.isBefore(after) && it.status in setOf("Booked", "Waitlisted") }
                    .sortedBy { it.start }
                else -> visits.sortedBy { it.start }
            }
            val pageSize = call.query("pageSize")?.toIntOrNull() ?: 7
            val page = call.query("page")?.toIntOrNull() ?: 1
            backend.ok(mapOf(
                "ResultCount" to visits.size, "PageSize" to pageSize, "CurrentPage" to page,
                "PageCount" to (visits.size + pageSize - 1) / pageSize,
                "Results" to visits.drop((page - 1) * pageSize).take(pageSize).map { visit(it) },
            ))
        }
        // The member's passes at the sites asked for: active ones (started, not expired, visits left) or the others.
        backend.route("GET", "/connect/rest/v3/Users/(\\d+)/Passes") { call ->
            // The v3 API takes the app's API key, not a member token: the member is the user in the path.
            if (call.header("Api-Key").isNullOrEmpty()) throw BackendError(401, "unauthorized", "No API key")
            val member = data.clients.firstOrNull { it.userId.toString() == call.groups[0] }
                ?: throw BackendError(404, "unknown_user", "No user ${call.groups[0]}")
            val sites = call.request.requestUrl?.queryParameterValues("subscriberIds").orEmpty().mapNotNull { it?.toIntOrNull() }
            val active = call.query("active")?.toBoolean()
            val today = java.time.LocalDate.now()
            val passes = synchronized(data.memberPasses) { data.memberPasses.toList() }.filter { it.clientId == member.clientId && it.siteId in sites }
                .filter { pass -> active == null || active == (!pass.activeDate.isAfter(today) && !pass.expirationDate.isBefore(today) && pass.remaining != 0) }
            backend.ok(mapOf("Data" to passes.map { pass(it, member) }))
        }
    }

    private fun pass(pass: MemberPass, member: Client): Map<String, Any?> {
        val sale = data.purchases.firstOrNull { it.saleId == pass.saleId }
        return mapOf("Id" to pass.saleId, "ProductId" to pass.catalogId, "Name" to pass.name,
            "TotalSessions" to data.catalog.firstOrNull { it.id == pass.catalogId }?.sessions, "SessionsRemaining" to pass.remaining,
            "IsUnlimited" to (pass.remaining == null), "ExpirationDate" to pass.expirationDate.atStartOfDay().format(DATE_TIME),
            "ActivatedDate" to pass.activeDate.atStartOfDay().format(DATE_TIME),
            "PaymentDate" to (sale?.date ?: pass.activeDate.atStartOfDay()).format(DATE_TIME), "ProgramId" to 1, "ProgramType" to "Class",
            "SiteName" to data.studios.first { it.siteId == pass.siteId }.name, "SiteId" to pass.siteId, "ClientId" to member.clientId.toLong())
    }

    private fun visit(visit: Visit): Map<String, Any?> {
        val studio = data.studios.first { it.siteId == visit.siteId }
        val staff = data.schedule.staff(visit.staffId)
        val waitlist = visit.takeIf { it.status == "Waitlisted" }?.let { w ->
            mapOf("WaitlistId" to w.id, "WaitlistPosition" to data.visits.count { it.classId == w.classId && it.status == "Waitlisted" && it.id <= w.id })
        }
        return mapOf(
            "ProgramType" to visit.programType, "Name" to visit.name, "Description" to "", "SiteVisitId" to visit.id,
            "Date" to visit.start.toLocalDate().toString(), "StartTime" to TIME.format(visit.start), "EndTime" to TIME.format(visit.end),
            "Location" to mapOf("SiteId" to studio.siteId, "SiteLocationId" to studio.locationId, "MasterLocationId" to studio.locationId,
                "SiteName" to studio.name, "LocationName" to studio.name, "PhoneNumber" to studio.phone, "TimeZoneId" to "Europe/London"),
            "Staff" to mapOf("Id" to staff.id, "FirstName" to staff.firstName, "LastName" to staff.lastName),
        ) + if (visit.programType == "Appointment") mapOf("AppointmentDetails" to mapOf("VisitDataId" to visit.id,
                "AppointmentTypeId" to data.schedule.appointmentTypes.first { it.name == visit.name && it.siteId == visit.siteId }.id))
            else mapOf("ClassVisitDetails" to mapOf("ClassId" to visit.classId, "ClassInstanceId" to visit.classId,
                "SignedIn" to visit.checkedIn, "Waitlisting" to waitlist))
    }

    /** The app sends times in UTC; the studio data keeps local times, as class booking compares them with now. */
    private fun local(utc: String): LocalDateTime =
        ZonedDateTime.parse(utc).withZoneSameInstant(java.time.ZoneId.systemDefault()).toLocalDateTime()

    private fun member(call: StudioBackend.Call): Client =
        identity.clientOf(call) ?: throw BackendError(401, "unauthorized", "Not signed in")

    private companion object {
        val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    }
}
