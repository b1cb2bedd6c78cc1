// Stand-in for the studio's SOAP booking operations (ClassService, AppointmentService): enrolling a member in a workshop,
// booking classes of a class's schedule, booking and cancelling an appointment slot, answered from the backend's data;
// refused where the data refuses (no pass that pays for it, a full workshop or class, a slot taken).
package backend

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter.ISO_LOCAL_DATE_TIME
import java.time.temporal.ChronoUnit

class BookingSoapApi(private val backend: StudioBackend, private val soap: SoapApi, private val identity: IdentityApi) {
    private val data = backend.data
    private val nextVisitId = java.util.concurrent.atomic.AtomicLong(5000)

    fun register() {
        soap.operations["AddClientsToEnrollments"] = { siteId, body -> enroll(soap.studio(siteId), body) }
        soap.operations["GetBookableItems"] = { siteId, body -> bookableItems(soap.studio(siteId), body) }
        soap.operations["GetActiveSessionTimes"] = { _, body -> activeTimes(body) }
        soap.operations["GetResources"] = { _, _ -> soap.success("GetResources", "<Resources></Resources>") }
        soap.operations["AddOrUpdateAppointments"] = { siteId, body -> appointment(soap.studio(siteId), body) }
        soap.operations["GetServices"] = { siteId, body -> services(soap.studio(siteId).siteId, body) }
        soap.operations["GetClassSchedules"] = { siteId, body -> classSchedules(soap.studio(siteId), body) }
        soap.operations["GetClasses"] = { siteId, body -> classes(soap.studio(siteId), body) }
        soap.operations["AddClientsToClasses"] = { siteId, body -> addToClasses(soap.studio(siteId), body) }
        backend.route("GET", "/connect/rest/appointmenttypes/(\\d+)/visit") { call ->
            val member = identity.clientOf(call) ?: throw BackendError(401, "unauthorized", "Not signed in")
            val visit = data.visits.firstOrNull { it.id == call.groups[0].toLong() && it.clientId == member.clientId && it.programType == "Appointment" }
                ?: throw BackendError(404, "unknown_visit", "No such appointment")
            val type = data.schedule.appointmentTypes.first { it.name == visit.name && it.siteId == visit.siteId }
            val studio = data.studios.first { it.siteId == visit.siteId }
            val staff = data.schedule.staff(visit.staffId)
            val started = !visit.start.isAfter(LocalDateTime.now())
            val late = visit.start.isBefore(LocalDateTime.now().plusHours(data.lateCancelHours))
            val cancelled = visit.status == "Cancelled"
            backend.ok(mapOf("VisitDataId" to visit.id, "SiteVisitID" to visit.classId, "AppointmentTypeID" to type.id,
                "Name" to type.name, "ProgramType" to "Appointment", "AppointmentTypeDescription" to type.description,
                "Staff" to mapOf("id" to staff.id, "name" to staff.name, "firstName" to staff.firstName, "lastName" to staff.lastName),
                "SiteID" to visit.siteId, "SiteLocationID" to studio.locationId, "LocationName" to studio.name,
                "StartDateTime" to iso(visit.start), "EndDateTime" to iso(visit.end), "isCancelled" to cancelled,
                "isLateCancellable" to (!cancelled && !started && late), "isEarlyCancellable" to (!cancelled && !late)))
        }
    }

    // --- Pricing options (SaleService GetServices): the site's items that pay for a class (ClassID), an appointment
    // (SessionTypeIDs), of the given categories (ProgramIDs), or all sold online; the same fields either way.

    private fun services(siteId: Int, body: String): String {
        val categories = data.serviceCategories.filter { it.siteId == siteId }
        val programIds = Regex("<ProgramIDs>(.*?)</ProgramIDs>").find(body)?.groupValues?.get(1)
            ?.let { ids -> Regex("<int>(\\d+)</int>").findAll(ids).map { it.groupValues[1].toInt() }.toSet() }
        val allowed = when {
            soap.tag(body, "ClassID") != null -> categories.filter { it.type == "Class" }
            body.contains("<SessionTypeIDs>") -> categories.filter { it.type == "Appointment" }
            programIds != null -> categories.filter { programIds.isEmpty() || it.id in programIds }
            else -> categories.filter { it.bookableOnline }
        }.map { it.id }
        val items = data.catalog.filter { it.siteId == siteId && it.itemType == "Item" && it.categoryId in allowed }
        return soap.success("GetServices", "<Services>" + items.joinToString("") {
            "<Service>" + soap.fields("ID" to it.id, "ProductID" to it.id, "Name" to it.name, "Price" to it.price,
                "OnlinePrice" to it.price, "Count" to it.sessions, "CategoryID" to it.categoryId,
                "Description" to it.description.ifBlank { null }) + "</Service>"
        } + "</Services>")
    }

    // --- Appointments: each staff member of a type works 9:00 to 17:00 every day; an appointment starts on the hour.

    private fun dates(body: String, from: String, to: String): List<LocalDate> {
        val start = soap.tag(body, from)?.let { LocalDate.parse(it.take(10)) } ?: data.schedule.today()
        val end = soap.tag(body, to)?.let { LocalDate.parse(it.take(10)) } ?: start
        return generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.toList()
    }

    private fun sessionType(body: String, studio: Studio? = null): AppointmentType? {
        val id = Regex("<SessionTypeIDs>\\s*<int>(\\d+)</int>").find(body)?.groupValues?.get(1)?.toInt()
            ?: Regex("<SessionType><ID>(\\d+)</ID>").find(body)?.groupValues?.get(1)?.toInt()
        return data.schedule.appointmentTypes.firstOrNull { it.id == id && (studio == null || it.siteId == studio.siteId) }
    }

    private fun starts(day: LocalDate): List<LocalDateTime> = (9 until 17).map { day.atTime(it, 0) }

    private fun staffFree(staffId: Long, start: LocalDateTime, end: LocalDateTime) = data.visits.none {
        it.programType == "Appointment" && it.staffId == staffId && it.status == "Booked" && it.start < end && start < it.end
    }

    /** The free appointments of the type: one item a staff member and free start, from today on. */
    private fun bookableItems(studio: Studio, body: String): String {
        val type = sessionType(body, studio)
        val now = LocalDateTime.now()
        val items = if (type == null) emptyList() else dates(body, "StartDate", "EndDate").flatMap { day ->
            type.staffIds.flatMap { staffId ->
                starts(day).filter { it.isAfter(now) && staffFree(staffId, it, it.plusMinutes(type.minutes.toLong())) }.map { start ->
                    val staff = data.schedule.staff(staffId)
                    "<ScheduleItem>" + soap.fields("ID" to staffId) +
                        "<Staff>" + soap.fields("ID" to staff.id, "Name" to staff.name, "FirstName" to staff.firstName,
                            "LastName" to staff.lastName) + "</Staff>" +
                        "<SessionType>" + soap.fields("ID" to type.id, "Name" to type.name, "DefaultTimeLength" to type.minutes) +
                        "</SessionType><Location>" + soap.fields("ID" to studio.locationId, "SiteID" to studio.siteId,
                            "Name" to studio.name) + "</Location>" +
                        soap.fields("StartDateTime" to iso(start), "EndDateTime" to iso(start.plusMinutes(type.minutes.toLong())),
                            "BookableEndDateTime" to iso(start)) + "</ScheduleItem>"
                }
            }
        }
        return soap.success("GetBookableItems", "<ScheduleItems>" + items.joinToString("") + "</ScheduleItems>")
    }

    /** The times of day appointments start at, within StartTime to EndTime when both fall on one day. */
    private fun activeTimes(body: String): String {
        val from = soap.tag(body, "StartTime")?.let { LocalDateTime.parse(it) }
        val to = soap.tag(body, "EndTime")?.let { LocalDateTime.parse(it) }
        val times = starts(data.schedule.today()).map { it.toLocalTime() }.filter {
            from == null || to == null || from.toLocalDate() != to.toLocalDate() || it in from.toLocalTime()..to.toLocalTime()
        }
        return soap.success("GetActiveSessionTimes", "<Times>" + times.joinToString("") {
            "<dateTime>${iso(data.schedule.today().atTime(it))}</dateTime>"
        } + "</Times>")
    }

    /** Books an appointment for the client, or cancels one (Execute cancel or latecancel). */
    private fun appointment(studio: Studio, body: String): String {
        val appointmentId = Regex("<Appointment><ID>(\\d+)</ID>").find(body)?.groupValues?.get(1)?.toLong()
        if (appointmentId != null) return cancelAppointment(appointmentId, soap.tag(body, "Execute"))
        val type = sessionType(body, studio)
        val client = Regex("<Client><ID>([^<]*)</ID>").find(body)?.groupValues?.get(1)
            ?.let { id -> data.clients.firstOrNull { it.clientId == id && it.siteId == studio.siteId } }
        val staffId = Regex("<Staff><ID>(\\d+)</ID>").find(body)?.groupValues?.get(1)?.toLong()
        val start = soap.tag(body, "StartDateTime")?.let { LocalDateTime.parse(it) }
        val end = start?.plusMinutes(type?.minutes?.toLong() ?: 0)
        val refusal = when {
            client == null -> "No such client"
            type == null || staffId == null || staffId !in type.staffIds || start == null -> "No such appointment"
            !start.isAfter(LocalDateTime.now()) || start.toLocalTime() !in starts(start.toLocalDate()).map { it.toLocalTime() } ||
                !staffFree(staffId, start, end!!) -> "This time is not available"
            pass(client) == null -> "You have no payment option for this appointment"
            else -> null
        }
        var id: Long? = null
        if (refusal == null) {
            usePass(pass(client!!)!!)
            id = nextVisitId.incrementAndGet()
            data.visits += Visit(id, client.clientId, studio.siteId, id, type!!.name, staffId!!, start!!, end!!,
                programType = "Appointment")
        }
        return appointmentResult(id, if (refusal == null) "Booked" else "Failed", type, staffId, start, end, refusal)
    }

    private fun cancelAppointment(appointmentId: Long, execute: String?): String {
        val visit = data.visits.firstOrNull { it.classId == appointmentId && it.programType == "Appointment" }
        val type = visit?.let { v -> data.schedule.appointmentTypes.firstOrNull { it.name == v.name && it.siteId == v.siteId } }
        val late = visit != null && visit.start.isBefore(LocalDateTime.now().plusHours(data.lateCancelHours))
        val refusal = when {
            visit == null || visit.status != "Booked" -> "No such appointment"
            !visit.start.isAfter(LocalDateTime.now()) -> "This appointment can no longer be cancelled"
            late && execute != "latecancel" -> "It is too late to cancel without a late cancel"
            else -> null
        }
        if (refusal == null) visit!!.status = if (execute == "latecancel") "LateCancelled" else "Cancelled"
        return appointmentResult(appointmentId, if (refusal == null) "Cancelled" else "Failed", type, visit?.staffId,
            visit?.start, visit?.end, refusal)
    }

    private fun appointmentResult(id: Long?, action: String, type: AppointmentType?, staffId: Long?, start: LocalDateTime?,
                                  end: LocalDateTime?, refusal: String?): String {
        val staff = staffId?.let { id2 -> data.schedule.staff.firstOrNull { it.id == id2 } }
        val appointment = "<Appointment>" + soap.fields("ID" to id, "Status" to action, "Action" to action) +
            (type?.let { "<SessionType>" + soap.fields("ID" to it.id, "Name" to it.name, "DefaultTimeLength" to it.minutes) + "</SessionType>" } ?: "") +
            (staff?.let { "<Staff>" + soap.fields("ID" to it.id, "Name" to it.name) + "</Staff>" } ?: "") +
            soap.fields("StartDateTime" to start?.let { iso(it) }, "EndDateTime" to end?.let { iso(it) }) +
            (refusal?.let { "<Messages><string>$it</string></Messages>" } ?: "") + "</Appointment>"
        val status = if (refusal == null) "<Status>Success</Status><ErrorCode>200</ErrorCode>"
            else "<Status>FailedAction</Status><ErrorCode>702</ErrorCode><Message>$refusal</Message>"
        return "<AddOrUpdateAppointmentsResult>$status<Appointments>$appointment</Appointments></AddOrUpdateAppointmentsResult>"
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

    // --- Classes: a class meeting's id is its weekly class's id * 100000 and its day; the weekly class is the class's
    // schedule and its description.

    private fun ids(body: String, tag: String) = Regex("<$tag>(.*?)</$tag>").find(body)?.groupValues?.get(1)
        ?.let { ids -> Regex("<int>(\\d+)</int>").findAll(ids).map { it.groupValues[1].toLong() }.toList() }.orEmpty()

    private fun meeting(studio: Studio, id: Long): ClassInstance? {
        val today = data.schedule.today()
        val day = LocalDate.ofEpochDay(today.toEpochDay() - today.toEpochDay() % 100_000 + id % 100_000)
        if (day.isBefore(today)) return null
        return data.schedule.classes(studio.siteId, day, day, ChronoUnit.DAYS.between(today, day) + 1).firstOrNull { it.id == id }
    }

    private fun classFields(c: ClassInstance, studio: Studio) = soap.fields("ID" to c.id, "ClassScheduleID" to c.id / 100_000,
        "MaxCapacity" to c.capacity, "TotalBooked" to data.registered(c), "StartDateTime" to iso(c.start),
        "EndDateTime" to iso(c.end)) + "<ClassDescription>" + soap.fields("ID" to c.id / 100_000, "Name" to c.name) +
        "</ClassDescription><Location>" + soap.fields("ID" to studio.locationId, "SiteID" to studio.siteId, "Name" to studio.name) +
        "</Location>"

    /** The weekly schedule of the class whose meeting is asked for: its days and its times. */
    private fun classSchedules(studio: Studio, body: String): String {
        val weeklyId = ids(body, "ClassIDs").firstOrNull()?.div(100_000)?.toInt()
        val weekly = data.schedule.weeklyClasses.filter { it.id == weeklyId && it.siteId == studio.siteId }
        val today = data.schedule.today()
        val schedule = weekly.firstOrNull()?.let { w ->
            "<ClassSchedule>" + soap.fields("ID" to w.id) + "<ClassDescription>" + soap.fields("ID" to w.id, "Name" to w.name) +
                "</ClassDescription>" + soap.fields("StartDate" to iso(today.atStartOfDay()),
                "StartTime" to iso(today.atTime(w.start)), "EndTime" to iso(today.atTime(w.start).plusMinutes(w.minutes))) +
                java.time.DayOfWeek.values().joinToString("") { day ->
                    soap.fields("Day" + day.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.US) to weekly.any { it.dayOfWeek == day })
                } + "</ClassSchedule>"
        }.orEmpty()
        return soap.success("GetClassSchedules", "<ClassSchedules>$schedule</ClassSchedules>")
    }

    /** The meetings of the class descriptions from StartDateTime to EndDateTime. */
    private fun classes(studio: Studio, body: String): String {
        val descriptions = ids(body, "ClassDescriptionIDs")
        val today = data.schedule.today()
        val from = soap.tag(body, "StartDateTime")?.let { LocalDate.parse(it.take(10)) } ?: today
        val to = soap.tag(body, "EndDateTime")?.let { LocalDate.parse(it.take(10)) } ?: from
        val classes = data.schedule.classes(studio.siteId, from, to, maxOf(7L, ChronoUnit.DAYS.between(today, to) + 1))
            .filter { descriptions.isEmpty() || it.id / 100_000 in descriptions }
        return soap.success("GetClasses", "<Classes>" + classes.joinToString("") { "<Class>" + classFields(it, studio) + "</Class>" } + "</Classes>")
    }

    /** Books the client into each class, one visit of their pass each; a class is refused on its own. */
    private fun addToClasses(studio: Studio, body: String): String {
        val client = client(studio, body)
        var refused = false
        val classes = ids(body, "ClassIDs").joinToString("") { id ->
            val meeting = meeting(studio, id)
            val refusal = when {
                client == null -> "No such client"
                meeting == null || !meeting.start.isAfter(LocalDateTime.now()) -> "This class can no longer be booked"
                data.visitOf(client, id) != null -> "You are already booked into this class"
                data.registered(meeting) >= meeting.capacity -> "This class is full"
                pass(client) == null -> "You have no payment option for this class"
                else -> null
            }
            if (refusal == null) {
                usePass(pass(client!!)!!)
                data.visits += Visit(nextVisitId.incrementAndGet(), client.clientId, studio.siteId, id, meeting!!.name,
                    meeting.staff.id, meeting.start, meeting.end)
            } else refused = true
            "<Class>" + (meeting?.let { classFields(it, studio) } ?: soap.fields("ID" to id)) +
                "<Clients><Client>" + soap.fields("ID" to client?.clientId, "Action" to if (refusal == null) "Added" else "Failed") +
                (refusal?.let { "<Messages><string>$it</string></Messages>" } ?: "") + "</Client></Clients></Class>"
        }
        val status = if (!refused) "<Status>Success</Status><ErrorCode>200</ErrorCode>"
            else "<Status>FailedAction</Status><ErrorCode>702</ErrorCode>"
        return "<AddClientsToClassesResult>$status<Classes>$classes</Classes></AddClientsToClassesResult>"
    }

    private fun Workshop.sessionIds() = dates(data.schedule.today()).map { sessionId(it) }

    /** The members enrolled through the app in the workshop. */
    private fun enrolled(workshop: Workshop): Int {
        val ids = workshop.sessionIds()
        return data.visits.filter { it.classId in ids && it.status == "Booked" }.map { it.clientId }.distinct().size
    }

    private fun iso(time: LocalDateTime) = ISO_LOCAL_DATE_TIME.format(time)
}
