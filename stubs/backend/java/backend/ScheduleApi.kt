// Stand-in for the studio's schedule services: the schedule tabs (REST Subscribers/Tabs), the class and single-day
// enrollment searches (Connect REST), the workshops (SOAP GetEnrollments) and the appointment types (SOAP data
// function), all answered from the studio's schedule data.
package backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME
import java.time.format.DateTimeFormatter.ISO_LOCAL_TIME

class ScheduleApi(private val backend: StudioBackend, private val identity: IdentityApi, private val soap: SoapApi) {
    private val data = backend.data
    private val schedule = data.schedule

    fun register() {
        backend.route("GET", "/Subscribers/Tabs") { call ->
            identity.clientOf(call)
            backend.ok(mapOf("Tabs" to site(call).tabs.mapIndexed { index, (name, kind) ->
                mapOf(
                    "TabID" to index + 1, "Name" to name, "SortOrder" to index + 1, "IsReservation" to (kind == "class"),
                    "IsEnrollment" to (kind == "enrollment"), "IsAppointment" to (kind == "appointment"),
                    "TypeGroupIDs" to listOf(index + 1), "TabData" to null,
                )
            }))
        }
        backend.route("GET", "/connect/rest/class/search") { call ->
            val client = identity.clientOf(call)
            val from = date(call.query("startDate")) ?: schedule.today()
            val classId = call.query("classId")?.toLongOrNull()
            val to = date(call.query("endDate")) ?: if (classId != null) from.plusDays(6) else from
            backend.ok(schedule.classes(site(call).siteId, from, to).filter { classId == null || it.id == classId }
                .map { classObject(it) + data.classState(it, client) })
        }
        backend.route("GET", "/connect/rest/enrollment/search") { call ->
            identity.clientOf(call)
            val programs = call.request.requestUrl?.queryParameterValues("programId").orEmpty().mapNotNull { it?.toIntOrNull() }
            val to = date(call.query("endDate"))
            backend.ok(schedule.workshopSessions(site(call).siteId, date(call.query("startDate")) ?: schedule.today())
                .filter { (workshop, session) -> (programs.isEmpty() || workshop.programId in programs) &&
                    (to == null || !session.start.toLocalDate().isAfter(to)) }
                .map { (workshop, session) -> classObject(session) + ("classScheduleId" to workshop.id) })
        }
        soap.operations["GetEnrollments"] = { siteId, body -> enrollments(soap.studio(siteId), body) }
        soap.functions["GetSessionTypes"] = { studio, params ->
            val programs = params["@programIDs"].orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
            schedule.appointmentTypes.filter { it.siteId == studio.siteId && (programs.isEmpty() || it.programId in programs) }.map {
                mapOf("ID" to "${it.id}", "Name" to it.name, "ProgramID" to "${it.programId}", "ProgramName" to studio.tabs[2].first,
                    "VTDescription" to it.description, "DefaultTimeLength" to "${it.minutes}")
            }
        }
    }

    private fun site(call: StudioBackend.Call): Studio = call.header("SiteId")?.toIntOrNull()
        ?.let { siteId -> data.studios.firstOrNull { it.siteId == siteId } }
        ?: throw BackendError(404, "unknown_site", "No site ${call.header("SiteId")}")

    private fun date(text: String?): LocalDate? = text?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it.take(10)) }

    private fun staff(staff: Staff) =
        mapOf("id" to staff.id, "name" to staff.name, "firstName" to staff.firstName, "lastName" to staff.lastName, "bio" to staff.bio)

    private fun classObject(it: ClassInstance): Map<String, Any?> = mapOf(
        "id" to it.id, "name" to it.name, "description" to it.description, "date" to it.start.toLocalDate().toString(),
        "startTime" to ISO_LOCAL_TIME.format(it.start), "endTime" to ISO_LOCAL_TIME.format(it.end),
        "staff" to staff(it.staff), "location" to mapOf("id" to 1, "siteId" to it.siteId),
        "capacity" to it.capacity, "numberRegistered" to it.booked, "isCanceled" to false, "programId" to it.programId,
    )

    /** The site's workshops that have not ended by the request's StartDate, of its ProgramIDs (all when none). */
    private fun enrollments(studio: Studio, body: String): String {
        val from = date(soap.tag(body, "StartDate")) ?: schedule.today()
        val programs = Regex("<ProgramIDs>(.*?)</ProgramIDs>").find(body)?.groupValues?.get(1)
            ?.let { ids -> Regex("<int>(\\d+)</int>").findAll(ids).map { it.groupValues[1].toInt() }.toList() }.orEmpty()
        val workshops = schedule.workshops.filter { w ->
            w.siteId == studio.siteId && (programs.isEmpty() || w.programId in programs) && !w.dates(schedule.today()).last().isBefore(from)
        }
        return soap.success("GetEnrollments", "<Enrollments>" + workshops.joinToString("") { w ->
            val dates = w.dates(schedule.today())
            val staff = schedule.staff(w.staffId)
            "<ClassSchedule>" + soap.fields("ID" to w.id) +
                "<ClassDescription>" + soap.fields("ID" to w.id, "Name" to w.name, "Description" to w.description) + "</ClassDescription>" +
                "<Staff>" + soap.fields("ID" to staff.id, "Name" to staff.name, "FirstName" to staff.firstName,
                    "LastName" to staff.lastName, "Bio" to staff.bio) + "</Staff>" +
                "<Location>" + soap.fields("ID" to 1, "SiteID" to studio.siteId, "Name" to studio.name) + "</Location>" +
                soap.fields("StartDate" to iso(dates.first().atTime(w.start)), "EndDate" to iso(dates.last().atTime(w.start)),
                    "StartTime" to iso(dates.first().atTime(w.start)), "EndTime" to iso(dates.first().atTime(w.start).plusMinutes(w.minutes)),
                    "IsAvailable" to true) +
                "<Classes>" + dates.joinToString("") { day ->
                    "<Class>" + soap.fields("ID" to w.sessionId(day), "StartDateTime" to iso(day.atTime(w.start)),
                        "EndDateTime" to iso(day.atTime(w.start).plusMinutes(w.minutes)), "MaxCapacity" to w.capacity,
                        "TotalBooked" to w.enrolled, "IsCanceled" to false) + "</Class>"
                } + "</Classes></ClassSchedule>"
        } + "</Enrollments>")
    }

    private fun iso(time: LocalDateTime) = ISO_LOCAL_DATE_TIME.format(time)
}
