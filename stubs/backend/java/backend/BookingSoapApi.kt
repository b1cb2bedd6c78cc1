// Stand-in for the studio's SOAP booking operations (ClassService, AppointmentService): enrolling a member in a workshop,
// booking and cancelling an appointment slot, answered from the backend's data; refused where the data refuses (no
// pass that pays for it, a full workshop, a slot taken).
package backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME

class BookingSoapApi(private val backend: StudioBackend, private val soap: SoapApi) {
    private val data = backend.data
    private val nextVisitId = java.util.concurrent.atomic.AtomicLong(5000)

    fun register() {
        soap.operations["AddClientsToEnrollments"] = { siteId, body -> enroll(soap.studio(siteId), body) }
    }

    private fun client(studio: Studio, body: String): Client? {
        val id = Regex("<ClientIDs>\\s*<string>([^<]*)</string>").find(body)?.groupValues?.get(1)
        return data.clients.firstOrNull { it.clientId == id && it.siteId == studio.siteId }
    }

    /** A pass of the member's at the site usable today (visits left, or unlimited). */
    private fun pass(client: Client): MemberPass? {
        val today = data.schedule.today()
        return data.memberPasses.firstOrNull {
            it.clientId == client.clientId && it.siteId == client.siteId && (it.remaining == null || it.remaining!! > 0) &&
                !today.isBefore(it.activeDate) && !today.isAfter(it.expirationDate)
        }
    }

    private fun usePass(pass: MemberPass) {
        pass.remaining = pass.remaining?.minus(1)
    }

    /** The member's client joins each session of the workshop (from EnrollDateForward on, when given). */
    private fun enroll(studio: Studio, body: String): String {
        val client = client(studio, body)
        val scheduleId = Regex("<ClassScheduleIDs>\\s*<int>(\\d+)</int>").find(body)?.groupValues?.get(1)?.toInt()
        val workshop = data.schedule.workshops.firstOrNull { it.id == scheduleId && it.siteId == studio.siteId }
        val from = soap.tag(body, "EnrollDateForward")?.let { LocalDate.parse(it.take(10)) }
        val refusal = when {
            client == null -> "No such client"
            workshop == null -> "No such enrollment"
            data.visits.any { it.clientId == client.clientId && it.classId in workshop.sessionIds() && it.status == "Booked" } ->
                "You are already enrolled in this workshop"
            workshop.enrolled + enrolled(workshop) >= workshop.capacity -> "This workshop is full"
            pass(client) == null -> "You have no payment option for this enrollment"
            else -> null
        }
        if (refusal == null) {
            usePass(pass(client!!)!!)
            for (day in workshop!!.dates(data.schedule.today()).filter { from == null || !it.isBefore(from) }) {
                val start = day.atTime(workshop.start)
                data.visits += Visit(nextVisitId.incrementAndGet(), client.clientId, studio.siteId, workshop.sessionId(day),
                    workshop.name, workshop.staffId, start, start.plusMinutes(workshop.minutes), programType = "Enrollment")
            }
        }
        val schedule = "<ClassSchedule>" + soap.fields("ID" to scheduleId) +
            (workshop?.let { w ->
                val dates = w.dates(data.schedule.today())
                "<ClassDescription>" + soap.fields("ID" to w.id, "Name" to w.name, "Description" to w.description) +
                    "</ClassDescription><Location>" + soap.fields("ID" to 1, "SiteID" to studio.siteId, "Name" to studio.name) +
                    "</Location>" + soap.fields("StartDate" to iso(dates.first().atTime(w.start)),
                    "EndDate" to iso(dates.last().atTime(w.start)), "StartTime" to iso(dates.first().atTime(w.start)),
                    "EndTime" to iso(dates.first().atTime(w.start).plusMinutes(w.minutes))) +
                    "<Classes>" + dates.joinToString("") { day ->
                        "<Class>" + soap.fields("ID" to w.sessionId(day), "StartDateTime" to iso(day.atTime(w.start)),
                            "EndDateTime" to iso(day.atTime(w.start).plusMinutes(w.minutes))) + "</Class>"
                    } + "</Classes>"
            } ?: "") +
            "<Clients><Client>" + soap.fields("ID" to client?.clientId, "Action" to if (refusal == null) "Added" else "Failed") +
            (refusal?.let { "<Messages><string>$it</string></Messages>" } ?: "") + "</Client></Clients></ClassSchedule>"
        val status = if (refusal == null) "<Status>Success</Status><ErrorCode>200</ErrorCode>"
            else "<Status>FailedAction</Status><ErrorCode>702</ErrorCode><Message>$refusal</Message>"
        return "<AddClientsToEnrollmentsResult>$status<Enrollments>$schedule</Enrollments></AddClientsToEnrollmentsResult>"
    }

    private fun Workshop.sessionIds() = dates(data.schedule.today()).map { sessionId(it) }

    /** The members enrolled through the app in the workshop. */
    private fun enrolled(workshop: Workshop): Int {
        val ids = workshop.sessionIds()
        return data.visits.filter { it.classId in ids && it.status == "Booked" }.map { it.clientId }.distinct().size
    }

    private fun iso(time: LocalDateTime) = ISO_LOCAL_DATE_TIME.format(time)
}
